/*
 * Drives an Android sign-in screen and hands control to the subclass through onLogin. onCreate
 * sets up the layout, the server-code messages and Google sign-in, and reads the last provider
 * from preferences. onResume calls checkLogin, which either goes straight to onLogin or calls
 * enableLoginButtons. Google and Facebook tokens are exchanged through loginWithToken and
 * SessionManager, and the provider used is then stored so the next visit offers one resume button.
 * Username/password sign-in goes from the dialog through authCallback to login or createAccount,
 * whose server codes are checked by handleCode.
 */
package ro.alvatra.androidlib.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import biz.talrenor.platform.generic.shared.login.LoginInfo;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gwt.user.client.rpc.IncompatibleRemoteServiceException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.GoogleAccountLogin;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.SimpleActivity;
import ro.alvatra.androidlib.i18n.Ei18n;

/**
 * This can be a base class for an application Login page.
 */
public abstract class EBaseLoginActivity extends SimpleActivity {

    /**
     * Preference key for the provider string of the last successful token login; read in onCreate
     * and written in loginWithToken.
     */
    private static final String LAST_LOGIN_PROVIDER_PREF = "lastLoginProvider";

    /**
     * Null makes enableLoginButtons show the full provider list; any non-null value shows a single
     * resume button for that provider instead.
     */
    private String lastLoginProvider;

