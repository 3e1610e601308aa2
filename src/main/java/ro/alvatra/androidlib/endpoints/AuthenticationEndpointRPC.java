/*
 * Calls a `LoginService` through an RPC proxy built with a cookie manager proxy, using the same
 * background-task-and-callback pattern as the other endpoints. `readAppInitData` uses the
 * endpoint's own host URL when none is given. Account creation by email builds the contact and
 * passes it to a private overload. Login here also takes a domain, and logout takes no arguments.
 */
package ro.alvatra.androidlib.endpoints;

import android.content.Context;
import android.util.Log;

import biz.talrenor.platform.generic.shared.AppInitData;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.entities.EAddressModel;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.interfaces.LoginService;
import biz.talrenor.platform.generic.shared.login.LoginInfo;

import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.NTaskOperation;
import ro.alvatra.androidlib.WebkitCookieManagerProxy;

public class AuthenticationEndpointRPC extends EAbstractRPCServiceEndpoint<LoginService> {


	public AuthenticationEndpointRPC(Context context, String hostUrl, String awsRegion, String awsProfile) {
        super(context, hostUrl, awsRegion, awsProfile);
    }

    @Override
    protected LoginService createRPCService(WebkitCookieManagerProxy webkitCookieManagerProxy) {
        // The base class calls this to obtain the service, built for the `LoginService` interface
        // under that service name with the given cookie manager.
        return newProxyInstante(webkitCookieManagerProxy, LoginService.class, "LoginService");
    }

    public void readAppInitData(String hostUrl, FilterModel webObjectsFilter, NAsyncCallback<AppInitData> callback) {
        // A null argument falls back to the endpoint's configured host; the URI is fixed before
        // the task runs and is logged on the background thread.
        final String uri = hostUrl == null ? getHostUrl() : hostUrl;
        NTaskOperation<AppInitData> task = new NTaskOperation<AppInitData>("Read app init data") {
            @Override
            public AppInitData executeOperation() {
                Log.i(TAG, "RequestURI: " + uri);
                return getService().readAppInitData(webObjectsFilter, uri);
            }
        };
        runInBackground(task, callback);
    }


	public void createAccount(String email, String password, String domain, NAsyncCallback<LoginInfo> callback) {
		EContactModel userContact = new EContactModel();
		userContact.setDomain(domain);
		userContact.setPassword(password);
		userContact.setAddressList(EAddressModel.createAddresses(EAddressModel.TYPE_EMAIL, email));
		userContact.setFirstName(truncateEmail(email));
		userContact.setLastName("");

		createAccount(userContact, callback);
	}

	/**
	 * Returns the part before "@", e.g. "abc@host" gives "abc", or the whole string if there is no
	 * "@".
	 */
	private String truncateEmail(String email) {
		int i = email.indexOf("@");
		if (i < 0) return email;
		else return email.substring(0, i);
	}
	
	/**
	 * Reachable only through the email-based `createAccount` above.
	 */
	private void createAccount(final EContactModel userContact, NAsyncCallback<LoginInfo> callback) {
		NTaskOperation<LoginInfo> task = new NTaskOperation<LoginInfo>("createAccount") {
			@Override
			public LoginInfo executeOperation() {
				return getService().createAccount(userContact);
			}
		};
		runInBackground(task,callback);
	}
	
	public void login(final String user, final String password, final String domain, NAsyncCallback<LoginInfo> callback) {
		NTaskOperation<LoginInfo> task = new NTaskOperation<LoginInfo>("login") {
			@Override
			public LoginInfo executeOperation() {
				// Passes the domain along with the credentials and null as the last argument.
				return getService().login(user,password, domain, null);
			}
		};
		runInBackground(task,callback);
	}
	
	public void logout(NAsyncCallback<Void> callback) {
		NTaskOperation<Void> task = new NTaskOperation<Void>("logout") {
			@Override
			public Void executeOperation() {
				getService().logout();
				return null;
			}
		};
		runInBackground(task,callback);
	}


}
