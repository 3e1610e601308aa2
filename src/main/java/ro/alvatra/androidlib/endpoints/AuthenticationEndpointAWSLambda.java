/*
 * Authenticates against a Lambda-backed service, running each call as a background task that
 * reports to a callback. The session id lives in a static field mirrored into preferences, so all
 * instances share it and it can be reloaded after the field is lost. `signIn` makes a fresh random
 * session id and stores it only when the service says the user is authenticated. `createAccount`
 * signs in right after a creation answered with "OK". `loginWithToken` stores the session id the
 * service returns, and `logout` sends the current id and then clears it.
 */
package ro.alvatra.androidlib.endpoints;

import android.content.Context;

import app.drabevia.platform.generic.server.core.advanced.api.gson.LoginResponse;

import biz.talrenor.platform.generic.shared.entities.EAddressModel;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.login.LoginInfo;

import java.io.IOException;
import java.util.UUID;

import ro.alvatra.androidlib.AppBasePrefs;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.NTaskOperation;

public class AuthenticationEndpointAWSLambda extends EAbstractAWSLambdaServiceEndpoint implements IAuthEndpoint  {
    private static final String TAG = "AuthEndLambda";
    /**
     * Null until read from preferences or set; `getSessionID` loads it from preferences when it is
     * null.
     */
    private static String SessionID;
    /**
     * Built once from the first context passed and reused after that; contexts passed later are
     * ignored.
     */
    private static Prefs prefs;

    public AuthenticationEndpointAWSLambda(Context context, String hostUrl, String awsRegion, String awsProfile) {
        super(context, hostUrl, awsRegion, awsProfile);
    }

    public static String getSessionID(Context context) {
        if (SessionID != null) {
            return SessionID;
        }
        SessionID = getPrefs(context).getSessionId();
        return SessionID;
    }

    /**
     * Writes through to preferences so the id can be reloaded once the static field is null.
     */
    private static void setSessionID(Context context, String id) {
        SessionID = id;
        getPrefs(context).setSessionId(SessionID);
    }

    private static Prefs getPrefs(Context context){
        if (prefs == null){
            prefs = new Prefs(context, "AuthenticationEndpointAWSLambda");
        }
        return prefs;
    }

    @Override
    public void createAccount(String email, String password, String domain, NAsyncCallback<LoginInfo> callback) {
        EContactModel userContact = new EContactModel();
        userContact.setDomain(domain);
        userContact.setPassword(password);
        userContact.setAddressList(EAddressModel.createAddresses(EAddressModel.TYPE_EMAIL, email));
        // The part before "@" becomes the first name, e.g. "abc@host" gives "abc"; a string
        // without "@" is used whole.
        userContact.setFirstName(truncateEmail(email));
        userContact.setLastName("");

        createAccount(userContact, callback);
    }

    private String truncateEmail(String email) {
        int i = email.indexOf("@");
        if (i < 0) return email;
        else return email.substring(0, i);
    }

    public void createAccount(final EContactModel userContact, NAsyncCallback<LoginInfo> callback) {
        NTaskOperation<LoginInfo> task = new NTaskOperation<LoginInfo>("createAccount") {
            @Override
            public LoginInfo executeOperation() throws IOException {
                try {
                    // Only a non-null result whose message equals "OK" triggers sign-in. The
                    // sign-in result itself is not returned, but an exception from it still fails
                    // the task.
                    LoginInfo created = getService().createAccount(userContact);
                    // A new account is signed in at once, as the login screen goes on to load it.
                    if (created != null && "OK".equals(created.message)) {
                        signIn(userContact.readEmail(), userContact.getPassword());
                    }
                    return created;
                } catch (Exception e){
                    throw e;
                }
            }
        };
        runInBackground(task, callback);
    }

    /**
     * Signs in with email and password under a session named here, kept once the sign-in succeeds.
     */
    private LoginInfo signIn(String email, String password) throws IOException {
        // The session id is created on the device and sent with the login rather than issued by
        // the service.
        String sessionID = UUID.randomUUID().toString();
        LoginInfo info = getService().login(sessionID, email, password);
        // A failed attempt leaves any previously stored session id in place.
        if (info.isAuthenticated) {
            setSessionID(getContext(), sessionID);
        }
        return info;
    }

    @Override
    public void login(final String email, final String password, NAsyncCallback<LoginInfo> callback) {
        NTaskOperation<LoginInfo> task = new NTaskOperation<LoginInfo>("Login") {
            @Override
            public LoginInfo executeOperation() throws IOException {
                try {
                    return signIn(email, password);
                } catch (Exception e){
                    throw e;
                }
            }
        };
        runInBackground(task, callback);
    }

    @Override
    public void loginWithToken(final String profileId, final String accessToken, NAsyncCallback<LoginResponse> callback) {
        NTaskOperation<LoginResponse> task = new NTaskOperation<LoginResponse>("Login with token") {
            @Override
            public LoginResponse executeOperation() throws IOException {
                try {
                    LoginResponse ret = getService().loginWithToken(profileId, accessToken);
                    // Stored without checking the response, so whatever `sessionId` the service
                    // returns replaces the current one.
                    setSessionID(getContext(), ret.sessionId);
                    return ret;
                } catch (Exception e){
                    throw e;
                }
            }
        };
        runInBackground(task, callback);
    }

    @Override
    public void logout(NAsyncCallback<Void> callback) {
        NTaskOperation<Void> task = new NTaskOperation<Void>("logout") {
            @Override
            public Void executeOperation() throws IOException {
                try {
                    // Sends the current id, loading it from preferences if needed, then clears
                    // memory and preferences. A later `getSessionID` reads preferences again
                    // because the field is null.
                    getService().logout(getSessionID(getContext()));
                    setSessionID(getContext(), null);
                    return null;
                } catch (Exception e){
                    throw e;
                }
            }
        };
        runInBackground(task, callback);
    }

    @Override
    public String getServiceName() {
        return "AuthenticationEndpointLambda";
    }


    /**
     * Stores the session id under the key "sessionId" in the preference store named by the
     * identifier.
     */
    public static class Prefs extends AppBasePrefs {
        public Prefs(Context context, String prefIdentifier) {
            super(context, prefIdentifier);
        }

        public void setSessionId(String id) {
            writeString("sessionId", id);
        }

        public String getSessionId() {
            return getStringValue("sessionId");
        }
    }
}
