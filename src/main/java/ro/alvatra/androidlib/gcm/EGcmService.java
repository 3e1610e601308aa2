package ro.alvatra.androidlib.gcm;

import android.app.Service;

/**
 * Base of a service that keeps listening for push messages (see
 * EBaseApplication.startMessageListening).
 */
public abstract class EGcmService extends Service {
}
