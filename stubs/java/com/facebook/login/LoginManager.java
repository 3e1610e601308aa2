package com.facebook.login;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for Facebook login: no Facebook server is asked. The login Intent is started for a
 * result that nothing answers here; the run delivers it to the activity with the chosen email in
 * the extra AccountManager.KEY_ACCOUNT_NAME ("authAccount"). The activity passes the result to its
 * CallbackManager, which calls the registered callback: onSuccess with the token
 * "facebook-stub-token:" + email for RESULT_OK with an email, onCancel for RESULT_CANCELED, onError
 * otherwise.
 */
public class LoginManager {

    private static final String ACTION_LOGIN = "com.facebook.LOGIN";
    private static final int LOGIN_REQUEST_CODE = 0xface;
    private static final LoginManager INSTANCE = new LoginManager();

    /**
     * The app's package name stands for the Facebook application id.
     */
    private String applicationId;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        applicationId = activity.getPackageName();
        Intent intent = new Intent(ACTION_LOGIN).putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    /**
     * A later registration on the same manager replaces the earlier callback.
     */
    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(LOGIN_REQUEST_CODE, new CallbackManager.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    callback.onCancel();
                    return;
                }
                String email = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                if (resultCode != Activity.RESULT_OK || email == null || email.isEmpty()) {
                    callback.onError(new FacebookException("No account in the login result"));
                    return;
                }
                AccessToken accessToken = new AccessToken("facebook-stub-token:" + email, applicationId, email);
                AccessToken.setCurrentAccessToken(accessToken);
                callback.onSuccess(new LoginResult(accessToken));
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
