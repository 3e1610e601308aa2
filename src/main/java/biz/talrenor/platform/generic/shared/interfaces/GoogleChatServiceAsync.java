/*
 * Async counterpart of GoogleChatService; each call hands its boolean result to the trailing
 * AsyncCallback.
 */
package biz.talrenor.platform.generic.shared.interfaces;

import com.google.gwt.user.client.rpc.AsyncCallback;

public interface GoogleChatServiceAsync {

    void sendInvitation(String userEmail, AsyncCallback<Boolean> aSync);

    void sendChatMessage(String spaceId, String message, AsyncCallback<Boolean> aSync);
}
