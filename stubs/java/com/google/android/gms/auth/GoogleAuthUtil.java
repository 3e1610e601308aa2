package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in for Google's blocking token call: no Google server is asked; the token handed back for
 * an account is the one the sign-in stand-in gives ("google-stub-token:" + email), which the
 * backend replacement accepts.
 */
public final class GoogleAuthUtil {

    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        if (accountName == null || accountName.isEmpty()) {
            throw new GoogleAuthException("No account chosen");
        }
        return "google-stub-token:" + accountName;
    }
}
