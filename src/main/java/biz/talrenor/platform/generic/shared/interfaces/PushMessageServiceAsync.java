/*
 * Async counterpart of PushMessageService; GWT pairs the two by matching method name and leading
 * parameters, delivering the ResponseInfo to the callback.
 */
package biz.talrenor.platform.generic.shared.interfaces;

import biz.talrenor.platform.generic.shared.Params;
import biz.talrenor.platform.generic.shared.ResponseInfo;

import com.google.gwt.user.client.rpc.AsyncCallback;

public interface PushMessageServiceAsync {
    void executePushMessagesOperation(Params params, AsyncCallback<ResponseInfo> callback);
}
