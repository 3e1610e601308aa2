/*
 * GWT RPC service with two calls, each returning a boolean: one takes a user email, the other a
 * space ID and message text.
 */
package biz.talrenor.platform.generic.shared.interfaces;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

@RemoteServiceRelativePath("ChatService")
public interface GoogleChatService extends RemoteService{

    public boolean sendInvitation(String userEmail);

    public boolean sendChatMessage(String spaceId, String message);

}
