package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for the Google Sign-In client: builds the sign-in Intent. Nothing answers it here; the
 * run delivers the result to the activity with the chosen email in the extra
 * AccountManager.KEY_ACCOUNT_NAME, and GoogleSignIn.getSignedInAccountFromIntent reads it.
 */
public class GoogleSignInClient {

    /**
     * Action of the sign-in Intent; the extra "serverClientId" names the client the token is for.
     */
    private static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).putExtra("serverClientId", options.serverClientId);
    }

    /**
     * The stand-in keeps no signed-in account, so there is nothing to clear.
     */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
