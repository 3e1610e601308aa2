/*
 * Contract for sending push-message operations described by Params, with the ResponseInfo
 * delivered through the callback.
 */
package ro.alvatra.androidlib.endpoints;

import biz.talrenor.platform.generic.shared.Params;
import biz.talrenor.platform.generic.shared.ResponseInfo;

import ro.alvatra.androidlib.NAsyncCallback;

public interface IPushMessageEndpoint extends IAbstractServiceEndpoint {

    void executePushMessagesOperation(Params params, NAsyncCallback<ResponseInfo> callback);
}
