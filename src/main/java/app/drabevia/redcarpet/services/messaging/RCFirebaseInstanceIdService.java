/*
 * Supplies the GcmSetup that the base Firebase instance-id service uses for push registration.
 * createSetupInstance builds and caches a static setup pointing at the server's "/fcm" endpoint,
 * with a fixed channel and the session user's email. createGcmSetup returns that cached instance,
 * so it is null until createSetupInstance has run. getGCMSetup reuses the cached setup, or makes
 * an uncached one, and resets its context and user ID.
 */
package app.drabevia.redcarpet.services.messaging;

import android.content.Context;

import biz.talrenor.platform.generic.shared.entities.EUserProfileModel;

import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.gcm.GcmSetup;
import ro.alvatra.androidlib.messaging.BaseFirebaseInstanceIdService;

public class RCFirebaseInstanceIdService extends BaseFirebaseInstanceIdService {

    private static GcmSetup gcmSetup;

    @Override
    public GcmSetup createGcmSetup() {
        return gcmSetup;
    }

    public static GcmSetup createSetupInstance(Context ctx) {

        gcmSetup = new GcmSetup(ctx);
        gcmSetup.setServerUrl(EBaseAppContext.get(ctx).ServerUrl + "/fcm");

        gcmSetup.setChannel("RedCarpet-Main");
        final EUserProfileModel up = SessionManager.getUserProfile();
        // With no session profile the user ID is set to null.
        gcmSetup.setUserId(up == null ? null : up.getEmail());

        return gcmSetup;
    }

    public static GcmSetup getGCMSetup(Context ctx, String userId) {

        GcmSetup gcmSetup = RCFirebaseInstanceIdService.gcmSetup;

        // An instance made here is not stored in the static field and has no server URL or channel
        // set.
        if (gcmSetup == null) {
            gcmSetup = new GcmSetup(ctx);
        }

        gcmSetup.setContext(ctx);
        gcmSetup.setUserId(userId);

        return gcmSetup;
    }
}
