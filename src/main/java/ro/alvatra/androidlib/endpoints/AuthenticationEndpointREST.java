/*
 * Performs authentication calls against a REST service, running each one as a background task
 * whose result or failure goes to the given callback. Creating an account by email builds a
 * contact whose first name comes from the address. This class keeps no session state: `login` and
 * `logout` pass null where a session argument is taken. It also offers password change and
 * forgotten-password requests.
 */
package ro.alvatra.androidlib.endpoints;

import android.content.Context;

import app.drabevia.platform.generic.server.core.advanced.api.gson.LoginResponse;

import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.EAddressModel;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.login.LoginInfo;

import java.io.IOException;

import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.NTaskOperation;

public class AuthenticationEndpointREST extends EAbstractRestServiceEndpoint implements IAuthEndpoint {
	private static final String TAG = "AuthEndRest";
	
	public AuthenticationEndpointREST(Context context, String hostUrl, String awsRegion, String awsProfile) {
		super(context, hostUrl, awsRegion, awsProfile);
	}

	@Override
	public void createAccount(String email, String password, String domain, NAsyncCallback<LoginInfo> callback) {
		EContactModel userContact = new EContactModel();
		userContact.setDomain(domain);
		userContact.setPassword(password);
		userContact.setAddressList(EAddressModel.createAddresses(EAddressModel.TYPE_EMAIL, email));
		// First name is the text before "@", or the whole string if there is none.
		userContact.setFirstName(truncateEmail(email));
		userContact.setLastName("");

		createAccount(userContact, callback);
	}

	private String truncateEmail(String email) {
		int i = email.indexOf("@");
		if (i < 0) return email;
		else return email.substring(0, i);
	}

	/**
	 * Returns the service's creation result as is; unlike the Lambda endpoint, no sign-in follows.
	 */
	public void createAccount(final EContactModel userContact, NAsyncCallback<LoginInfo> callback) {
		NTaskOperation<LoginInfo> task = new NTaskOperation<LoginInfo>("createAccount") {
			@Override
			public LoginInfo executeOperation() throws IOException {
				return getService().createAccount(userContact);
			}
		};
		runInBackground(task,callback);
	}
	
	@Override
	public void login(final String user, final String password, NAsyncCallback<LoginInfo> callback) {
		NTaskOperation<LoginInfo> task = new NTaskOperation<LoginInfo>("login") {
			@Override
			public LoginInfo executeOperation() throws IOException {
				// The third argument is always null here, so no session id is supplied at login.
				LoginInfo ret = getService().login(user,password, null);
				return ret;
			}
		};
		runInBackground(task,callback);
	}

	@Override
	public void loginWithToken(final String type, final String token, NAsyncCallback<LoginResponse> callback) {
		NTaskOperation<LoginResponse> task = new NTaskOperation<LoginResponse>("Login with token") {
			@Override
			public LoginResponse executeOperation() throws IOException {
				return getService().loginWithToken(type, token);
			}
		};
		runInBackground(task, callback);
	}
	
	public void changeAccountPassword(final String user, final String oldPass, final String newPass, NAsyncCallback<ResponseInfo> callback) {
		NTaskOperation<ResponseInfo> task = new NTaskOperation<ResponseInfo>("changeAccountPassword") {
			@Override
			public ResponseInfo executeOperation() throws IOException {
				// Returns the service's response; the old password is sent along with the new one.
				return getService().changeAccountPassword(user,oldPass,newPass);
			}
		};
		runInBackground(task,callback);
	}
	
	public void forgotPassword(final String user, NAsyncCallback<ResponseInfo> callback) {
		NTaskOperation<ResponseInfo> task = new NTaskOperation<ResponseInfo>("forgotPassword") {
			@Override
			public ResponseInfo executeOperation() throws IOException {
				// The request goes only to the service; this class stores nothing afterwards.
				return getService().forgetPassword(user);
			}
		};
		runInBackground(task,callback);
	}

	@Override
	public void logout(NAsyncCallback<Void> callback) {
		NTaskOperation<Void> task = new NTaskOperation<Void>("logout") {
			@Override
			public Void executeOperation() throws IOException {
				// Logout sends null because no session id is tracked here.
				getService().logout(null);
				return null;
			}
		};
		runInBackground(task, callback);
	}

	@Override
	public String getServiceName() {
		return "AuthenticationEndpointRest";
	}

}
