/*
 * Firebase message receiver whose onMessageReceived does nothing, so incoming messages have no
 * effect unless a subclass overrides it; handleNow only writes a debug log line.
 */
package ro.alvatra.androidlib.messaging;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class BaseFirebaseMessagingService extends FirebaseMessagingService {
    protected static final String TAG = "FirebaseMessaging";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }
}
