package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for a signed-in Google account: the email the run chose and its ID token.
 */
public class GoogleSignInAccount {

    private final String email;
    private final String idToken;

    GoogleSignInAccount(String email, String idToken) {
        this.email = email;
        this.idToken = idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getIdToken() {
        return idToken;
    }
}
