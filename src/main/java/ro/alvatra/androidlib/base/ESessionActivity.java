/*
 * Decides where the user goes after login. If the session already holds a user profile, it goes
 * straight on to the next screen. Otherwise it asks the datastore endpoint for app init data,
 * checks the session against it, stores the settings and login data, and only then routes. Routing
 * reuses the caller intent to open the activity class named in its extra, or falls back to the
 * subclass's default activity. Load failures show a retry dialog; connection failures also set a
 * flag so the next onResume reloads once.
 */
package ro.alvatra.androidlib.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import biz.talrenor.platform.generic.shared.AppInitData;
import biz.talrenor.platform.generic.shared.ApplicationContext;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.endpoints.EBaseServiceEndpoint;
import ro.alvatra.androidlib.endpoints.IDatastoreEndpoint;
import ro.alvatra.androidlib.i18n.Ei18n;

public abstract class ESessionActivity extends EBaseLoginActivity {

    /**
     * Set only after a connection failure; onResume clears it before reloading, so each such
     * failure causes at most one automatic reload.
     */
    private boolean shouldRetryLoadApp = false;

    public abstract void startDefaultActivity ();

    @Override
    public void onLogin () {
        // A null profile means no user data is loaded yet, so init data is fetched first; with a
        // profile the activity forwards at once and closes itself.
        if (SessionManager.getUserProfile() == null) {
            loadAppData();
        } else {
            startActivityFlow();
            finish();
        }
    }

    @Override
    protected void onResume () {
        super.onResume();
        if (shouldRetryLoadApp) {
            shouldRetryLoadApp = false;
            loadAppData();
        }
    }

    protected void startActivityFlow () {
        Intent callerIntent = getIntent();
        // Reusing the caller intent carries all its extras to the target; the extra must hold a
        // Class, or this cast throws.
        Class gotoActivity = (Class) callerIntent.getSerializableExtra("ro.alvatra.androidlib.GotoActivityClass");
        if (gotoActivity != null) {
            callerIntent.setClass(this, gotoActivity);
            startActivity(callerIntent);
        } else {
            startDefaultActivity();
        }
        // Zero for both animations turns off the screen transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public int getContentResId () {
        return R.layout.base_login_activity;
    }

    protected void loadAppData () {
        //detach the UI context from the endpoint while loading
        IDatastoreEndpoint ds = EBaseAppContext.getDSEndpoint(this);
        // Only EBaseServiceEndpoint exposes a UI context setter; other endpoint types are used
        // unchanged.
        if (ds instanceof EBaseServiceEndpoint) {
            ((EBaseServiceEndpoint) ds).setUiContext(null);
        }

        ds.readAppInitData(new NAsyncCallback<AppInitData>() {

            @Override
            public void onSuccess (AppInitData appInitData, String redirect) {
                checkSessionAndStart(appInitData);
            }

            private void checkSessionAndStart (AppInitData appInitData) {
                // Null data stores nothing and only re-enables the login buttons after the alert,
                // so the user can try again.
                if (appInitData == null) {
                    EDialogUtils.showAlert(ESessionActivity.this, "Error", "Unable to load app data: null");
                    enableLoginButtons();
                    return;
                } else if (!SessionManager.checkSession(appInitData.getLoginData().userProfile)) {
                    //session is invalid
                    enableLoginButtons();
                    return;
                }

                // A profile that passed checkSession but is still null reaches the error branch
                // below instead of navigation.
                if (appInitData.getLoginData().userProfile != null) {
                    Log.i(TAG, "User auth: " + appInitData.getLoginData().userProfile.getEmail());

                    // Settings and login data are stored before onLoadDataSuccess runs, so an
                    // override can read them.
                    ApplicationContext.Settings = appInitData.getSettings();
                    SessionManager.initLoginData(appInitData.getLoginData());

                    if (onLoadDataSuccess()) {
                        finish();
                        startActivityFlow();
                    }
                } else {
                    enableLoginButtons();
                    EAndroidUtils.showErrorDialogByRole(ESessionActivity.this, "Error loading app init data: null", null);
                }

            }

            @Override
            public void onFailure (Throwable error, String message) {
                // The base callback's failure handling runs before the dialogs below.
                super.onFailure(error, message);

                if (EAndroidUtils.isConnectionIssueException(error)) {
                    // Besides the Retry button, returning to the activity (for example after
                    // turning the network back on) triggers the reload through onResume.
                    shouldRetryLoadApp = true;
                    EDialogUtils.showConfirmationDialog(ESessionActivity.this, Ei18n.CONSTANTS.connectionLost(), Ei18n.CONSTANTS.internetOfflineCheckWarnMsg(), Ei18n.CONSTANTS.retry(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick (DialogInterface dialog, int which) {
                            loadAppData();
                        }
                    });

                } else {
                    EDialogUtils.showConfirmationDialog(ESessionActivity.this, Ei18n.CONSTANTS.connectionLost(), Ei18n.CONSTANTS.requestNotCompletedWarnMsg(), Ei18n.CONSTANTS.retry(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick (DialogInterface dialog, int which) {
                            loadAppData();
                        }
                    });
                    // Dropping the profile makes a later onLogin fetch init data again rather than
                    // forward with stale data.
                    SessionManager.invalidateUserProfile();
                }

                /*
                 * re-enable buttons on error (e.g. the login failed because of missing internet access)
				 */
                enableLoginButtons();
            }

        });
    }

    private void showRetryDialog () {
    }

    /**
     * Subclass hook: returning false keeps this activity open after a successful load and skips
     * routing.
     */
    protected boolean onLoadDataSuccess () {
        return true;
    }
}
