/*
 * GWT RPC service with a single call that takes a Params bundle and returns a ResponseInfo.
 */
package biz.talrenor.platform.generic.shared.interfaces;

import biz.talrenor.platform.generic.shared.Params;
import biz.talrenor.platform.generic.shared.ResponseInfo;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

/**
 * GWT resolves this path relative to the module base URL, so the servlet must be mapped there.
 */
@RemoteServiceRelativePath("PushMessageService")
public interface PushMessageService extends RemoteService {
    public ResponseInfo executePushMessagesOperation(Params params);
}
