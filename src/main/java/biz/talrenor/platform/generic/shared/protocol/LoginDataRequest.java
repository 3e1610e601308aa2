package biz.talrenor.platform.generic.shared.protocol;

import biz.talrenor.platform.generic.shared.Params;

/**
 * Request to the authentication endpoint. A login carries either a provider token or an email
 * and password; login false asks to end the given session.
 */
public class LoginDataRequest {
    private boolean login = true;
    private String sessionID;
    private String authToken;
    private String loginProvider;
    private String email;
    private String password;
    private Params params;

    public boolean isLogin() {
        return login;
    }
    public void setLogin(boolean login) {
        this.login = login;
    }
    public String getSessionID() {
        return sessionID;
    }
    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
    public String getAuthToken() {
        return authToken;
    }
    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }
    public String getLoginProvider() {
        return loginProvider;
    }
    public void setLoginProvider(String loginProvider) {
        this.loginProvider = loginProvider;
    }
    public String getEmail() {
        return email;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public String getPassword() {
        return password;
    }
    public void setPassword(String password) {
        this.password = password;
    }
    public Params getParams() {
        return params;
    }
    public void setParams(Params params) {
        this.params = params;
    }
}
