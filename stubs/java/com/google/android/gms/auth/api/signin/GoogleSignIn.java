package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Sign-In: no Google server is asked. The account is the email that the run
 * puts in the result Intent's extra AccountManager.KEY_ACCOUNT_NAME ("authAccount"); its ID token
 * is "google-stub-token:" + email, which the backend replacement accepts.
 */
public final class GoogleSignIn {

    /**
     * Status code of a sign-in result that carries no account.
     */
    private static final int SIGN_IN_FAILED = 12500;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /**
     * Fails with an ApiException when the Intent is missing or holds no email.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (email == null || email.isEmpty()) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_FAILED, "No account in the sign-in result")));
        }
        return Tasks.forResult(new GoogleSignInAccount(email, "google-stub-token:" + email));
    }
}
