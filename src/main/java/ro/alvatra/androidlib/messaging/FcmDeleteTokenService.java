/*
 * IntentService that, for each intent, deletes the Firebase instance ID and then requests a token
 * again, logging each step; the work runs on the service's background worker thread.
 */
package ro.alvatra.androidlib.messaging;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

public class FcmDeleteTokenService extends IntentService {

    public static final String TAG = FcmDeleteTokenService.class.getSimpleName();

    public FcmDeleteTokenService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // Resets Instance ID and revokes all tokens.
            Log.i(TAG, "Deleting token");
            FirebaseInstanceId.getInstance().deleteInstanceId();
            // Refresh token
            String token = FirebaseInstanceId.getInstance().getToken();
            Log.i(TAG, "Getting new token");
        } catch (IOException e) {
            // An IOException is rethrown unchecked, so a failed delete or fetch ends with an
            // uncaught exception instead of being ignored.
            throw new RuntimeException(e);
        }
    }
}
