package com.google.android.gms.auth;

import android.content.Intent;

/**
 * Stand-in for the Google auth failure that a screen shown to the user can mend; the Intent starts
 * that screen.
 */
public class UserRecoverableAuthException extends GoogleAuthException {

    private final Intent intent;

    public UserRecoverableAuthException(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
