package ro.alvatra.androidlib;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.io.IOException;

import ro.alvatra.androidlib.i18n.Ei18n;

/**
 * Prerequisites:
 * <pre>
 * 1. In your build.gradle (Module) file add dependency:
 *    com.google.android.gms:play-services-auth
 *
 * 2. In AndroidManifest.xml, set following:
 *    <meta-data android:name="com.google.android.gms.version" android:value="@integer/google_play_services_version" />
 * </pre>
 *
 * Usage: simple !:)
 * Example in constructor: mGoogleLogin = new GoogleAccountLogin(this, getString(R.string.oauth_web_client_id));

 */
public class GoogleAccountLogin {
  private static final String TAG = "GoogleLogin";
  private String mEmail; // Received from the account pick result; passed to getToken()
  /**
   * Used only by the blocking GoogleAuthUtil.getToken path.
   */
  private static final String SCOPE = "oauth2:https://www.googleapis.com/auth/userinfo.profile email openid";
  /**
   * Request codes the host activity must not reuse for its own results.
   */
  private static final int REQUEST_CODE_PICK_ACCOUNT = 4334;
  private static final int MY_ACTIVITYS_AUTH_REQUEST_CODE = 4335;
  private GoogleSignInClient googleSignInClient;
  private String clientId;
  private Activity context;
  private RetrievTokenCallback callback;

  public GoogleAccountLogin(Activity context, String textFromServer) {
    this.context = context;
    // Must be the web application OAuth client id; it is the audience of the returned ID token.
    this.clientId = textFromServer; // You need to use the OAuth client ID type of Web Application!

    // The same client id is used for both the ID token and the server auth code.
    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(textFromServer)
            .requestServerAuthCode(textFromServer)
            .requestEmail()
            .requestProfile()
            .build();

    googleSignInClient = GoogleSignIn.getClient(context, gso);
  }

  /**
   * Show a google pick dialog to select the google user.
   * Start with constructor.
   */
  public void chooseAccountAndGetToken(RetrievTokenCallback callback) {
    // handleActivityResult ignores every result until a callback has been set here.
    this.callback = callback;
    pickUserAccount();
  }

  private void pickUserAccountOLD() {
    String[] accountTypes = new String[]{"com.google"};
    Intent intent = AccountPicker.newChooseAccountIntent(null, null,
            accountTypes, false, null, null, null, null);
    context.startActivityForResult(intent, REQUEST_CODE_PICK_ACCOUNT);
  }

  private void pickUserAccount() {
    if (clientId == null) {
      throw new NullPointerException("Google Login Client id must not be null!");
    }
    // The sign-in result comes back under REQUEST_CODE_PICK_ACCOUNT, although no account picker is
    // shown.
    Intent signInIntent = googleSignInClient.getSignInIntent();
    context.startActivityForResult(signInIntent, REQUEST_CODE_PICK_ACCOUNT);
  }

  public void logout() {
    googleSignInClient.signOut();
  }

  /**
   * Call in onActivityResult(...) of calling activity.
   *
   * @param requestCode
   * @param resultCode
   * @param data
   */
  public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    if (callback == null) {
      return; // Do not handle if no register callback
    }
    if (requestCode == REQUEST_CODE_PICK_ACCOUNT) {
      if (resultCode == Activity.RESULT_OK) {
        // mEmail is read only by the blocking token path.
        mEmail = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        getAndUseAuthTokenInAsyncTask(callback, data); // Get token and do server check
      } else if (resultCode == Activity.RESULT_CANCELED) {
        // Only cancellation shows a message; other non-OK result codes are ignored.
        Toast.makeText(context, Ei18n.CONSTANTS.unableToSignInErrMsg("Google"),
                Toast.LENGTH_LONG).show();
      }
    }
    // Results of the recovery screens started in getAndUseAuthTokenBlocking.
    if (requestCode == MY_ACTIVITYS_AUTH_REQUEST_CODE) {
      if (resultCode == Activity.RESULT_OK) {
        getAndUseAuthTokenInAsyncTask(callback, data);
      }
    }
  }

  void getAndUseAuthTokenInAsyncTask(final RetrievTokenCallback callback, Intent data) {
    // Runs synchronously on the calling thread; the task from the intent is already complete.
    Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

    try {
      GoogleSignInAccount account = task.getResult(ApiException.class);

      // Signed in successfully
      String email = account.getEmail();
      // The callback receives the ID token, not an OAuth access token.
      String idToken = account.getIdToken();
      Log.i(TAG, "Google login success: id token received / " + email);

      callback.onGetToken(idToken);
    } catch (ApiException e) {
      // The ApiException status code indicates the detailed failure reason.
      // Please refer to the GoogleSignInStatusCodes class reference for more information.
      e.printStackTrace();
      Log.w(TAG, "signInResult:failed code=" + e.getStatusCode());
      EDialogUtils.showErrorDialog(context, "Cannot authorize google user. Error code " + e.getStatusCode());
      // Called after the error dialog, with the ApiException as the cause.
      callback.onError(e);
    }
  }

  /**
   * GoogleAuthUtil.getToken blocks on the network and must not run on the main thread.
   */
  void getAndUseAuthTokenBlocking(RetrievTokenCallback callback) {
    Exception toReturn = null;

    try {
      String token = GoogleAuthUtil.getToken(context, mEmail, SCOPE);
      Log.i(TAG, "Google token received");
      callback.onGetToken(token);
      // Return on success so onError is never called after onGetToken.
      return;
    } catch (GooglePlayServicesAvailabilityException playEx) {
      // GooglePlayServices.apk is either old, disabled, or not present
      // so we need to show the user some UI in the activity to recover.
      GooglePlayServicesUtil.getErrorDialog(
              playEx.getConnectionStatusCode(),
              context,
              MY_ACTIVITYS_AUTH_REQUEST_CODE).show();
    } catch (UserRecoverableAuthException e) {
      // Needs to show the auth screen!
      context.startActivityForResult(e.getIntent(),
              MY_ACTIVITYS_AUTH_REQUEST_CODE);
    } catch (IOException transientEx) {
      toReturn = transientEx;
      // network or server error, the call is expected to succeed if you try again later.
      // Don't attempt to call again immediately - the request is likely to
      // fail, you'll hit quotas or back-off.
      transientEx.printStackTrace();
      EDialogUtils.showErrorDialog(context, "Please check network connection!");
    } catch (GoogleAuthException e) {
      EDialogUtils.showErrorDialog(context, "Cannot authorize google user.");
      e.printStackTrace();
      toReturn = e;
    }

    // For the Play Services and user-recoverable cases, toReturn is still null, so onError gets
    // null while a recovery UI is shown.
    callback.onError(toReturn);
  }

  /**
   * Not used anymore - keep temporary, just for info!
   *
   * @param callback
   */
  void getAndUseAuthTokenInAsyncTaskOld(final RetrievTokenCallback callback) {
    // Runs the blocking path off the main thread.
    new AsyncTask<Void, Void, Void>() {
      @Override
      protected Void doInBackground(Void... params) {
        getAndUseAuthTokenBlocking(callback);
        return null;
      }
    }.execute((Void) null);
  }

  public interface RetrievTokenCallback {
    void onError(Throwable e);

    void onGetToken(String token);
  }

}
