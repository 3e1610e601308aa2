/*
 * Registers and unregisters this device's Firebase token with the push-message backend for the
 * user and channel given by a GcmSetup. register sends its request directly from the calling
 * thread, while unregister and deleteFirebaseInstanceId do their work inside a VoidAsyncTask.
 * Requests are built as Params maps and sent through the push-messages component obtained from the
 * setup's context.
 */
package ro.alvatra.androidlib.messaging;

import android.util.Log;

import biz.talrenor.platform.generic.shared.Params;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.Utils;

import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.VoidAsyncTask;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.gcm.GcmSetup;

public class EFcmSystem {

    private static final String TAG = EFcmSystem.class.getSimpleName();

    private GcmSetup setup;

    /**
     * When false, the default, register does nothing for a setup whose user id is null.
     */
    private boolean allowForNotLoggedInUser = false;

    public EFcmSystem(GcmSetup setup) {
        this.setup = setup;
    }

    public void register(final String refreshedToken) {
        // Checked before the token, so with no user and the flag unset the call logs a warning and
        // returns even for a valid token.
        if (!allowForNotLoggedInUser && setup.getUserId() == null) {
            Log.w(TAG, "FCM Register aborted for null user");
            return;
        }
        if (refreshedToken == null) return;
        // Server request: operation=register plus the token, the user id as accountId and the
        // setup's channel; with the flag set the accountId may be null.
        Params params = new Params("operation", "register");
        params.put("regId", refreshedToken);
        params.put("accountId", setup.getUserId());
        params.put("channel", setup.getChannel());

        Log.i(TAG, "FCM token registration for : " + setup.getUserId());

        // Only onSuccess is overridden, so failures fall to NAsyncCallback's own default handling.
        EBaseAppContext.getPushMessages(setup.getContext()).executePushMessagesOperation(params, new NAsyncCallback<ResponseInfo>() {
            @Override
            public void onSuccess(ResponseInfo result, String operationId) {
                Log.i(TAG, "FCM registration response: " + result.getMessage());
                // Only status 1 is logged as completed; any other status has already been logged
                // with its message above and is otherwise ignored.
                if (result.getStatus() == 1) {
                    Log.i(TAG, "FCM registration complete for: " + setup.getUserId());
                }
            }
        });
    }

    /**
     * Work runs in a VoidAsyncTask. The local instance id is deleted first; if that throws
     * IOException, the error is printed and the server is still told.
     */
    public void unregister(final String refreshedToken, final NAsyncCallback callback) {
        new VoidAsyncTask() {
            @Override
            protected void onTask() {
                try {
                    FirebaseInstanceId.getInstance().deleteInstanceId();
                    Log.i(TAG, "FCM token deleted");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The server is told even when the local delete failed, using the same keys as
                // register with operation=unregister.
                Params params = new Params("operation", "unregister");
                params.put("regId", refreshedToken);
                params.put("accountId", setup.getUserId());
                params.put("channel", setup.getChannel());

                String url = setup.getServerUrl() + "?" + Utils.encodeStringParams(params, "=", "&", true);

                EBaseAppContext.getPushMessages(setup.getContext()).executePushMessagesOperation(params, new NAsyncCallback<ResponseInfo>() {
                    @Override
                    public void onSuccess(ResponseInfo result, String operationId) {
                        Log.i(TAG, "FCM unregistration complete for: " + setup.getUserId());
                        // The caller's callback receives both outcomes, so it must be non-null.
                        callback.onSuccess(result, operationId);
                    }

                    @Override
                    public void onFailure(Throwable e, String operationId) {
                        // The default failure handling runs before the caller is notified.
                        super.onFailure(e, operationId);
                        callback.onFailure(e, operationId);
                    }
                });
            }
        }.execute();
    }

    /**
     * Deletes only the local instance ID; no server request is sent, and a failure is printed and
     * ends the task.
     */
    public void deleteFirebaseInstanceId() {
        new VoidAsyncTask(){
            @Override
            protected void onTask() {
                try {
                    FirebaseInstanceId.getInstance().deleteInstanceId();
                    Log.i(TAG, "FCM token deleted");
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }.execute();
    }

    public EBaseAppContext getEApplicationContext() {
        return EBaseAppContext.get(setup.getContext());
    }

    public boolean isAllowForNotLoggedInUser() {
        return allowForNotLoggedInUser;
    }

    public void setAllowForNotLoggedInUser(boolean allowForNotLoggedInUser) {
        this.allowForNotLoggedInUser = allowForNotLoggedInUser;
    }
}
