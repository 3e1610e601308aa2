/*
 * Holds the current user's session in static fields (profile, contact, domain, authentication flag
 * and login and logout URLs), which initLoginData fills from a LoginInfo. The user's email is
 * mirrored into a private preferences store. A null in-memory user with a stored name therefore
 * signals a possibly lost session (shouldCheckServerSession), and checkSession compares a profile
 * against that stored name. initContext must run before anything that touches prefs, such as
 * setCurrentUser. Token login and logout go through the auth endpoint asynchronously, and logout
 * also signs out of Facebook and Google and clears the profile before the server replies.
 */
package ro.alvatra.androidlib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.drabevia.platform.generic.server.core.advanced.api.gson.LoginResponse;

import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.EUserGroupModel;
import biz.talrenor.platform.generic.shared.entities.EUserProfileModel;
import biz.talrenor.platform.generic.shared.login.LoginInfo;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;

import java.util.List;
import java.util.Map;

import ro.alvatra.androidlib.base.EBaseActivity;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EBaseApplication;

public class SessionManager {

    private static final String TAG_LOG = SessionManager.class.getSimpleName();

    /**
     * Created once by initContext and null until then; setCurrentUser and the session checks read
     * it.
     */
    public static Prefs prefs;

    /**
     * Email value that isGuest treats as the guest account.
     */
    public static final String GUEST_USER = "guest";

    private static EUserProfileModel user;
    private static EUserGroupModel domain;
    private static EContactModel userContact;
    /**
     * Set by initLoginData: loginURL from unauthenticated results and logoutURL from authenticated
     * ones.
     */
    private static String logoutURL = null;
    private static String loginURL = null;
    private static boolean isAuth = false;

    private static List<Map.Entry<String, String>> providers;

    public static void initContext(Context context) {
        // Only the first call creates the store; later calls keep it even when a different context
        // is passed.
        if (prefs == null) {
            prefs = new Prefs(context);
        }
    }

    public static void initLoginData(final LoginInfo loginInfo) {
        if (loginInfo.message != null && loginInfo.message.equals("blacklisted")) {
            Log.i(TAG_LOG, "User in blacklist: " + loginInfo.message);
        }

        if (!loginInfo.isAuthenticated()) {
            // do not change login url when user is in blacklist
            if (loginInfo.isInBlacklist) {
                return;
            }

            loginURL = loginInfo.loginUrl;
        } else {
            logoutURL = loginInfo.logoutUrl;
        }

        // Permissions arrive as a list of strings and are converted into the profile's permission
        // set before the profile is stored, because the PermissionsLoader checks read that set.
        loginInfo.userProfile.setPermissions(
                EUserProfileModel.generateUserPermissionsFromStringList(loginInfo.userProfile.getPermissionsString()));

        // An unauthenticated result that is not blacklisted still stores its profile and contact,
        // but with a false auth flag.
        setCurrentUser(loginInfo.userProfile);
        setUserContact(loginInfo.userContact);
        setAuth(loginInfo.isAuthenticated());
    }

    public static String readUserName() {
        if (SessionManager.getUserProfile() == null) {
            return null;
        }
        // Returns the profile's email, or null when no profile is held.
        return SessionManager.getUserProfile().getEmail();
    }

    public static void setCurrentUser(EUserProfileModel user) {
        SessionManager.user = user;

        // update prefs user
        prefs.setUserName(user == null ? null : user.getEmail());
    }

    public static void setUserContact(EContactModel userContact) {
        SessionManager.userContact = userContact;
    }

    public static boolean isAuth() {
        return isAuth;
    }

    private static void setAuth(boolean isAuth) {
        SessionManager.isAuth = isAuth;
    }

    public static EUserGroupModel getDomain() {
        return domain;
    }

    public static void setDomain(EUserGroupModel domain) {
        SessionManager.domain = domain;
    }

    public static EUserProfileModel getUserProfile() {
        return user;
    }

    public static EContactModel getUserContact() {
        return userContact;
    }

    public static boolean shouldCheckServerSession() {
        // if serviceManager user null but there is still an "online" user saved in preferences => possible logout
        return user == null && prefs.getUserName() != null;
    }

    /**
     * Returns false only when a profile and a stored name both exist and the emails differ; in
     * that case it also clears the in-memory profile, the contact and the stored name. Example:
     * stored "a@x" and profile "b@x" give invalidation and false.
     */
    public static boolean checkSession(EUserProfileModel userProfile) {
        if (userProfile == null) {
            return true;  // not in "online" different state
        }

        Log.i(SessionManager.TAG_LOG, "Checking session for prefs user: " + prefs.getUserName());

        if (prefs.getUserName() == null) {
            return true;  // not in "online" state
        }

        if (!userProfile.getEmail().equals(prefs.getUserName())) {
            Log.i(SessionManager.TAG_LOG, "Session expired - ");

            invalidateUserProfile();

            return false;
        }

        return true;
    }

    public static boolean checkApplicationSession() {
        // Only the in-memory user counts here, unlike shouldCheckServerSession, which also reads
        // prefs.
        return user != null;
    }

