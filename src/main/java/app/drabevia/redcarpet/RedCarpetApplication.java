/*
 * Sets up the app process and runs the session lifecycle. onCreate wires global handlers, builds
 * the RedCarpetContext with its endpoints and registers the UI event tracker. onLogin then builds
 * the current user and, after a short delay, starts push, notification sync and location
 * reporting. logout unregisters push and, once that succeeds, ends the session and calls reset to
 * drop user-dependent state. saveUserPreferences sends the current user's contact to the server
 * and copies it into SessionManager once the server accepts it.
 */
package app.drabevia.redcarpet;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;

import app.drabevia.platform.generic.server.core.advanced.api.gson.AbstractServiceCommunication;
import app.drabevia.redcarpet.activities.MainActivity;
import app.drabevia.redcarpet.location.RCLocationRegisterUtils;
import app.drabevia.redcarpet.model.RCUser;
import app.drabevia.redcarpet.services.messaging.RCFirebaseInstanceIdService;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.Params;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EAddressModel;
import biz.talrenor.platform.generic.shared.entities.EContactModel;

import com.google.android.gms.location.LocationListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EBaseApplication;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;
import ro.alvatra.androidlib.base.SuggestionStore;
import ro.alvatra.androidlib.endpoints.EBaseServiceEndpoint;
import ro.alvatra.androidlib.endpoints.EndpointServiceLoader;
import ro.alvatra.androidlib.endpoints.LoadingProgressType;
import ro.alvatra.androidlib.endpoints.ServicesLoadedCallback;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.messaging.EFcmSystem;

public class RedCarpetApplication  extends EBaseApplication<RedCarpetContext> {

