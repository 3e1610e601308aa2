package com.facebook;

/**
 * Stand-in for a Facebook access token: no Facebook server is asked. The token string for an email
 * is "facebook-stub-token:" + email, which the backend replacement accepts; the user id is the
 * email. The token of the last login is the current one until logout.
 */
public final class AccessToken {

    private static AccessToken currentAccessToken;

    private final String token;
    private final String applicationId;
    private final String userId;

    /**
     * Made by LoginManager when a login succeeds.
     */
    public AccessToken(String token, String applicationId, String userId) {
        this.token = token;
        this.applicationId = applicationId;
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Stand-in tokens carry no expiry date.
     */
    public boolean isExpired() {
        return false;
    }
}
