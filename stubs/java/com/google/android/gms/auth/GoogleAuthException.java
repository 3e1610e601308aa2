package com.google.android.gms.auth;

/**
 * Stand-in for the Google auth failure: a token could not be handed out.
 */
public class GoogleAuthException extends Exception {

    public GoogleAuthException(String message) {
        super(message);
    }
}
