package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Stand-in for a successful Facebook login: its access token.
 */
public class LoginResult {

    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