    /**
     * With no in-memory user, this runs the base create step with a null bundle, finishes the
     * activity and starts relogActivityClass, then returns false. It returns true otherwise.
     */
    public static boolean checkAppSessionAndInit(EBaseActivity activity, Class relogActivityClass) {
        if (!SessionManager.checkApplicationSession()) {
            Log.i("SessionManager", "Application session check failed. Requesting activity");

            activity.callBaseCreate(null);

            activity.finish();

            Intent intent;
            if (activity instanceof Activity) {
                // For an Activity the original intent is reused, so its extras survive, and the
                // GotoActivityClass extra names the activity that asked for the relog.
                intent = activity.getIntent();
                intent.setClass(activity, relogActivityClass);
                intent.putExtra("ro.alvatra.androidlib.GotoActivityClass", activity.getClass());
            } else {
                intent = new Intent(activity, relogActivityClass);
            }

            activity.startActivity(intent);

            return false;
        }
        return true;
    }

    /**
     * Clears the profile, the contact and the stored name; the domain, the auth flag and the URLs
     * are left unchanged.
     */
    public static void invalidateUserProfile() {
        SessionManager.setCurrentUser(null);
        SessionManager.setUserContact(null);
    }

    /**
     * Success depends on the response message alone: only "OK" calls callback.onSuccess with null.
     * Any other message is passed to EAndroidUtils.handleFailure and reported as a
     * RuntimeException. Transport failures are logged by the base onFailure and then passed on.
     * The callback always receives "login" as the operation, and the session fields are not
     * updated here.
     */
    public static void loginWithToken(final Activity activity, String provider, String token, final NAsyncCallback<Void> callback) {
        EBaseAppContext.getAuthEndpoint(activity).loginWithToken(provider, token, new NAsyncCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse loginResponse, String operation) {
                boolean success;
                if ("OK".equals(loginResponse.message)) {
                    success = true;
                    Log.i(SessionManager.TAG_LOG, "Login success: " + loginResponse.userEmail);
                } else {
                    Log.i(SessionManager.TAG_LOG, "Login error: " + loginResponse.message);

                    success = false;
                }

                if (success) {
                    callback.onSuccess(null, "login");
                } else {
                    EAndroidUtils.handleFailure(activity, loginResponse.message);
                    callback.onFailure(new RuntimeException("Unknown error: " + loginResponse.message), "login");
                }
            }

            @Override
            public void onFailure(Throwable throwable, String operation) {
                super.onFailure(throwable, operation);

                callback.onFailure(throwable, "login");
            }
        });
    }

    /**
     * Order: Facebook sign-out, Google sign-out, loading indicator on, application logout signal,
     * local profile cleared, then the server logout. On success it hides the loading indicator,
     * finishes an Activity context and opens logoutActivity in a fresh task. On failure it only
     * hides the loading indicator.
     */
    public static void logout(final Context context, final Class logoutActivity) {
        Log.i(TAG_LOG, "on logout");

        // facebook logout
        if (FacebookSdk.isInitialized()) {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            // Only a present, unexpired token triggers the Facebook sign-out.
            boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
            if (isLoggedIn) {
                LoginManager.getInstance().logOut();
            }
        }

        // google logout
        EBaseApplication.getBaseApplication(context).getGoogleAccountLogin().logout();

        final Context cntx = context;
        if (cntx instanceof ShowsLoading) {
            ((ShowsLoading)cntx).onShowLoading(true);
        }

        // signal logout here to remove listeners
        try {
            Application app = (Application)context.getApplicationContext();
            if (app instanceof EBaseApplication) {
                ((EBaseApplication)app).onSignalLogout();
            }
        } catch (Exception e) {
            // Any exception from the cast or from onSignalLogout is printed and does not stop the
            // logout.
            e.printStackTrace();
        }

        // The profile is cleared before the server call, so the local session ends even if the
        // request fails.
        invalidateUserProfile();

        EBaseAppContext.getAuthEndpoint(context.getApplicationContext()).logout(new NAsyncCallback<Void>() {
            @Override
            public void onSuccess(Void result, String operation) {
                Log.i(NAsyncCallback.TAG, "on logout result: " + result);

                if (cntx instanceof ShowsLoading) {
                    ((ShowsLoading)cntx).onShowLoading(false);
                }

                if (cntx instanceof Activity) {
                    ((Activity)cntx).finish();
                }

                if (logoutActivity != null) {
                    Intent i = new Intent(context, logoutActivity);
                    // NEW_TASK allows starting from a non-activity context, and CLEAR_TASK removes
                    // the existing back stack.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(i);
                }
            }

            @Override
            public void onFailure(Throwable throwable, String operation) {
                super.onFailure(throwable, operation);

                if (cntx instanceof ShowsLoading) {
                    ((ShowsLoading)cntx).onShowLoading(false);
                }
            }
        });
    }

    public static boolean isGuest() {
        // A missing profile counts as a guest, as does the GUEST_USER email.
        if (SessionManager.getUserProfile() == null) {
            return true;
        }

        if (GUEST_USER.equals(SessionManager.getUserProfile().getEmail())) {
            return true;
        }

        return false;
    }

    /**
     * Keeps the last user email under "username" in the "SESSION_SH_PREFS" store.
     */
    private static class Prefs extends AppBasePrefs {
        public Prefs(Context context) {
            super(context, "SESSION_SH_PREFS");
        }

        public void setUserName(String username) {
            writeString("username", username);
        }

        public String getUserName() {
            return getStringValue("username");
        }
    }
}