    @Override
    public void onCreate() {
        super.onCreate();
        EAndroidUtils.setFileAuthorityProvider("app.drabevia.redcarpet.fileprovider");

        // reset the VM policy to an empty one
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // An expired session shows a message and then takes the same logout path as a manual
        // sign-out, using the application context, which outlives any activity.
        EBaseServiceEndpoint.setSessionExpiredHandler(new EBaseServiceEndpoint.SessionExpiredHandler() {
            @Override
            public void onSessionExpired() {
                EAndroidUtils.toast(getApplicationContext(), Ei18n.CONSTANTS.sessionExpiredMsg());
                logout(getApplicationContext());
            }
        });

        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
            @Override
            public void onActivityStarted(Activity activity) {}
            @Override
            public void onActivityResumed(Activity activity) {}
            @Override
            public void onActivityPaused(Activity activity) {}
            @Override
            public void onActivityStopped(Activity activity) {}
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
            @Override
            public void onActivityDestroyed(Activity activity) {}
        });


        // Builds the app context and endpoints; onLogin, logout and saveUserPreferences all reach
        // RedCarpetContext, so this has to run first.
        initContext();

        // The long literal keeps the product in long: if TIME_1_DAY were an int count of
        // milliseconds, 86,400,000 × 30 = 2,592,000,000 would exceed the int maximum of
        // 2,147,483,647.
        UrlImageViewHelper.cleanup(this, Utils.TIME_1_DAY * 30L);

        EUIEventsTrackManager.init(getApplicationContext(), new RCUIEventsTracker(getApplicationContext()));
    }

    /**
     * Must follow a successful sign-in, since CurrentUser is built from the contact SessionManager
     * then holds; saveUserPreferences and getCurrentUser depend on it.
     */
    public void onLogin(final Context context) {

        RedCarpetContext.get(this).CurrentUser = new RCUser(SessionManager.getUserContact());

        // new Handler() binds to the calling thread's Looper, so onLogin needs a thread with one;
        // the rest runs 100 ms later as a separate message on that Looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Register to Firebase for PUSH
                if (!SessionManager.isGuest()) {
                    RedCarpetContext.get(context).initNotificationsChatSync();  //only works for registered users
                    // Guests get neither notification sync nor FCM registration; registered users
                    // send the current instance token through EFcmSystem.
                    EFcmSystem fcmsys = new EFcmSystem(RCFirebaseInstanceIdService.createSetupInstance(RedCarpetApplication.this.getApplicationContext()));
                    fcmsys.register(FirebaseInstanceId.getInstance().getToken());
                }

                //init location
                RedCarpetContext.getLocationManager(RedCarpetApplication.this.getApplicationContext()).setLocationListener(new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        RCLocationRegisterUtils.signalLocation(RedCarpetApplication.this, location);
                    }
                });
                // Once updates start, each new location goes to signalLocation; pingServer then
                // reports the last saved location at once instead of waiting for a fresh fix.
                RedCarpetContext.getLocationManager(RedCarpetApplication.this.getApplicationContext()).startLocationUpdates(null);
                RCLocationRegisterUtils.pingServer(RedCarpetApplication.this, RedCarpetContext.getLocationManager(RedCarpetApplication.this).getLastSavedLocation());

            }
        }, 100);

    }

    /**
     * Clears state tied to the signed-in user so the next login starts fresh; logout calls it only
     * after unregistering succeeds.
     */
    public void reset() {
        //internal state, clear cache info
        SuggestionStore.clearAllStores();
        //menu items (reset since they depend on current user)
        RCUtils.moreMenuItems = null;
        RedCarpetContext.get(this).terminateNotificationsChatSync();
    }

    /**
     * The session ends only in onSuccess, so if unregistering fails, the loading indicator is
     * hidden and the user stays signed in.
     */
    public void logout(final Context context) {

        EAndroidUtils.showLoading(context, true);

        //unregister user for notifications
        Log.i(TAG, "FCM Calling unregister token registration");
        EFcmSystem fcmsys = new EFcmSystem(RCFirebaseInstanceIdService.getGCMSetup(this, null));
        fcmsys.unregister(FirebaseInstanceId.getInstance().getToken(), new NAsyncCallback() {
            @Override
            public void onSuccess(Object tag, String message) {
                EAndroidUtils.showLoading(context, false);
                // SessionManager.logout returns to MainActivity first; reset then stops the chat
                // sync and clears user-specific caches.
                SessionManager.logout(context, MainActivity.class);
                RedCarpetApplication.this.reset();
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
                // The test credentials flag is cleared and start tips are re-enabled, so the next
                // session does not inherit them.
                pref.edit().putBoolean("_useTestCredentials", false).apply();

                EBaseAppContext.get(context).Prefs.writeBoolean("showStartTips", true);
            }

            @Override
            public void onFailure(Throwable t, String message) {
                super.onFailure(t, message);
                EAndroidUtils.showLoading(context, false);
            }
        });
    }

    private void initContext() {
        // Every request through the service communication layer carries this header, so it is set
        // before any endpoint is created.
        AbstractServiceCommunication.setGlobalRequestHeaders(new Params("x-api-key", "YOUR_API_KEY"));

        RedCarpetContext context = new RedCarpetContext();
        this.initContextWithLambda(context, getString(R.string.awsLambdaAuthEndpointUrl),
                getString(R.string.awsLambdaDSEndpointUrl),
                getString(R.string.awsLambdaFCMEndpointUrl),
                getString(R.string.awsLambdaDSEndpointPath),
                getString(R.string.awsLambdaAuthEndpointPath),
                getString(R.string.awsLambdaFCMEndpointPath),
                getString(R.string.domainBec));

        EndpointServiceLoader.getInstance().loadRegisteredServices(new ServicesLoadedCallback() {
            @Override
            public void onServicesLoadingFail() {

            }

            @Override
            public void onFullServicesLoaded() {

            }
        });
    }

    /**
     * Casts the application context, so this throws ClassCastException if the process runs under
     * another Application class.
     */
    public static RedCarpetApplication get(Context context) {
        return (RedCarpetApplication) context.getApplicationContext();
    }

    /**
     * Save current user data (contacts) to server
     */
    public void saveUserPreferences(Context ctx, final EContactModel c, final NAsyncCallback<ActionResponse> callback) {
        // toContact merges CurrentUser into c, or into the session contact when c is null;
        // CurrentUser must already be set by onLogin.
        ActionRequest ar = new ActionRequest("updateProfileData");
        final EContactModel userContact = RedCarpetContext.get(this).CurrentUser.toContact(c == null ? SessionManager.getUserContact() : c);
        // Addresses are also sent as strings derived from the address models, and the contact goes
        // out as a one-element list.
        userContact.setAdresses(EAddressModel.getAddressesStringList(userContact.getAddressList()));
        ar.setData(Utils.createList(new EContactModel[]{userContact}));

        RedCarpetContext.getDSEndpoint(ctx).executeAction(ar, LoadingProgressType.MODAL_PROGRESS, new NAsyncCallback<ActionResponse>() {
            @Override
            public void onSuccess(ActionResponse response, String message) {
                if (response != null && response.getResponseInfo() != null) {
                    int status = response.getStatus();
                    // Only status 1 with response info present updates the cached contact. The
                    // callback hears success for any status, so callers must check the status
                    // themselves, and a null callback drops both outcomes.
                    if (1 == status) {
                        SessionManager.setUserContact(userContact);
                    }
                }

                if (callback != null) {
                    callback.onSuccess(response, message);
                }
            }

            @Override
            public void onFailure(Throwable throwable, String message) {
                if (callback != null) {
                    callback.onFailure(throwable, message);
                }
            }
        });

    }



}
