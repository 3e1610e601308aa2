/*
 * Static helpers that build and show themed Android dialogs: alerts, confirmations, option and
 * prompt dialogs, sign-in/sign-up forms, a progress dialog and an action menu. Most methods first
 * require a live Activity; when the context is not an Activity, or the Activity is finishing or
 * destroyed, they show nothing and return null. Each themed builder takes its style from
 * getDialogsTheme, which reads the app context's theme provider. The prompt and auth dialogs
 * replace the positive button's click listener after show() so that input can be checked first,
 * and the dialog is closed only once that check passes.
 */
package ro.alvatra.androidlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import biz.talrenor.platform.generic.shared.Utils;

import java.util.Date;
import java.util.List;

import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EBaseLoginActivity;
import ro.alvatra.androidlib.views.EActionMenuView;

public class EDialogUtils {

	private static AlertDialog errorDialog;

	/**
	 * Shows a titled message with an OK button whose handler does nothing, so the button simply
	 * closes the dialog; returns null when there is no usable Activity.
	 */
	public static AlertDialog showAlert(Context context, String title, String message) {
		if (!(context instanceof Activity)) {
			return null;
		}
		Activity activity = (Activity) context;
		if (!activity.isFinishing() && !activity.isDestroyed()) {
			return new AlertDialog.Builder(context, getDialogsTheme(context)).setTitle(title).setMessage(message)
					.setPositiveButton("OK", new OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

						}
					}).show();
		} else
			return null;
	}

	/**
	 * Unlike the overload above, the dialog is not cancelable, so back or an outside tap will not
	 * close it; it closes only through OK, which also runs the given listener.
	 */
	public static AlertDialog showAlert(Context context, String title, String message, OnClickListener listener) {
		if (!(context instanceof Activity)) {
			return null;
		}
		Activity activity = (Activity) context;
		if (!activity.isFinishing() && !activity.isDestroyed()) {
			return new AlertDialog.Builder(context, getDialogsTheme(context)).setTitle(title).setMessage(message)
					.setPositiveButton("OK", listener).setCancelable(false).show();
		} else
			return null;
	}

	public static AlertDialog showConfirmationDialog(Context context, String title, String message, OnClickListener yesListener) {
		return showConfirmationDialog(context, title, message, null, yesListener);
	}

	/**
	 * A null actionName labels the positive button with the platform's localized "yes". The
	 * negative button has no listener and only closes the dialog.
	 */
	public static AlertDialog showConfirmationDialog(Context context, String title, String message, String actionName,
			OnClickListener yesListener) {
		if (!(context instanceof Activity)) {
			return null;
		}
		Activity activity = (Activity) context;
		if (!activity.isFinishing() && !activity.isDestroyed()) {
			AlertDialog dialog = new AlertDialog.Builder(context, getDialogsTheme(context)).setTitle(title).setMessage(message)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setPositiveButton(actionName != null ? actionName : context.getString(android.R.string.yes), yesListener)
					.setNegativeButton(android.R.string.no, null).show();
			// The button exists only after show(), so its text color can be set only after the
			// dialog is displayed.
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.grey));
			return dialog;
		} else
			return null;
	}

	/**
	 * Creates one button per option, up to three: index 0 goes to the negative slot, 1 to neutral
	 * and 2 to positive. For example, {"Save","Discard","Cancel"} puts "Save" on the negative
	 * slot, and the callback receives ("Save", 0).
	 */
	public static AlertDialog showOptionsDialog(final Context context, String title, String message, final String[] options,
			final MultiplePromptCallback callback) {
		if (!(context instanceof Activity)) {
			return null;
		}
		Activity activity = (Activity) context;
		if (!activity.isFinishing() && !activity.isDestroyed()) {
			AlertDialog dialog = new AlertDialog.Builder(context, getDialogsTheme(context)).create();
			dialog.setTitle(title);
			dialog.setMessage(message);

			int[] buttons = new int[] { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL,
					DialogInterface.BUTTON_POSITIVE };
			for (int i = 0; i < options.length; i++) {
				// The loop index is copied into a final local because the anonymous listener can
				// only capture final variables; each button then reports its own option and index.
				final int index = i;
				dialog.setButton(buttons[i], options[i], new OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						callback.onAction(options[index], index);
					}
				});
			}
			dialog.show();
			return dialog;
		}
		return null;
	}

	/**
	 * Any exception thrown while building or showing the dialog is swallowed, and null is
	 * returned, just as when no usable Activity is given.
	 */
	public static AlertDialog showErrorDialog(Context context, String message) {
		try {
			if (!(context instanceof Activity)) {
				return null;
			}
			Activity activity = (Activity) context;
			if (!activity.isFinishing() && !activity.isDestroyed()) {
				// The current time is put in the title so that repeated warnings can be told
				// apart.
				String date = EAndroidUtils.FULL_DATE_FORMAT.format(new Date());
				return new AlertDialog.Builder(context, getDialogsTheme(context)).setTitle("Warning (" + date + ")").setMessage(message)
						.setPositiveButton("OK", new OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {

							}
						}).show();
			}
		} catch (Exception e) {
		}
		return null;
	}

	public static AlertDialog showCancelDialog(Context context, String title, String message, OnClickListener yesListener) {
		if (!(context instanceof Activity)) {
			return null;
		}
		Activity activity = (Activity) context;
		if (!activity.isFinishing() && !activity.isDestroyed()) {
			return  new AlertDialog.Builder(context, getDialogsTheme(context)).setTitle(title).setMessage(message)
					.setPositiveButton(android.R.string.yes, yesListener)
					.setNegativeButton(android.R.string.no, new OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {

						}
					}).show();
		} else
			return null;
	}
	
	/**
	 * Shows a single "yes" button with the given listener and no negative button.
	 */
	public static AlertDialog showAcceptDialog(Context context, String title, String message, OnClickListener listener) {
		if (!(context instanceof Activity)) {
			return null;
		}
		Activity activity = (Activity) context;
		if (!activity.isFinishing() && !activity.isDestroyed()) {
			return  new AlertDialog.Builder(context, getDialogsTheme(context)).setTitle(title).setMessage(message)
					.setPositiveButton(android.R.string.yes, listener).show();
		} else
			return null;
	}

	/**
	 * Like the two-argument cancel dialog, but the caller also handles the "no" choice, and the
	 * negative button's text is greyed after show().
	 */
	public static AlertDialog showCancelDialog(Context context, String title, String message, OnClickListener yesListener,
			OnClickListener noListener) {
		if (!(context instanceof Activity)) {
			return null;
		}
		Activity activity = (Activity) context;
		if (!activity.isFinishing() && !activity.isDestroyed()) {
			AlertDialog dialog =  new AlertDialog.Builder(context, getDialogsTheme(context)).setTitle(title).setMessage(message)
					.setPositiveButton(android.R.string.yes, yesListener)
					.setNegativeButton(android.R.string.no, noListener).show();
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.grey));
			return dialog;
		} else
			return null;
	}

	/**
	 * Takes an Activity directly, so unlike the methods above there is no instanceof check; only
	 * the finishing and destroyed states are tested.
	 */
	public static AlertDialog showPromptDialog(final Activity activity, String title, String hint, String value,
			final PromptCallback callback) {
		if (!activity.isFinishing() && !activity.isDestroyed()) {
			final View promptDialogView = activity.getLayoutInflater().inflate(R.layout.simple_prompt_dialog, null);
			final EditText textInput = (EditText) promptDialogView.findViewById(R.id.simple_prompt_text_input);

			textInput.setHint(hint);
			textInput.setText(value);

			final AlertDialog dialog = new AlertDialog.Builder(activity, getDialogsTheme(activity)).setTitle(title).setView(promptDialogView)
					.setPositiveButton("OK", new OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							// keep empty to add custom handler in order to avoid auto-closing dialogs upon click
						}
					}).setNegativeButton(android.R.string.cancel, new OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {

						}
					}).show();
			
			// Replacing the button's View listener after show() bypasses the automatic dismiss of
			// AlertDialog buttons. The dialog closes only when the callback returns true, so the
			// callback can reject a value and keep the prompt open.
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					if (callback.onAction(textInput.getText().toString())) {
						dialog.dismiss();
					}

				}
			});

			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.grey));
			return dialog;
		} else
			return null;
	}

	/**
	 * Shows up the combo authentication dialog alowing the signIn/signUp
	 * operation
	 */
	public static void showAuthDialog(final Activity context, final EBaseLoginActivity.AuthCallback authCallback) {
		if (!context.isFinishing() && !context.isDestroyed()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context, getDialogsTheme(context));
			builder.setTitle(context.getString(R.string.chooseAction)).setItems(R.array.loginDialogOptions,
					new DialogInterface.OnClickListener() {

						// Item 0 of the options array opens the login form; any other item opens
						// the sign-up form.
						public void onClick(DialogInterface dialog, int which) {
							if (which == 0) {
								showAuthDialog(context, true, authCallback);
							} else {
								showAuthDialog(context, false, authCallback);
							}
						}
					});
			builder.create().show();
		}
	}

	/**
	 * Shows up the authentication dialog for specified operation signIn/signUp.
	 */
	public static void showAuthDialog(final Activity context, final boolean login, final EBaseLoginActivity.AuthCallback authCallback) {
		if (!context.isFinishing() && !context.isDestroyed()) {
			final String title = context.getString(login ? R.string.login : R.string.signUp);
			final View loginSignupView = context.getLayoutInflater().inflate(R.layout.login_signup, null);
			final EditText emailText = (EditText) loginSignupView.findViewById(R.id.login_signup_email);
			final EditText passwordText = (EditText) loginSignupView.findViewById(R.id.login_signup_password);
			final CheckBox rememberMe = (CheckBox) loginSignupView.findViewById(R.id.login_signup_remember_me);
			// Remember-me is shown only for login. Only login pre-fills the fields from stored
			// preferences, so sign-up always starts with empty fields.
			rememberMe.setVisibility(login ? View.VISIBLE : View.GONE);
			if (login) {
				autoCompleteFields(emailText, passwordText, context);
			}
			// Pressing the keyboard's done action only runs validation, which shows field errors;
			// it does not submit, and the callback is reached only through the positive button.
			passwordText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					if (actionId == EditorInfo.IME_ACTION_DONE) {
						return validate(passwordText, emailText, context);
					}
					return false;
				}
			});
			
			final AlertDialog dialog = new AlertDialog.Builder(context, getDialogsTheme(context)).setTitle(title)
					.setView(loginSignupView)
					.setPositiveButton(title, new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							// Will be override below to avoid auto-dismiss
						}
					}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {

						}
					}).show();

			// Overrides the positive button after show() so that invalid input leaves the dialog
			// open with its error messages. On valid input the email is stored when remember-me is
			// checked; the login or sign-up callback then gets the email and password, and the
			// dialog is dismissed.
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// Validation
					if (validate(passwordText, emailText, context)) {
						// SignIn/SignUp
						if (rememberMe.isChecked()) {
							rememberFieldValues(emailText, context);
						}
						if (login) {
							authCallback.onLogin(emailText.getText().toString(), passwordText.getText().toString());
						} else {
							authCallback.onSignUp(emailText.getText().toString(), passwordText.getText().toString());
						}
						dialog.dismiss();
					}
				}
			});
		}
	}

	/**
	 * The dialog is indeterminate and not cancelable, so the caller must keep the returned
	 * ProgressDialog and dismiss it itself.
	 */
	public static ProgressDialog showModelProgressDialog(Activity activity) {
		ProgressDialog pd = new ProgressDialog(activity);
		pd.setMessage("Please wait");
		pd.setIndeterminate(true);
		pd.setCancelable(false);
		pd.show();
		return pd;
	}
	
	// ----------- details ---------------
	
	// Only the email is remembered. The password is stored empty, which also clears one kept before.
	private static void rememberFieldValues(EditText emailText, Activity context) {
		EBaseAppContext.ContextPrefs prefs = EBaseAppContext.get(context).Prefs;
		prefs.writeStrings(new String[] { "rememberedEmail", "rememberedPassword" }, new String[] {
				emailText.getText().toString(), "" });
	}

	/**
	 * Fills both fields from the stored preference keys that rememberFieldValues writes.
	 */
	private static void autoCompleteFields(EditText emailText, EditText passswordText, Context context) {
		EBaseAppContext.ContextPrefs prefs = EBaseAppContext.get(context).Prefs;
		emailText.setText(prefs.getStringValue("rememberedEmail"));
		passswordText.setText(prefs.getStringValue("rememberedPassword"));
	}

	/**
	 * The && short-circuits: an empty email fails at once, and the password is not checked, so
	 * only the email error is shown.
	 */
	private static boolean validate(EditText passwordText, EditText emailText, Context context) {
		return validateUsername(emailText, context) && validatePassword(passwordText, context);
	}

	private static boolean validateUsername(EditText emailText, Context context) {
		// Only emptiness is checked; any non-empty text, such as "a", passes as an email.
		boolean validated = !TextUtils.isEmpty(emailText.getText().toString());
		if (!validated) {
			emailText.setError(context.getString(R.string.emailValidationMsg));
		}
		return validated;
	}

	private static boolean validatePassword(EditText passwordText, Context context) {
		// The password is trimmed before it is counted, so "  abc12  " has 5 characters after
		// trimming and fails the 6-character minimum, while "abc123" passes.
		boolean validated = passwordText.getText().toString().trim().length() >= 6;
		if (!validated) {
			passwordText.setError(context.getString(R.string.passwordValidationMsg));
		}
		return validated;
	}

	public interface PromptCallback {

		/**
		 * 
		 * @param value
		 *            the text value
		 * @return true if the dialog should be closed, false to wait for
		 *         another action.
		 */
		public boolean onAction(String value);
	}

	public interface MultiplePromptCallback {

		/**
		 * 
		 * @param value
		 *            the text value of the pressed button
		 * @param buttonIndex
		 *            the index of the pressed button
		 */
		public void onAction(String value, int buttonIndex);
	}

	/**
	 * Describes one entry of an action menu. The no-argument constructor builds a separator with
	 * isSplitter set, while the other constructors set an id, a name and a click listener, plus an
	 * optional icon name or icon resource.
	 */
	public static class ActionItem {

		public String id;
		public String name;
		public String icon;
		public View.OnClickListener listener;
		public int iconRes;
		/**
		 * New items start gray and enabled unless the caller changes these public fields.
		 */
		public int iconColorFilter = Color.GRAY;
		public boolean enabled = true;
		public boolean isSplitter;

		public ActionItem(String id, String name, String icon, View.OnClickListener listener) {
			this.id = id;
			this.name = name;
			this.listener = listener;
			this.icon = icon;
		}

		public ActionItem(String id, String name, View.OnClickListener listener) {
			this.id = id;
			this.name = name;
			this.listener = listener;
		}

		public ActionItem(String id, String name, int res, View.OnClickListener listener) {
			this.id = id;
			this.name = name;
			this.listener = listener;
			this.iconRes = res;
		}
		
		public ActionItem() {
			isSplitter = true;
		}
		
		/**
		 * Calling click on an item without a listener does nothing.
		 */
		public void click(View v) {
			if (this.listener != null) {
				listener.onClick(v);
			}
		}

	}

	/**
	 * Shows the given actions in a dialog, with an optional title
	 */
	public static AlertDialog showActionsDialog(final Activity activity, List<ActionItem> actions, String titleText) {
		if (!activity.isFinishing() && !activity.isDestroyed()) {
			// Uses the fixed ActionsDialog style rather than getDialogsTheme, and a custom
			// centered white title only when titleText is not empty.
			final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.ActionsDialog);

			final EActionMenuView actionMenu = new EActionMenuView(activity);
			actionMenu.setActions(actions);

			if (!Utils.isEmpty(titleText)) {
				TextView titleView = new TextView(activity);
				titleView.setText(titleText);
				titleView.setPadding(10, 10, 10, 10);
				titleView.setGravity(Gravity.CENTER);
				titleView.setTextColor(Color.WHITE);
				titleView.setTextSize(18.0f);
				titleView.setGravity(Gravity.CENTER);
				builder.setCustomTitle(titleView);
			}

			builder.setView(actionMenu);
			final AlertDialog dialog = builder.show();
			
			// The window background must be changed after show(), because getWindow() is used here
			// only once the dialog is displayed; making it transparent leaves only the action menu
			// view visible.
			dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
			
			// Any action click closes the dialog. This listener is set after show() because it
			// needs the final dialog reference.
			actionMenu.setActionClickListener(new EActionMenuView.ActionClickListener() {
				
				@Override
				public void onActionClick(View view, ActionItem action) {
					dialog.dismiss();
				}
			});
			
			return dialog;
		}
		return null;

	}

	/**
	 * Returns the app context's dialog theme id when one is set and non-negative; a negative id, a
	 * missing theme provider or a missing app context all fall back to AlertDialogTheme.
	 */
	public static int getDialogsTheme(Context context) {
		EBaseAppContext ctx = EBaseAppContext.get(context);
		if (ctx != null && ctx.HasTheme != null) {
			return (ctx.HasTheme.getDialogThemeId() >= 0) ? ctx.HasTheme.getDialogThemeId() : R.style.AlertDialogTheme;
		} else
			return R.style.AlertDialogTheme;
	}
}