    private View loginButtonsLayout;
    private View switchLoginLayout;
    private String defaultDomainName;
    /**
     * When true, termsAccepted blocks each provider button in the full list until the terms
     * checkbox is checked.
     */
    private boolean showTermsAndConditionCheckbox = false;
    /**
     * When true, checkLogin calls onLogin even without a user profile, so the login buttons are
     * not shown.
     */
    private boolean allowGuest = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.base_login_activity);
        // The map must exist before handleCode runs; it is filled from string resources, so it is
        // built here once the activity has its context.
        authCodeMsgMap = createAuthMsgMap();
        loginButtonsLayout = findViewById(R.id.login_buttons_layout);
        switchLoginLayout = findViewById(R.id.switch_login_layout);
        // Must run before loginWithGoogle or onActivityResult reach getGoogleAccountLogin; the
        // client id is null unless getGoogleLoginClientId is overridden.
        getBaseApplication().initGoogleAccountLogin(this, getGoogleLoginClientId());
        // Null when no token login has been stored, which selects the full button list.
        lastLoginProvider = EBaseAppContext.get(this).Prefs.getStringValue(LAST_LOGIN_PROVIDER_PREF);
        // Stays hidden until enableLoginButtons runs, so nothing is offered while checkLogin
        // decides whether to go straight to onLogin.
        findViewById(R.id.login_options_layout).setVisibility(View.GONE);
    }

    public abstract int getContentResId();

    /**
     * Called after each successful login path, after a guest click, and from checkLogin when a
     * session exists or guests are allowed.
     */
    public abstract void onLogin();

    /**
     * Takes effect at the next checkLogin, which runs from onResume; setting it during a
     * subclass's onCreate therefore applies to the first display.
     */
    public void setAllowGuest(boolean allow) {
        allowGuest = allow;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a user who already has a profile moves on through
        // onLogin without seeing buttons.
        checkLogin();
    }

    private Map<String, String> authCodeMsgMap;

    /**
     * Maps server result codes found in LoginInfo.message to user-facing strings for handleCode;
     * code "4" is present but handleCode returns success for it before the map value is shown.
     */
    private Map<String, String> createAuthMsgMap() {
        Map<String, String> result = new HashMap<String, String>();
        result.put("4", getString(R.string.errorAlreadyLoggedIn));
        result.put("3", getString(R.string.errorAccountAlreadyCreated));
        result.put("2", getString(R.string.errorUnknownError));
        result.put("1", getString(R.string.errorWrongUserOrPassword));
        result.put("5", getString(R.string.errorUserExists));

        return result;
    }

    protected String getDefaultDomainName() {
        return defaultDomainName;
    }

    protected void setDefaultDomainName(String defaultDomainName) {
        this.defaultDomainName = defaultDomainName;
    }

    /**
     * Defaults to null; subclasses override it to supply the client id passed to
     * initGoogleAccountLogin in onCreate.
     */
    protected String getGoogleLoginClientId() {
        return null;
    }

    /**
     * Builds one of two layouts. With no remembered provider it shows every provider button and
     * routes each click through termsAccepted; otherwise it hides that list and shows one button
     * for the remembered provider plus a switch-account button. Listeners are set again on each
     * call, replacing earlier ones.
     */
    protected void enableLoginButtons() {
        ((TextView) findViewById(R.id.lastLoginOption)).setText(Ei18n.CONSTANTS.lastLoginOption());
        findViewById(R.id.login_options_layout).setVisibility(View.VISIBLE);
        if (lastLoginProvider == null) {
            Button loginGoogleButton = (Button) findViewById(R.id.loginGoogleB);
            Button loginYahooB = (Button) findViewById(R.id.loginYahooB);
            Button guestB = (Button) findViewById(R.id.loginGuestB);
            Button loginAppB = (Button) findViewById(R.id.loginEbasAccountB);
            Button loginFacebookB = (Button) findViewById(R.id.loginFacebookB);
            TextView login_with_message = (TextView) findViewById(R.id.login_with_message);
            login_with_message.setText(Ei18n.CONSTANTS.authenticationBy());

            loginGoogleButton.setVisibility(View.VISIBLE);
            loginYahooB.setVisibility(View.VISIBLE);
            guestB.setVisibility(View.VISIBLE);
            loginAppB.setVisibility(View.VISIBLE);
            loginFacebookB.setVisibility(View.VISIBLE);
            login_with_message.setVisibility(View.VISIBLE);

            loginButtonsLayout.setVisibility(View.VISIBLE);
            switchLoginLayout.setVisibility(View.GONE);
            // The terms row follows the flag only in this branch; the resume branch hides it and
            // skips the terms check.
            updateTermsLayoutVisibility(showTermsAndConditionCheckbox);
            loginGoogleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!termsAccepted()) {
                        return;
                    }
                    loginWithGoogle();

                }
            });

            // Guest entry makes no server call; it only calls onLogin once the terms pass.
            guestB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!termsAccepted()) {
                        return;
                    }

                    onLogin();
                }
            });

            loginAppB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!termsAccepted()) {
                        return;
                    }
                    // The dialog reports back through authCallback, which sends sign-up to
                    // createAccount and sign-in to login.
                    EDialogUtils.showAuthDialog(EBaseLoginActivity.this, authCallback);
                }
            });

            loginFacebookB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!termsAccepted()) {
                        return;
                    }
                    loginWithFacebook();
                }
            });

        } else {
            Button loginButton = (Button) findViewById(R.id.login);
            Button switchAccountButton = (Button) findViewById(R.id.switchAccount);
            switchAccountButton.setText(Ei18n.CONSTANTS.otherLoginOptions());

            // getLoginProviderName gives null for an unrecognised provider string, and
            // setText(null) leaves the button blank.
            loginButton.setText(getLoginProviderName(lastLoginProvider));
            loginButtonsLayout.setVisibility(View.GONE);
            switchLoginLayout.setVisibility(View.VISIBLE);
            // Terms are not checked on this path, so the row is hidden whatever
            // showTermsAndConditionCheckbox holds.
            updateTermsLayoutVisibility(false);
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the Facebook and Google provider strings can be resumed directly; any
                    // other remembered value clears the field and rebuilds the full button list.
                    if ("facebook.com".equals(lastLoginProvider)) {
                        loginWithFacebook();
                    } else if ("www.google.com/accounts/o8/id".equals(lastLoginProvider)) {
                        loginWithGoogle();
                    } else {
                        lastLoginProvider = null;
                        enableLoginButtons();
                    }
                }
            });
            switchAccountButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the in-memory field is cleared, not the stored preference, so the next
                    // onCreate restores the remembered provider again.
                    lastLoginProvider = null;
                    enableLoginButtons();
                }
            });
        }
    }

    /**
     * Turns a stored provider string into the resume button's label; the application's own
     * provider resolves through getApplicationName, and any unmatched string gives null.
     */
    private String getLoginProviderName(String lastLoginProvider) {
        if ("www.google.com/accounts/o8/id".equals(lastLoginProvider)) {
            return "Google";
        } else if ("facebook.com".equals(lastLoginProvider)) {
            return "Facebook";
        } else if ("yahoo.com".equals(lastLoginProvider)) {
            return "Yahoo";
        } else if ("twitter.com".equals(lastLoginProvider)) {
            return "Twitter";
        } else if ("talrenor.biz".equals(lastLoginProvider)) {
            return getApplicationName(this);
        }
        return null;
    }

    public static String getApplicationName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        // A non-zero labelRes is resolved as a string resource; zero means the label was given as
        // a literal, so nonLocalizedLabel is read instead.
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

    /**
     * Created on the first Facebook login and kept so onActivityResult can feed it the SDK's
     * result; while null, that forwarding is skipped.
     */
    private CallbackManager facebookCallbackManager;
    private void loginWithFacebook() {
        if (facebookCallbackManager == null) {
            facebookCallbackManager = CallbackManager.Factory.create();
        }
        // Starts the Facebook flow asking for email and public_profile; the outcome comes back
        // through onActivityResult into facebookCallbackManager and then to the callback
        // registered below.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
        LoginManager.getInstance().registerCallback(facebookCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        AccessToken accessToken = loginResult.getAccessToken();
                        Log.i(TAG_LOG, "Facebook login data: " + accessToken.getUserId() + " / " + accessToken.getApplicationId());
                        // The Facebook access token is exchanged for a server session, tagged with
                        // the Facebook provider string.
                        loginWithToken(accessToken.getToken(), "facebook.com");
                    }

                    // Cancelling leaves the screen unchanged and shows no message.
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException e) {
                        e.printStackTrace();
                        EAndroidUtils.toast(EBaseLoginActivity.this, Ei18n.CONSTANTS.unableToSignInErrMsg("Facebook"));
                    }
                });
    }

    private void loginWithGoogle() {
        getBaseApplication().getGoogleAccountLogin().chooseAccountAndGetToken(new GoogleAccountLogin.RetrievTokenCallback() {
            @Override
            public void onGetToken(String token) {
                // The Google token takes the same server exchange, tagged with the Google provider
                // string that the resume button checks.
                loginWithToken(token, "www.google.com/accounts/o8/id");
            }

            @Override
            public void onError(Throwable caught) {
                EAndroidUtils.handleDefaultExceptions(EBaseLoginActivity.this, caught, true);
                if (caught != null) {
                    caught.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns true at once when the terms feature is off; otherwise shows an alert and returns
     * false while the box is unchecked, and each caller stops its click there.
     */
    private boolean termsAccepted() {
        if (!showTermsAndConditionCheckbox) {
            return true;
        }
        CheckBox checkBox = (CheckBox) findViewById(R.id.termsCheckbox);
        boolean result = checkBox.isChecked();
        if (!result) {
            EDialogUtils.showAlert(this, Ei18n.CONSTANTS.termsAndConditions(), Ei18n.CONSTANTS.loginTermsCheckMsg());
        }
        return result;
    }

    /**
     * Stores the flag read by termsAccepted and updates the row; before setContentView the row is
     * not found and only the flag is kept.
     */
    protected void setShowTermsAndConditionCheckbox(boolean show) {
        this.showTermsAndConditionCheckbox = show;
        updateTermsLayoutVisibility(show);
    }

    private void updateTermsLayoutVisibility(boolean show) {
        View layout = findViewById(R.id.termsLayout);
        if (layout != null) {
            layout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Both sign-in helpers depend on this forwarding; the Facebook manager is null until
     * loginWithFacebook runs, and the Google helper is null-checked before use.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (facebookCallbackManager != null) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (getBaseApplication().getGoogleAccountLogin() != null) {
            getBaseApplication().getGoogleAccountLogin().handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * On success the provider is remembered in memory and in preferences before onLogin, so the
     * next visit offers the resume button; failures get NAsyncCallback's inherited handling.
     */
    protected void loginWithToken(final String token, final String loginProvider) {
        SessionManager.loginWithToken(this, token, loginProvider, new NAsyncCallback<Void>() {
            @Override
            public void onSuccess(Void result, String message) {
                lastLoginProvider = loginProvider;
                EBaseAppContext.get(EBaseLoginActivity.this).Prefs.writeString(LAST_LOGIN_PROVIDER_PREF, lastLoginProvider);
                onLogin();
            }
        });
    }

    private void onLogoutHandle(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    private void enableLogoutButton() {
        Button logoutButton = (Button) findViewById(R.id.logoutB);
    }

    /**
     * Hides every provider and logout button first, so only what enableLoginButtons turns back on
     * is visible. Buttons are offered only when there is no user profile, no server session check
     * is due and guests are not allowed; any one of these sends the user on through onLogin.
     */
    protected void checkLogin() {
        findViewById(R.id.loginYahooB).setVisibility(View.GONE);
        findViewById(R.id.loginGoogleB).setVisibility(View.GONE);
        findViewById(R.id.loginFacebookB).setVisibility(View.GONE);
        findViewById(R.id.loginGuestB).setVisibility(View.GONE);
        findViewById(R.id.loginEbasAccountB).setVisibility(View.GONE);
        findViewById(R.id.logoutB).setVisibility(View.GONE);
        findViewById(R.id.login_with_message).setVisibility(View.GONE);

        boolean shouldCheckServerSession = SessionManager.shouldCheckServerSession();
        if (SessionManager.getUserProfile() == null && !shouldCheckServerSession && !allowGuest) {
            enableLoginButtons();
        } else {
            onLogin();
        }
    }

    /**
     * Returns true for "OK" and "4". Otherwise it reports the mapped message for a known code or
     * "Code " plus the raw value, and returns false: "1" shows the wrong-user-or-password text,
     * "7" shows "Code 7", null shows "Code null".
     */
    private boolean handleCode(String s) {
        String errMsg = authCodeMsgMap.get(s);
        if (s != null && s.equals("OK")) {
            return true;
        }
        if (s != null && s.equals("4")) {
            return true;
        }
        if (errMsg != null && s != null) {
            EAndroidUtils.handleFailure(this, errMsg);
            return false;
        }
        EAndroidUtils.handleFailure(this, "Code " + s);
        return false;
    }

    /**
     * Treats account creation as a login: a null LoginInfo or a failing code reports an error,
     * otherwise onLogin runs.
     */
    protected void createAccount(final String user, final String pass) {
        EBaseAppContext.getAuthEndpoint(this).createAccount(user, pass, null, new NAsyncCallback<LoginInfo>() {
            @Override
            public void onSuccess(final LoginInfo loginInfo, String message) {
                Log.i(TAG_LOG, "Account created, Logging in...");
                if (loginInfo == null) {
                    EAndroidUtils.handleFailure(EBaseLoginActivity.this);
                    return;
                }
                if (!handleCode(loginInfo.message)) {
                    return;
                }
                onLogin();
            }

            @Override
            public void onFailure(Throwable caught, String errMsg) {
                super.onFailure(caught, errMsg);
                // After the default failure handling, an incompatible remote service also gets an
                // out-of-date message.
                if (caught instanceof IncompatibleRemoteServiceException) {
                    EAndroidUtils.handleFailure(EBaseLoginActivity.this, "Application is out of date! Please update.");
                }
            }

		});
    }

    /**
     * Contract for the username/password dialog: sign-up and sign-in each pass back the entered
     * credentials.
     */
    public interface AuthCallback {
        void onSignUp(String username, String password);

        void onLogin(String username, String password);
    }

    private AuthCallback authCallback = new AuthCallback() {
        @Override
        public void onSignUp(String username, String password) {
            createAccount(username, password);
        }

        @Override
        public void onLogin(String username, String password) {
            login(username, password);
        }
    };

    protected void setMainLogo(int iconResId) {
        ((ImageView) findViewById(R.id.logo_image)).setImageResource(iconResId);
    }

    protected void setMainLogoTint(int logoTint) {
        ((ImageView) findViewById(R.id.logo_image)).setColorFilter(logoTint);
    }

    /**
     * The argument is used as a drawable resource id; the secondary logo becomes visible only once
     * this is called.
     */
    protected void setSecondaryLogo(int index) {
        ImageView imageView = (ImageView) findViewById(R.id.secondaryLogo);
        imageView.setImageResource(index);
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Signs in with username and password; a null result or a code rejected by handleCode stops
     * before onLogin. Exceptions thrown by onLogin are caught and printed, so they do not leave
     * the callback.
     */
    protected void login(final String user, final String pass) {
        EBaseAppContext.getAuthEndpoint(this).login(user, pass, new NAsyncCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo, String message) {
                if (loginInfo == null) {
                    EAndroidUtils.handleFailure(EBaseLoginActivity.this);
                    return;
                }
                if (!handleCode(loginInfo.message)) {
                    return;
                }
                Log.i(TAG_LOG, "Logged in: " + loginInfo.message);
                Log.i(TAG_LOG, "Contact: " + loginInfo.userContact);
                try {
                    onLogin();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Runs the inherited failure handling and then also shows the generic failure report.
            @Override
            public void onFailure(Throwable caught, String errMsg) {
                super.onFailure(caught, errMsg);
                EAndroidUtils.handleFailure(EBaseLoginActivity.this);
            }
        });
    }

}
