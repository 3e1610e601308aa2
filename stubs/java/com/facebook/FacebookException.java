package com.facebook;

/**
 * Stand-in for the Facebook SDK failure.
 */
public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
