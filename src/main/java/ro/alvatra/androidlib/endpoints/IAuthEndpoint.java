/*
 * Authentication contract covering password login, logout, token-based account creation and token
 * login, with results delivered asynchronously through NAsyncCallback.
 */
package ro.alvatra.androidlib.endpoints;

import app.drabevia.platform.generic.server.core.advanced.api.gson.LoginResponse;

import biz.talrenor.platform.generic.shared.login.LoginInfo;

import ro.alvatra.androidlib.NAsyncCallback;

public interface IAuthEndpoint extends IAbstractServiceEndpoint {

	void login(String email, String password, NAsyncCallback<LoginInfo> callback);
	
	void logout(NAsyncCallback<Void> callback);
	
	void createAccount(String email, String password, String googleToken, NAsyncCallback<LoginInfo> callback);

    /**
     * Delivers a LoginResponse rather than LoginInfo.
     */
    void loginWithToken(String email, String googleToken, NAsyncCallback<LoginResponse> callback);
}
