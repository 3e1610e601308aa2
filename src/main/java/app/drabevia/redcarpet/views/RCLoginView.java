/*
 * Login screen view that signs the user in through Facebook or Google, exchanges the provider
 * token for a server session, then loads app init data and opens the home activity. init reads the
 * last used provider from preferences, and enableLoginButtons uses it to choose between the full
 * set of provider buttons and a single button for the last provider. Both paths end in
 * loginWithToken. After a token login succeeds, the provider id is written back to preferences.
 * loadAppData then either finishes this activity and starts the home flow, or shows the buttons
 * again. Activity results reaching onActivityResult_2 are passed to the Facebook callback manager
 * and the Google login helper, which is how both sign-in flows return their tokens.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RedCarpetApplication;
import app.drabevia.redcarpet.activities.RCHomeActivity;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.AppInitData;
import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.entities.ESettingModel;
import biz.talrenor.platform.generic.shared.login.LoginInfo;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.GoogleAccountLogin;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EBaseApplication;
import ro.alvatra.androidlib.base.EBaseLinearView;
import ro.alvatra.androidlib.endpoints.EBaseServiceEndpoint;
import ro.alvatra.androidlib.endpoints.IDatastoreEndpoint;
import ro.alvatra.androidlib.i18n.Ei18n;

public class RCLoginView extends EBaseLinearView {
	/**
	 * Maps server result codes from a username/password login to localized messages, and is read
	 * only by handleCode.
	 */
	private Map<String, String> authCodeMsgMap;
	/**
	 * Created lazily on the first Facebook login and null until then, so onActivityResult_2 skips
	 * forwarding while it is null.
	 */
	private CallbackManager facebookCallbackManager;

	/**
	 * The two alternative panels: the full provider buttons, or the last-provider and switch
	 * buttons. Each branch of enableLoginButtons shows one and hides the other.
	 */
	private View loginButtonsLayout;
	private View switchLoginLayout;

	/**
	 * Preference key that holds the provider id of the last successful token login.
	 */
	private final String LAST_LOGIN_PROVIDER_PREF = "lastLoginProvider";
	/**
	 * Null means no remembered provider, and enableLoginButtons then shows every provider button.
	 * It is set after a successful token login and cleared by the switch buttons.
	 */
	private String lastLoginProvider;

	public RCLoginView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RCLoginView(Context context) {
		super(context);
		init();
	}

	private void init() {
		// Must be read before the enableLoginButtons call below, which branches on it.
		lastLoginProvider = EBaseAppContext.get(getActivity()).Prefs
				.getStringValue(LAST_LOGIN_PROVIDER_PREF);

		authCodeMsgMap = createAuthMsgMap();
		loginButtonsLayout = findViewById(R.id.login_buttons_layout);
		switchLoginLayout = findViewById(R.id.switch_login_layout);
		TextView infoMessageTV = ((TextView) findViewById(R.id.infoTextMessage));
		infoMessageTV.setText(RCi18n.CONSTANTS.loginInfoMessage());
		
		// Google login
		getBaseApplication().initGoogleAccountLogin(getActivity(), getGoogleLoginClientId());
		
		// Hidden here and shown again by enableLoginButtons on the next line.
		findViewById(R.id.login_options_layout).setVisibility(View.GONE);
		enableLoginButtons();
		
		// A missing package info only leaves the version label unset, because the exception is
		// printed and not rethrown.
		try {
			String versionName = getContext().getPackageManager()
					.getPackageInfo(getContext().getPackageName(), 0).versionName;
			((TextView) findViewById(R.id.appVersion)).setText("App. Version " + versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The main logo is scaled to the display width by setMainLogo.
		setMainLogo(R.mipmap.rc_logo_3);
		setSecondaryLogo(R.mipmap.rc_logo_signature_gold);
		((ImageView) findViewById(R.id.act_background_wallpaper))
				.setImageResource(R.mipmap.rc_login_background_3);
	}

	/**
	 * Protected so that a subclass can pass a different client id to the Google login helper.
	 */
	protected String getGoogleLoginClientId() {
		return getString(R.string.clientServerId);
	}
	
	/**
	 * Only codes "1" to "5" get messages. Any other code falls back to a "Code N" text in
	 * handleCode.
	 */
	private Map<String, String> createAuthMsgMap() {
		
		Map<String, String> errorCodesMessages = new HashMap<>();
		
		errorCodesMessages.put("4", getString(R.string.errorAlreadyLoggedIn));
		errorCodesMessages.put("3", getString(R.string.errorAccountAlreadyCreated));
		errorCodesMessages.put("2", getString(R.string.errorUnknownError));
		errorCodesMessages.put("1", getString(R.string.errorWrongUserOrPassword));
		errorCodesMessages.put("5", getString(R.string.errorUserExists));
		
		return errorCodesMessages;
	}
	
	/**
	 * Resolves strings through the activity rather than through the view's own context.
	 */
	private String getString(final int resId) {
		return getActivity().getString(resId);
	}

	/**
	 * Rebuilds the login options from lastLoginProvider on every call, so it can be run again
	 * after a failure in loadAppData or after a switch request. Each call sets the click listeners
	 * afresh, which replaces the earlier ones.
	 */
	protected void enableLoginButtons() {
		((TextView) findViewById(R.id.lastLoginOption)).setText(Ei18n.CONSTANTS.lastLoginOption());
		findViewById(R.id.login_options_layout).setVisibility(View.VISIBLE);

		if (lastLoginProvider == null) {
			final Button googleB = ((Button) findViewById(R.id.loginGoogleB));
			final Button fbB = ((Button) findViewById(R.id.loginFacebookB));

			final TextView authMessage = (TextView) findViewById(R.id.login_with_message);
			authMessage.setText(Ei18n.CONSTANTS.authenticationBy());
			
			googleB.setVisibility(View.VISIBLE);
			fbB.setVisibility(View.VISIBLE);
			authMessage.setVisibility(View.VISIBLE);
			loginButtonsLayout.setVisibility(View.VISIBLE);
			switchLoginLayout.setVisibility(View.GONE);
			// The terms block follows the flag set by setShowTermsAndConditionCheckbox, so a
			// subclass can hide it.
			updateTermsLayoutVisibility(showTermsAndConditionCheckbox);
			
			googleB.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// termsAccepted shows an alert and returns false when the box is unchecked,
					// which stops the login at this point.
					if (!termsAccepted()) return;
					loginWithGoogle();
				}
			});

			fbB.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!termsAccepted()) return;
						loginWithFacebook();
				}
			});
			
	    } else {
	    	
	    	final Button lastLoginButton = (Button) findViewById(R.id.login);
	    	final Button switchLoginButton = (Button) findViewById(R.id.switchAccount);
            
            switchLoginButton.setText(Ei18n.CONSTANTS.otherLoginOptions());
            // getLoginProviderName returns null for an unknown id, and setText(null) then leaves
            // the button with empty text.
            lastLoginButton.setText(getLoginProviderName(lastLoginProvider));
            
            ((TextView) findViewById(R.id.login_with_message)).setVisibility(View.GONE);
            
            loginButtonsLayout.setVisibility(View.GONE);
            switchLoginLayout.setVisibility(View.VISIBLE);

            updateTermsLayoutVisibility(false);
            
            // On this path the terms checkbox is hidden and termsAccepted() is never called. Only
            // the Facebook and Google ids start a login here. Any other stored id, such as
            // "yahoo.com" or "talrenor.biz", clears the choice and shows the full button set.
            lastLoginButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if ("facebook.com".equals(lastLoginProvider)) {
						loginWithFacebook();
					} else if ("www.google.com/accounts/o8/id".equals(lastLoginProvider)) {
						loginWithGoogle();
					} else {
						lastLoginProvider = null;
						enableLoginButtons();
					}
				}
			});
            
            // Forgets the provider only in memory. The stored preference keeps the old id until
            // the next successful token login overwrites it.
            switchLoginButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					lastLoginProvider = null;
					enableLoginButtons();
				}
			});
	    }
		
		// Runs on both branches, so the terms label handler is attached whichever panel is
		// visible.
		loadTermsCheck();
	}
	
	/**
	 * Clicking the terms label reads the server settings and opens the second entry of the
	 * loginTermsHtml setting list with an ACTION_VIEW intent.
	 */
	private void loadTermsCheck() {
		final CheckBox termsCheckBox = (CheckBox)findViewById(R.id.termsCheckbox);
		final TextView termsLabel = (TextView)findViewById(R.id.termsLabel);
		termsCheckBox.setVisibility(View.VISIBLE);

		termsLabel.setText(Html.fromHtml(RCi18n.CONSTANTS.loginTermsCheckMessage()));
		termsCheckBox.setVisibility(View.VISIBLE);
		termsLabel.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				ActionRequest request = new ActionRequest("readSettings");
				EBaseAppContext.getDSEndpoint(getActivity()).executeAction(request, new NAsyncCallback<ActionResponse>() {
					
					@Override
					public void onSuccess(ActionResponse result, String loadingErrorMessage) {
						// A false result from handleResponseInfo leads to the same toast as a
						// failed request.
						if (EAndroidUtils.handleResponseInfo(getActivity(), result.getResponseInfo())) {
							List<String> pairs = ESettingModel.getSettingsList(
									"loginTermsHtml", 
									result.getParams(), new LinkedList<String>());
							// Fewer than two entries makes the click do nothing, and no error is
							// shown.
							if (pairs == null || pairs.size() < 2)
								return;
							String title = pairs.get(0);
							String termsAndConditionsLinkHtml = pairs.get(1);
							String url = termsAndConditionsLinkHtml;

							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(url));
							getActivity().startActivity(i);
						} else {
							showError();
						}
					}
					
					@Override
					public void onFailure(Throwable caught, String loadingErrorMessage) {
						super.onFailure(caught, loadingErrorMessage);
						showError();
					}
					
					private void showError() {
						EAndroidUtils.toast(getActivity(), "Could not load terms and conditions. Please check your internet connection and try again.");
					}
				});	
			}
		});
	}
	
	/**
	 * Turns a stored provider id into the label for the last-login button. The "talrenor.biz" id
	 * maps to the application label, and any unknown id maps to null.
	 */
	private String getLoginProviderName(final String provider) {
		
		if ("www.google.com/accounts/o8/id".equals(provider)) {
			return "Google";
		} else if ("facebook.com".equals(provider)) {
			return "Facebook";
		} else if ("yahoo.com".equals(provider)) {
			return "Yahoo";
		} else if ("twitter.com".equals(provider)) {
			return "Twitter";
		} else if ("talrenor.biz".equals(provider)) {
			return getApplicationName(getContext());
		}
		
		return null;
	}
	
	public static String getApplicationName(Context context) {
	    ApplicationInfo applicationInfo = context.getApplicationInfo();
	    int stringId = applicationInfo.labelRes;
	    // A labelRes of 0 means the label was given as a literal, so nonLocalizedLabel is read
	    // instead of a string resource.
	    return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
	}

	/**
	 * Requests the email and public_profile read permissions, then registers the callback.
	 * Facebook delivers the result only when onActivityResult_2 feeds facebookCallbackManager,
	 * which happens after this method returns. On success the access token goes to loginWithToken
	 * with the Facebook provider id. An error shows a toast, and a cancel leaves the screen
	 * unchanged.
	 */
	private void loginWithFacebook() {
		if (facebookCallbackManager == null) {
			facebookCallbackManager = CallbackManager.Factory.create();
		}
		LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList("email", "public_profile"));
		
		LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {

			@Override
			public void onSuccess(LoginResult result) {
				AccessToken tokenData = result.getAccessToken();
				Log.i(TAG_LOG, "Facebook login data: " + tokenData.getUserId() + " / " + tokenData.getApplicationId());
				loginWithToken(tokenData.getToken(), "facebook.com");
			}
			
			@Override
			public void onError(FacebookException error) {
				error.printStackTrace();
				EAndroidUtils.toast(getActivity(), Ei18n.CONSTANTS.unableToSignInErrMsg("Facebook"));
			}
			
			@Override
			public void onCancel() {
			}
		});
	}

	private void loginWithGoogle() {
		// The helper was set up in init with the client id, and its account picker result comes
		// back through onActivityResult_2.
		getBaseApplication().getGoogleAccountLogin().chooseAccountAndGetToken(new GoogleAccountLogin.RetrievTokenCallback() {
			
			@Override
			public void onGetToken(String token) {
				loginWithToken(token, "www.google.com/accounts/o8/id");
			}
			
			@Override
			public void onError(Throwable exc) {
				EAndroidUtils.handleDefaultExceptions(getActivity(), exc, true);
				// The exception may be null, hence the check before printing.
				if (exc != null)
					exc.printStackTrace();
			}
		});
	}

	/**
	 * Returns true at once when the checkbox is turned off by the flag. Otherwise it returns the
	 * checkbox state and shows an alert when the box is unchecked.
	 */
	private boolean termsAccepted() {
		if (!showTermsAndConditionCheckbox) return true;
		boolean terms = ((CheckBox) findViewById(R.id.termsCheckbox)).isChecked();
		if (!terms) {
			EDialogUtils.showAlert(getActivity(), Ei18n.CONSTANTS.termsAndConditions(), Ei18n.CONSTANTS.loginTermsCheckMsg());
		}
		return terms;
	}

	/**
	 * Defaults to true. The setter updates this flag and the visible terms layout together.
	 */
	private boolean showTermsAndConditionCheckbox = true;
	protected void setShowTermsAndConditionCheckbox(boolean showTermsAndConditionCheckbox) {
		this.showTermsAndConditionCheckbox = showTermsAndConditionCheckbox;
		updateTermsLayoutVisibility(showTermsAndConditionCheckbox);
	}
	/**
	 * Does nothing when the inflated layout has no termsLayout view.
	 */
	private void updateTermsLayoutVisibility(boolean show) {
		final View viewTL = findViewById(R.id.termsLayout);
		if (viewTL != null) {
			findViewById(R.id.termsLayout).setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public int getLayoutInflationId() {
		return R.layout.rc_login_view;
	}

	/**
	 * Passes every result to the Facebook callback manager, the superclass and the Google login
	 * helper, without checking request codes, and always reports it as handled. Each helper is
	 * skipped while it is still null.
	 */
	@Override
	public boolean onActivityResult_2(int requestCode, int resultCode, Intent data) {
		if (facebookCallbackManager != null) {
			facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult_2(requestCode, resultCode, data);
			
		if (getBaseApplication().getGoogleAccountLogin() != null) {
			getBaseApplication().getGoogleAccountLogin().handleActivityResult(requestCode, resultCode, data);
		}
		return true;
	}
	
	private RedCarpetApplication getBaseApplication() {
		return RedCarpetApplication.get(getContext());
	}

	/**
	 * Reads app init data and either completes the login or goes back to the login buttons. It
	 * succeeds only when checkSession accepts the profile, the profile is non-null and its email
	 * is not "guest". Then it stores the settings and login data, notifies the application,
	 * finishes this activity and starts the home flow. Every other outcome calls
	 * enableLoginButtons.
	 */
	protected void loadAppData() {
		IDatastoreEndpoint dsEndpoint = EBaseAppContext.getDSEndpoint(getActivity());
		if (dsEndpoint instanceof EBaseServiceEndpoint) {
			((EBaseServiceEndpoint) dsEndpoint).setUiContext(null);
		}
		dsEndpoint.readAppInitData(new NAsyncCallback<AppInitData>() {

			@Override
			public void onSuccess(AppInitData appInitData, String msg) {
				checkSessionAndStart(appInitData);
			}

			private void checkSessionAndStart(AppInitData appInitData) {
				if (appInitData == null) {
					EDialogUtils.showAlert(
							getActivity(), "Error", "Unable to load app data: null");
					enableLoginButtons();
				} else if (SessionManager.checkSession(appInitData.getLoginData().userProfile)) {
					if (appInitData.getLoginData().userProfile != null) {
						Log.i(TAG, "User auth: " + appInitData.getLoginData().userProfile.getEmail());
						if ("guest".equals(appInitData.getLoginData().userProfile.getEmail())) {
							EDialogUtils.showAlert(getActivity(), "", "There was an issue loading app data: user not authenticated!");
							enableLoginButtons();
							return;
						}
						ApplicationContext.Settings = appInitData.getSettings();
						SessionManager.initLoginData(appInitData.getLoginData());
						RedCarpetApplication.get(getActivity()).onLogin(getActivity());
						// The finishing activity is still used by startActivityFlow to launch the
						// home screen with no transition animation.
						getActivity().finish();
						startActivityFlow();
					} else {
						enableLoginButtons();
						EAndroidUtils.showErrorDialogByRole(getActivity(),
								"Error loading app init data: null", null);
					}
				} else {
					enableLoginButtons();
				}
			}
			
			@Override
			public void onFailure(Throwable caught, String msg) {
				super.onFailure(caught, msg);

				// Both branches offer a retry that calls loadAppData again. Only a non-connection
				// error also invalidates the user profile. In either case the buttons are enabled
				// again behind the dialog.
				if (EAndroidUtils.isConnectionIssueException(caught)) {
					EDialogUtils.showConfirmationDialog(getActivity(),
							Ei18n.CONSTANTS.connectionLost(), 
							Ei18n.CONSTANTS.internetOfflineCheckWarnMsg(),
							Ei18n.CONSTANTS.retry(),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									loadAppData();
								}
							});
				} else {
					EDialogUtils.showConfirmationDialog(getActivity(),
							Ei18n.CONSTANTS.connectionLost(), 
							Ei18n.CONSTANTS.requestNotCompletedWarnMsg(),
							Ei18n.CONSTANTS.retry(),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									loadAppData();
								}
							});
					SessionManager.invalidateUserProfile();
				}
				enableLoginButtons();
			}
		});
	}

	protected void startActivityFlow() {
		getActivity().startActivity(new Intent(getContext(), RCHomeActivity.class));
		getActivity().overridePendingTransition(0, 0);
	}

	/**
	 * Clears application state and the current profile before SessionManager exchanges the
	 * provider token. Only on success is the provider remembered, both in memory and in
	 * preferences, and loadAppData run.
	 */
	protected void loginWithToken(final String token, final String loginProviderId) {
		
		RedCarpetApplication.get(getContext()).reset();
		SessionManager.invalidateUserProfile();
		
		SessionManager.loginWithToken(getActivity(), token, loginProviderId, new NAsyncCallback<Void>() {

			@Override
			public void onSuccess(Void ret, String msg) {
				lastLoginProvider = loginProviderId;
				EBaseAppContext.get(getContext()).Prefs.writeString(LAST_LOGIN_PROVIDER_PREF, lastLoginProvider);
				loadAppData();
			}
		});
	}

	private void onLogoutHandle(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Returns true for "OK" and for "4", so the login continues. Any other code shows its mapped
	 * message, or "Code " followed by the code when it has no mapping, and returns false. For
	 * example, "1" shows the wrong user or password text, and a null code looks up nothing and
	 * shows "Code null".
	 */
	private boolean handleCode(String code) {
		String s = authCodeMsgMap.get(code);
		if (code != null && code.equals("OK")) {
			return true;
		}
		if (code != null && code.equals("4")) {
			return true;
		}
		if (s != null && code != null) {
			EAndroidUtils.handleFailure(getActivity(), s);
		} else {
			EAndroidUtils.handleFailure(getActivity(), "Code " + code);
		}

		return false;
	}

	/**
	 * Decodes only the bitmap bounds, then scales the image to the display width while keeping its
	 * aspect ratio. For example, a 500x200 image on a display 1080 pixels wide gives a ratio of
	 * 2.16 and a 1080x432 drawable.
	 */
	protected void setMainLogo(final int resourceId) {
		// Calculate the image ratio of the loaded drawable
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), resourceId, options);

		int intrinsicWidth = options.outWidth;
		int intrinsicHeight = options.outHeight;
		
        final Display display = getActivity().getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        

		double ratio = Double.valueOf(size.x)
				/ intrinsicWidth;
		BitmapDrawable drawable = EBaseApplication.BitmapUtils.getDrawable(
				getResources(),
				resourceId,
				size.x * 1,
				(int) (intrinsicHeight * 1 * ratio));
		ImageView iv = (ImageView) findViewById(R.id.logo_image);
		iv.setImageDrawable(drawable);
	}
	
	protected void setSecondaryLogo(final int resourceId) {
		ImageView iv = (ImageView) findViewById(R.id.secondaryLogo);
		// A resource id of 0 or less hides the secondary logo instead of loading it.
		if (resourceId > 0) {
			iv.setImageResource(resourceId);
			iv.setVisibility(View.VISIBLE);
		} else {
			iv.setVisibility(View.GONE);
		}
	}

	/**
	 * Username and password login. A non-null result passes its message through handleCode and, if
	 * the code is accepted, loads app data. A null result or a failed call reports a generic
	 * failure.
	 */
	protected void login(String username, String password) {
		EBaseAppContext
		.getAuthEndpoint(getContext())
		.login(username, password, new NAsyncCallback<LoginInfo>() {

			@Override
			public void onSuccess(LoginInfo result, String msg) {
				if (result != null) {
					if (!handleCode(result.message)) {
						return;
					}

					Log.i(TAG_LOG, "Logged in: " + result.message);
					Log.i(TAG_LOG, "Contact: " + result.userContact);
					
					try {
						loadAppData();
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					EAndroidUtils.handleFailure(getActivity());
				}
			}

			
			@Override
			public void onFailure(Throwable caught, String msg) {
				super.onFailure(caught, msg);
				EAndroidUtils.handleFailure(getActivity());
			}
		});
	}
}
