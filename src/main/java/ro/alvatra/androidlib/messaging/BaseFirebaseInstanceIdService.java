/*
 * When Firebase reports a new instance ID token, asks the subclass for a GcmSetup, builds an
 * EFcmSystem from it and registers the fresh token with the server through that system. Both
 * fields are replaced on every refresh.
 */
package ro.alvatra.androidlib.messaging;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.gcm.GcmSetup;

public abstract class BaseFirebaseInstanceIdService extends FirebaseInstanceIdService {
    protected static final String TAG = "BaseFirebaseService";

    private EFcmSystem fcmSystem;
    private GcmSetup setup;

    @Override
    public void onTokenRefresh() {
        setup = createGcmSetup();
        // A null setup skips the refresh entirely: no token is read and nothing is registered.
        if (setup == null) return;
        fcmSystem = new EFcmSystem(setup);
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "FCM token refreshed");
        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String refreshedToken) {
        fcmSystem.register(refreshedToken);
    }

    public abstract GcmSetup createGcmSetup();

    public EBaseAppContext getEApplicationContext() {
        return EBaseAppContext.get(this);
    }
}
