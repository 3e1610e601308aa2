/*
 * Static helpers for an Android client: theme and view utilities, permission prompts, date and
 * number formatting, language override, file writing, HTTP calls and uploads. Server results pass
 * through the handle* methods, which decide success and send failures to showErrorDialogByRole;
 * that method uses the current user profile to choose between a short toast and a full debug
 * dialog. Network work runs on AsyncTask background threads and reports back through
 * NAsyncCallback on the main thread. executeHttpRequest shares one static HTTP client whose cookie
 * store is replaced with WebView cookies on each call. The upload tasks wrap the blocking upload
 * methods. setFileAuthorityProvider must be called before screenshots are shared, because
 * getLocalBitmapUri passes that authority to FileProvider.
 */
package ro.alvatra.androidlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.text.Spanned;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.drabevia.platform.generic.server.core.advanced.api.gson.AWSLambdaServiceCommunication;
import app.drabevia.platform.generic.server.core.advanced.api.gson.AbstractServiceCommunication;
import app.drabevia.platform.generic.server.core.advanced.api.gson.ApiProtocolManager;

import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.SessionExpiredException;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;
import biz.talrenor.platform.generic.shared.protocol.ImageUploadDataRequest;

import com.google.gson.Gson;
import com.google.gwt.user.client.rpc.IncompatibleRemoteServiceException;
import com.google.gwt.user.client.rpc.InvocationException;
import com.google.gwt.user.client.rpc.SerializationException;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EBaseApplication;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.views.ActionHandler;

public class EAndroidUtils {

	private static final String TAG_LOG = "EAndroidUtils";
	/**
	 * Preference key under which setSettingLanguage stores the user's language override in the
	 * default SharedPreferences.
	 */
	public static final String SETTINGS_OVERRIDE_LANGUAGE = "OverrideLanguage";
	/**
	 * Preference key holding the epoch milliseconds at which the user last pressed "remind me
	 * later" in the update dialog.
	 */
	public static final String REMIND_APP_UPDATE_SET_TIME = "REMIND_APP_UPDATE_SET_TIME";
	/**
	 * These formatters use the default locale and time zone at the moment the class is loaded.
	 */
	public static final DateFormat DATE_TIME_FULL_FORMAT = new SimpleDateFormat("d MMMM yyyy, HH:mm:ss z");
	public static final DateFormat DATE_TIME_HOURS_FORMAT = new SimpleDateFormat("d MMM, HH:mm");
	public static final SimpleDateFormat FULL_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");


	/**
	 * One client is shared by every executeHttpRequest call. Its cookie store is replaced at the
	 * start of each request, so cookies from one call carry over only through the WebView
	 * CookieManager or the JSESSIONID query parameter.
	 */
	static DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
	/**
	 * Stays null until setFileAuthorityProvider is called. getLocalBitmapUri needs a non-null
	 * value to build a content URI.
	 */
	private static String fileAuthorityProvider = null;

	/**
	 * A negative theme id means no theme is set, and the activity keeps its manifest theme.
	 * Android applies setTheme only to views created afterwards, so this call belongs before
	 * setContentView.
	 */
	public static void loadActivityThemeFromAppContext(Activity activity) {
		EBaseAppContext ctx = EBaseAppContext.get(activity);
		if (ctx != null && ctx.HasTheme != null) {
			int themeId = ctx.HasTheme.getThemeId();
			if (themeId >= 0) {
				activity.setTheme(themeId);

			}
		}
	}

	/**
	 * resolveAttribute follows references (resolveRefs is true), and the resolved color value is
	 * read from TypedValue.data.
	 */
	public static int getColorFromAttr(Context context, int attrColor) {
		TypedValue color = new TypedValue();
		context.getTheme().resolveAttribute(attrColor, color, true);
		return color.data;
	}

	/**
	 * Returns a window of items from fullList, centred on the element whose key equals the central
	 * instance's key. A null list gives an empty list, and itemsAround of -1 returns a copy of the
	 * whole list.
	 */
	public static <T extends ObjectModel> LinkedList<T> substringAround(T centralInstance, List<T> fullList, int itemsAround) {
		if (fullList == null) {
			return new LinkedList<T>();
		}
		if (itemsAround == -1) {
			return new LinkedList<T>(fullList);
		}
		int startIndex = 0;
		int endIndex = 0;
		int itemIdx = -1;
		// Linear scan for the central key. If no key matches, itemIdx ends at the last index, so
		// the window is taken around the tail of the list.
		for (T t : fullList) {
			itemIdx++;
			if (t.getKey() != null && t.getKey().equals(centralInstance.getKey())) {
				break;
			}
		}
		// subList's end is exclusive, so the window has itemsAround items before the centre and
		// itemsAround-1 after it. Example: size 10, centre at index 5, itemsAround 2 gives start 3
		// and end 7, which is indices 3 to 6.
		startIndex = Math.max(0, itemIdx - itemsAround);
		endIndex = Math.min(fullList.size(), itemIdx + itemsAround);

		LinkedList<T> items = new LinkedList(fullList.subList(startIndex, endIndex));
		return items;
	}


	/**
	 * Returns true only when every result is PERMISSION_GRANTED. An empty array counts as not
	 * granted, which happens when the permission request is interrupted. Otherwise it shows a
	 * dialog and returns false. Both buttons finish the activity. The positive button also opens
	 * this app's system settings page, where the user can grant the permissions by hand.
	 */
	public static boolean checkPermissionsOrShowSettings(Activity context, String promptMessage, int[] grantResults) {
		boolean allPermitted = grantResults.length != 0;
		for (int i = 0; i < grantResults.length; i++) {
			if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
				allPermitted = false;
			}
		}
		if (!allPermitted) {
			// A null prompt falls back to the localized generic message.
			if (promptMessage == null) {
				promptMessage = Ei18n.CONSTANTS.allowRequestedPermissionsMsg();
			}
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					context.finish();
					openSystemSettingsActivity(context);
				}
			};

			new AlertDialog.Builder(context, EDialogUtils.getDialogsTheme(context))
					.setTitle(Ei18n.CONSTANTS.permissions())
					.setMessage(promptMessage)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setPositiveButton(Ei18n.CONSTANTS.openSettings(), dialogClickListener)
					.setNegativeButton(Ei18n.CONSTANTS.Cancel(), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							context.finish();
						}
					}).show();
			return false;
		}
		return true;
	}

	/**
	 * Same all-granted rule as above, without any UI. An empty array such as {} gives false, and
	 * {GRANTED, DENIED} gives false.
	 */
	public static boolean checkPermissions(int[] grantResults) {
		boolean allPermitted = grantResults.length != 0;
		for (int i = 0; i < grantResults.length; i++) {
			if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
				allPermitted = false;
			}
		}
		return allPermitted;
	}

	public static void openSystemSettingsActivity(Activity activity) {
		// The "package:" URI points the app-details settings screen at this application. NEW_TASK
		// lets the screen open even though the calling activity is finishing.
		Intent showPermissionsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
		showPermissionsIntent.addCategory(Intent.CATEGORY_DEFAULT);
		showPermissionsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(showPermissionsIntent);
	}

	/**
	 * The animation has no fill-after, so the view dims to 80% for 100 ms and then goes back to
	 * full opacity.
	 */
	public static void animteClickFade(View view) {
		AlphaAnimation anim = new AlphaAnimation(1.0f, 0.8f);
		anim.setDuration(100);
		view.startAnimation(anim);
	}

	/**
	 * setFillAfter keeps the final alpha after the short animation: 0.4 makes the view look
	 * disabled, and 1.0 restores it. Only clickability changes; the view's enabled state is left
	 * as it is.
	 */
	public static void setEffectEnableView(View view,boolean isEnable)
	{
		if (isEnable) {

			AlphaAnimation alpha = new AlphaAnimation(1F, 1F);
			alpha.setDuration(10);
			alpha.setFillAfter(true);
			view.startAnimation(alpha);
		}else {
			AlphaAnimation alpha = new AlphaAnimation(0.4F, 0.4F);
			alpha.setDuration(10);
			alpha.setFillAfter(true);
			view.startAnimation(alpha);
		}
		view.setClickable(isEnable);
	}


	/**
	 * Depth-first search that collects every descendant whose tag equals the given string. A child
	 * group's matches are added before the group itself. The root's own tag is never checked.
	 */
	public static ArrayList<View> findViewsByTag(ViewGroup root, String className) {
		final ArrayList<View> outViews = new ArrayList<View>();
		final int childCount = root.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = root.getChildAt(i);
			if (child instanceof ViewGroup) {
				outViews.addAll(findViewsByTag((ViewGroup) child,className));
			}

			Object tagObject = child.getTag();
			if (tagObject != null && tagObject.equals(className)) {
				outViews.add(child);
			}
		}
		return outViews;
	}

	/**
	 * Converts the theme's actionBarSize dimension to pixels for the current display. Returns 0
	 * when the theme does not define the attribute.
	 */
	public static int getActionBarHeight(Activity activity) {
		TypedValue tv = new TypedValue();
		if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
		{
			int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, activity.getResources().getDisplayMetrics());
			return actionBarHeight;
		}
		return 0;
	}

	/**
	 * Asks the input method to show the keyboard for the focused view inside the given view. If
	 * nothing inside has focus, findFocus returns null.
	 */
	public static void showSoftKeyboard(Context context, View view) {
		if (context == null) {
			return;
		}
		InputMethodManager imm = ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE));
		if (imm != null) {
			imm.showSoftInput(view.findFocus(), 0);
		}
	}
	/**
	 * Hiding needs a window token, so a view that is not attached to a window is ignored.
	 */
	public static void hideSoftKeyboard(Context context, View view) {
		if (context == null) {
			return;
		}
		InputMethodManager imm = ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE));
		if (imm != null && view != null && view.getWindowToken() != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}


	/**
	 * 160 dpi is the baseline density. At densityDpi 320 the factor is 2, so 10 dp becomes 20 px.
	 */
	public static float convertDpToPixel(float dp, Context context){
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		float px = dp * (metrics.densityDpi / 160f);
		return px;
	}

	/**
	 * Inverse of convertDpToPixel: at densityDpi 480 the factor is 3, so 60 px becomes 20 dp.
	 */
	public static float convertPixelsToDp(float px, Context context){
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		float dp = px / (metrics.densityDpi / 160f);
		return dp;
	}

	/**
	 * Two non-null dates are compared by year and day-of-year in the default time zone. Either
	 * date being null gives false.
	 */
	public static boolean isSameDay(Date date1, Date date2) {
		boolean isSame = false;
		if (date1 != null && date2 != null) {
			Calendar calendar1 = Calendar.getInstance();
			Calendar calendar2 = Calendar.getInstance();
			calendar1.setTime(date1);
			calendar2.setTime(date2);

			isSame = (calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)) && (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR));

		}
		return isSame;
	}

	/**
	 * Adds one day to now before comparing, and Calendar rolls the year when needed, so the last
	 * day of a year is followed correctly by the first day of the next.
	 */
	public static boolean isTomorrow(Date date) {
		Date today = new Date();
		boolean isTomorrow = false;
		if (date == null) {
			return false;
		}
		Calendar calendarToday = Calendar.getInstance();
		Calendar calendarDate = Calendar.getInstance();
		calendarToday.setTime(today);
		calendarDate.setTime(date);
		calendarToday.add(Calendar.DAY_OF_YEAR, 1);
		isTomorrow = (calendarToday.get(Calendar.DAY_OF_YEAR) == calendarDate.get(Calendar.DAY_OF_YEAR)) && (calendarToday.get(Calendar.YEAR) == calendarDate.get(Calendar.YEAR));
		return isTomorrow;
	}

	/**
	 * The entity travels as a Serializable extra, so ObjectModel subclasses must be serializable.
	 * Receivers pick these broadcasts up by their action string and read the shared entity extra
	 * key.
	 */
	public static void sendEntityUpdateEvent(Context context, ObjectModel objectModel) {
		Intent intent = new Intent("bis.ebas.eps.ENTITY_UPDATE_INTENT_FILTER");
		Bundle extras = new Bundle();
		extras.putSerializable("biz.talrenor.eps.ENTITY_EXTRA", objectModel);
		intent.putExtras(extras);
		context.sendBroadcast(intent);
	}
	public static void sendEntityDeletedEvent(Context context, ObjectModel objectModel) {
		Intent intent = new Intent("bis.ebas.eps.ENTITY_DELETED_INTENT_FILTER");
		Bundle extras = new Bundle();
		extras.putSerializable("biz.talrenor.eps.ENTITY_EXTRA", objectModel);
		intent.putExtras(extras);
		context.sendBroadcast(intent);
	}
	/**
	 * Carries only the class name, so listeners reload every entity of that type rather than one
	 * instance.
	 */
	public static void sendRefreshEntitiesEvent(Context context, String className) {
		Intent intent = new Intent("bis.ebas.eps.REFRESH_ENTITIES_INTENT_FILTER");
		Bundle extras = new Bundle();
		extras.putSerializable("biz.talrenor.eps.ENTITY_CLASS_NAME_EXTRA", className);
		intent.putExtras(extras);
		context.sendBroadcast(intent);
	}

	public static void setFileAuthorityProvider(String fileProviderAuthority) {
		EAndroidUtils.fileAuthorityProvider = fileProviderAuthority;
	}

	public static String getFileAuthorityProvider() {
		return fileAuthorityProvider;
	}

	/**
	 * Shows the update dialog only when all of these hold: the activity is alive, versionCheckData
	 * has entries, the available version code at index 3 is not above the installed one, the
	 * available build at index 1 is above the installed build, and the remind-later period has
	 * passed.
	 */
	public static void showUpdateVersionDialog(Activity activity, int versionCode, int buildVersion) {
		if (activity.isFinishing() || activity.isDestroyed()) {
			return;
		}
		List<String> versionCheckData = ApplicationContext.getSettingList("versionCheckData");
		if (Utils.isListEmpty(versionCheckData)){
			return;
		}
		int availableBuildVersion = ParserUtils.toInt(versionCheckData.get(1));
		int availableVersionCode = ParserUtils.toInt(versionCheckData.get(3));
		if (availableVersionCode > versionCode) {
			return;
		}
		if (availableBuildVersion <= buildVersion) {
			return;
		}
		// A stored value of 0 means "remind later" was never pressed, so the time check below is
		// skipped.
		Long remindUpdateTimeSet = EBaseAppContext.get(activity).Prefs.getLongValue(REMIND_APP_UPDATE_SET_TIME, 0);
		// The number of hours is multiplied by Utils.TIME_1_HOUR and compared with the
		// milliseconds since the stored time. While the difference is smaller, the dialog stays
		// suppressed.
		long remindTimeInHours = (long) ApplicationContext.getSettingValue("versionCheckRemindTimeHours", 0.0);
		long remindTimeout = remindTimeInHours * Utils.TIME_1_HOUR;
		long timeDiff = (new java.util.Date()).getTime() - remindUpdateTimeSet;
		if (remindUpdateTimeSet > 0 && timeDiff < remindTimeout) {
			return;
		}
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity, EDialogUtils.getDialogsTheme(activity));
		final View inflatedDialogView = activity.getLayoutInflater().inflate(R.layout.new_app_version_view, null, false);
		builder.setView(inflatedDialogView);
		// builder.show() creates and shows the dialog, and its result is the AlertDialog that the
		// button listeners dismiss.
		final AlertDialog dialog = builder.show();
		dialog.setCanceledOnTouchOutside(false);
		TextView title = (TextView) inflatedDialogView.findViewById(R.id.title);
		TextView message = (TextView) inflatedDialogView.findViewById(R.id.message);

		Button positiveButton = (Button) inflatedDialogView.findViewById(R.id.updateNowButton);
		Button negativeButton = (Button) inflatedDialogView.findViewById(R.id.remindMeLaterButton);

		title.setText(Ei18n.CONSTANTS.newVersionAlertTitle());
		message.setText(Ei18n.CONSTANTS.newVersionAlertMessage());
		positiveButton.setText(Ei18n.CONSTANTS.updateNow());
		negativeButton.setText(Ei18n.CONSTANTS.remindMeLater());


		positiveButton.setOnClickListener((l) -> {
			final String appPackageName = activity.getPackageName(); // getPackageName() from Context or Activity object
			// The market URI opens the store app. When no activity can handle it, the same listing
			// is opened in a web browser instead.
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
			} catch (ActivityNotFoundException anfe) {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
			}
			dialog.dismiss();
		});

		negativeButton.setOnClickListener((l) -> {
			// Records the current time so the check above suppresses the dialog until the remind
			// period passes.
			EBaseAppContext.get(activity).Prefs.writeLong(REMIND_APP_UPDATE_SET_TIME, (new Date()).getTime());
			dialog.dismiss();
		});

	}

	/**
	 * Utils supplies a regex whose group 1 is the snippet text, together with the query text used
	 * for the match. Each match is prefixed with "...", so matches "a" and "b" give "...a...b...".
	 * With no match the returned key is null, while the value is still the query text.
	 */
	public static Utils.SimpleEntry<String, String> createSnippetString(String content, String queryText, int displaySnippetLength) {
		Utils.SimpleEntry<String, String> query = Utils.getSnippetCreatorRegex(queryText, displaySnippetLength);
		String queryRegex = query.getKey();
		String matchQueryText = query.getValue();

		Pattern queryPattern = Pattern.compile(queryRegex);
		Matcher queryMatcher = queryPattern.matcher(content);
		String resultText = "";
		boolean matchFound = false;
		while (queryMatcher.find()) {
			resultText += "..." + queryMatcher.group(1);
			matchFound = true;
		}
		if (matchFound) {
			resultText += "...";
		} else {
			resultText = null;
		}
		return new Utils.SimpleEntry(resultText, matchQueryText);
	}

	/**
	 * Draws the view into a bitmap of its current size, saves it through getLocalBitmapUri, and
	 * offers it in a share chooser. The view must already be laid out, since a width or height of
	 * 0 makes createBitmap fail.
	 */
	public static void shareViewScreenshotExternal(String textMessage, View view, Context context) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, textMessage);
		Bitmap screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888); //creating a new bitmap
		Canvas canvas = new Canvas(screenshot);
		view.draw(canvas);

		intent.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(context, screenshot));
		Intent chooserIntent = Intent.createChooser(intent, Ei18n.CONSTANTS.share());
		context.startActivity(chooserIntent);

	}

	/**
	 * Writes to one fixed file name, so each share overwrites the previous image. Returns null
	 * when writing fails. FileProvider uses the authority set through setFileAuthorityProvider,
	 * which must match a provider declared by the app.
	 */
	public static Uri getLocalBitmapUri(Context context, Bitmap bmp) {
		Uri bmpUri = null;
		try {
			File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + "tmp" + ".jpg");
			FileOutputStream out = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
			Log.d("log", "local bitmap saved to: " + file.getAbsolutePath());
			out.close();
			bmpUri = FileProvider.getUriForFile(context, getFileAuthorityProvider(), file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bmpUri;
	}

	/**
	 * Instance state for simple timing: markStart records a start time and checkMarkDiff prints
	 * the milliseconds elapsed since then.
	 */
	private long crtTime = System.currentTimeMillis();

	public void markStart() {
		this.crtTime = System.currentTimeMillis();
	}

	/**
	 * With reset true, the next measurement starts from this call, so consecutive calls time
	 * consecutive stages.
	 */
	public void checkMarkDiff(String dbgMessage, boolean reset) {
		System.out.println("> " + dbgMessage + " time: " + (System.currentTimeMillis() - this.crtTime) + "ms");
		if (reset) {
			this.markStart();
		}
	}

	/**
	 * The result type is inferred from the assignment at the call site, so a wrong target type
	 * shows up only as a ClassCastException at runtime.
	 */
	public static <V extends View> V findView(View parent, int viewId) {
		V view = parent.findViewById(viewId);
		return view;
	}

	/**
	 * x and y are screen coordinates. Edges are excluded: for a view at (100,200) sized 50x40, x
	 * must be 101 to 149 and y 201 to 239.
	 */
	public static boolean isViewWithin(View view, int x, int y) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int viewX = location[0];
		int viewY = location[1];
		int viewWidth = view.getWidth();
		int viewHeight = view.getHeight();

		// point is inside view bounds
		return ((x > viewX && x < (viewX + viewWidth)) &&
				(y > viewY && y < (viewY + viewHeight)));
	}

	/**
	 * Uses the library's generic unexpected-error string as the message.
	 */
	public static AlertDialog handleFailure(Activity activity) {
		return handleFailure(activity, activity.getString(R.string.unexpectedErrorMsg));
	}

	public static AlertDialog handleFailure(Activity activity, String error) {
		return EDialogUtils.showErrorDialog(activity, error);
	}

	public static AlertDialog handleIncompatibleConnectFailure(Activity activity) {
		String errorMsg = "Application is out of date! Please update.";
		return EDialogUtils.showErrorDialog(activity, errorMsg);
	}

	/**
	 * Fetches the entity again by class name and key, asking for the listed components. A non-null
	 * result is broadcast as an entity update. The loading indicator is turned off on both the
	 * success and the failure path.
	 */
	public static <O extends ObjectModel> void refreshFromServer(Context context, O entity, boolean showLoading, String loadComponents) {
		if (showLoading) {
			showLoading(context, true);
		}
		EBaseAppContext.getDSEndpoint(context).getEntityObject(entity.getClass().getName(), entity.getKey(), loadComponents, new NAsyncCallback<ObjectModel>() {
			@Override
			public void onSuccess(ObjectModel result, String operationName) {
				if (showLoading) {
					showLoading(context, false);
				}
				if (result != null) {
					sendEntityUpdateEvent(context, result);
				}

			}

			@Override
			public void onFailure(Throwable ex, String operationName) {
				super.onFailure(ex, operationName);
				if (showLoading) {
					showLoading(context, false);
				}
			}
		});
	}

	/**
	 * Only newEntity's class and key are used. The server copy is passed to actionHandler with
	 * action "prepare" so the caller can change it in place, and that changed copy is then sent to
	 * updateEntity. The loading indicator is hidden before the update request starts.
	 */
	public static <O extends ObjectModel> void refreshAndUpdate(Context context, O newEntity, boolean showLoading, ActionHandler<O> actionHandler) {
		if (showLoading) {
			showLoading(context, true);
		}
		EBaseAppContext.getDSEndpoint(context).getEntityObject(newEntity.getClass().getName(), newEntity.getKey(), null, new NAsyncCallback<ObjectModel>() {
			@Override
			public void onSuccess(ObjectModel freshEntity, String operationName) {
				if (showLoading) {
					showLoading(context, false);
				}

				actionHandler.onAction("prepare", (O) freshEntity, null);

				EBaseAppContext.getDSEndpoint(context).updateEntity(freshEntity, null, new NAsyncCallback<ResponseInfo>() {
					@Override
					public void onSuccess(ResponseInfo result, String operationName) {
						EAndroidUtils.handleResponseInfo(context, result);
					}

					@Override
					public void onFailure(Throwable ex, String operationName) {
						super.onFailure(ex, operationName);
					}
				});


			}

			@Override
			public void onFailure(Throwable ex, String operationName) {
				super.onFailure(ex, operationName);
				if (showLoading) {
					showLoading(context, false);
				}
			}
		});
	}

	/**
	 * A null response counts as a failure and shows a generic message. Otherwise the outcome
	 * depends only on the embedded ResponseInfo.
	 */
	public static boolean handleActionResponse(Context context, ActionResponse response) {
		if (response == null) {
			showErrorDialogByRole(context, "An error occurred: null response", null);
			return false;
		}
		return handleResponseInfo(context, response.getResponseInfo());
	}


	/**
	 * Status 1 means success. Any other status shows the server message looked up through Ei18n,
	 * or a generic message when there is none, and returns false. responseInfo itself must not be
	 * null.
	 */
	public static boolean handleResponseInfo(Context context, ResponseInfo responseInfo) {
		if (responseInfo.getStatus() == 1) {
			return true;
		} else {
			String finalError = null;
			if (responseInfo.getMessage() != null) {
				finalError = Ei18n.getLookupMessage(responseInfo.getMessage());
			} else {
				finalError = Ei18n.CONSTANTS.genericRequestErrorMessage();
			}
			showErrorDialogByRole(context, finalError, finalError);
			return false;
		}
	}

	/**
	 * A null entity shows a fixed debug text to testers and developers, and the localized
	 * not-found message to other users.
	 */
	public static boolean handleObjectModelResponse(Context context, ObjectModel result) {
		if (result != null) {
			return true;
		} else {
			String finalError = "Object could not be found!";
			showErrorDialogByRole(context, finalError, Ei18n.CONSTANTS.objectNotFoundMsg());
			return false;
		}
	}

	/**
	 * Only the message code "error_uploading" counts as failure; any other code returns true. The
	 * first parameter, if present, is the error key looked up through Ei18n.
	 */
	public static boolean handleUploadResponse(Context context, Utils.SimpleMessage fileUploadResponse, boolean showErrors) {
		if (fileUploadResponse.getMessageCode().equals("error_uploading")) {
			if (showErrors) {
				if (fileUploadResponse.getParams().size() > 0) {
					String errorMsg = fileUploadResponse.getParams().get(0);
					String displayErrorMsg = Ei18n.getLookupMessage(errorMsg);
					showErrorDialogByRole(context, "There was a problem uploading picture: " + displayErrorMsg, displayErrorMsg);
				} else {
					showErrorDialogByRole(context, "There was a problem uploading picture: " + fileUploadResponse.getStringFormat(), null);
				}
			}
			return false;
		}
		return true;
	}

	/**
	 * With no user profile, and for ordinary users, the short message appears as a toast. Testers
	 * and developers see the full debug message in a dialog. A null short message becomes the
	 * generic request error text.
	 */
	public static void showErrorDialogByRole(Context context, String fullDebugMessage, String shortExplicitMessage) {
		if (shortExplicitMessage == null) {
			shortExplicitMessage = Ei18n.CONSTANTS.genericRequestErrorMessage();
		}
		if (SessionManager.getUserProfile() == null) {
			toast(context, shortExplicitMessage);
			Log.i("ToastDialog", shortExplicitMessage);
		} else if (SessionManager.getUserProfile().isTester() || PermissionsLoader.isCurrentUserDev()) {
			EDialogUtils.showErrorDialog(context, fullDebugMessage);
			Log.i("ToastDialog", fullDebugMessage);
		} else {
			toast(context, shortExplicitMessage);
			Log.i("ToastDialog", shortExplicitMessage);
		}
	}

	/**
	 * Fails on a null list or on null entities. In the second case the list info's message is
	 * added to the debug text.
	 */
	public static boolean handleObjectModelListResponse(Context context, ObjectModelList oml) {
		if (oml == null) {
			showErrorDialogByRole(context, "Null OML response", null);
			return false;
		}
		if (oml.getEntities() == null) {
			showErrorDialogByRole(context, "Null entities response: " + oml.getListInfo().getMessage(), null);
			return false;
		}
		return true;
	}

	/**
	 * Shows only the recognized exception types and stays silent for any other.
	 */
	public static boolean handleDefaultExceptions(Activity activity, Throwable caught) {
		return handleDefaultExceptions(activity, caught, false);
	}

	/**
	 * Returns true for common network failures: unknown host, socket errors, timeouts and refused
	 * connections.
	 */
	public static boolean isConnectionIssueException(Throwable caught) {
		if (caught instanceof UnknownHostException) {
			return true;
		} else if (caught instanceof SocketException) {
			return true;
		} else if (caught instanceof SocketTimeoutException) {
			return true;
		} else if (caught instanceof ConnectException) {
			return true;
		}
		return false;
	}

	/**
	 * Maps known exception types to messages. The incompatible-service check stands alone, but the
	 * else-if chain after it can replace that message when the same throwable also matches a later
	 * type. Returns true only for recognized types. showOtherErrors adds a message for other types
	 * and leaves the return value at false.
	 */
	public static boolean handleDefaultExceptions(Activity activity, Throwable caught, boolean showOtherErrors) {
		String errorMessage = "";
		boolean defaultException = false;
		if (caught instanceof IncompatibleRemoteServiceException) {
			errorMessage = "Application is out of date! Please update.";
			defaultException = true;
		}
		if (caught instanceof SessionExpiredException) {
			errorMessage = Ei18n.CONSTANTS.sessionExpiredMsg();
			defaultException = true;
		} else if (caught instanceof HttpResponseException) {
			errorMessage = "Internal request issue! Please try again later.";
			defaultException = true;
		} else if (caught instanceof FileNotFoundException) {
			errorMessage = "Internal server error (FNFE)! Please try again later.";
			defaultException = true;
		} else if (caught instanceof UnknownHostException) {
			errorMessage = "Unable to connect to server host. Check internet / network.";
			defaultException = true;
		} else if (caught instanceof InvocationException) {
			defaultException = true;
			// A serialization failure wrapped in an invocation error means client and server
			// disagree on the protocol, so the user is told to update.
			if (caught.getCause() instanceof SerializationException) {
				errorMessage = "Application is out of date! Please update.";
			} else {
				errorMessage = "Connection error. Please check your network connectivity.";
			}
		}
		if (defaultException) {
			showErrorDialogByRole(activity, errorMessage, null);
		} else if (showOtherErrors) {
			showErrorDialogByRole(activity, "Unknown issue, please try again later (" + caught.getMessage() + ")", null);
		}
		return defaultException;
	}


	/**
	 * Does nothing without a logged-in profile. Otherwise the profile's custom data map is
	 * replaced before the save call, so the local profile holds the new preferences even if saving
	 * fails.
	 */
	public final static void saveUserPreferences(Map<String, String> userPrefs, Context context, NAsyncCallback<ResponseInfo> callback) {
		if (SessionManager.getUserProfile() == null) {
			return;
		}
		SessionManager.getUserProfile().setCustomDataMap(userPrefs);
		EBaseAppContext.getDSEndpoint(context).saveUserPreferences(SessionManager.getUserProfile(), true, new NAsyncCallback<ResponseInfo>() {
			@Override
			public void onSuccess(ResponseInfo saveResponse, String operationName) {
				// A failed status shows two dialogs or toasts: one from handleResponseInfo and one
				// here. The caller's onSuccess runs either way.
				if (!handleResponseInfo(context, saveResponse)) {
					showErrorDialogByRole(context, "Error saving preferences: " + saveResponse.getMessage(), "Could not save preferences. Please check your network connection and try again.");
				}
				callback.onSuccess(saveResponse, operationName);
			}

			@Override
			public void onFailure(Throwable ex, String operationName) {
				callback.onFailure(ex, operationName);
				showErrorDialogByRole(context, "Error saving preferences: " + ex.getMessage(), "Could not save preferences. Please check your network connection and try again.");
			}
		});
	}

	public static void setSettingLanguage(Context context, String language) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = preferences.edit();
		edit.putString(SETTINGS_OVERRIDE_LANGUAGE, language);
		// commit writes synchronously; apply would return before the write finished.
		edit.commit();
	}

	/**
	 * With no stored override, the device's current default language is returned, so
	 * loadSettingsLanguage always applies some locale.
	 */
	public static String getSettingLanguage(Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		return preferences.getString(SETTINGS_OVERRIDE_LANGUAGE, Locale.getDefault().getLanguage());
	}

	public static void loadSettingsLanguage(Context context) {
		String settingLanguage = getSettingLanguage(context);
		loadLanguage(context, settingLanguage);
	}

	/**
	 * The language code is lowercased, for example "EN" becomes "en". The Configuration object is
	 * changed in place and pushed back to the resources. Views that are already showing keep their
	 * text until they are recreated.
	 */
	public static void loadLanguage(Context context, String language) {
		if (language == null) {
			return;
		}
		final String TAG = "EAndroidUtils";
		Log.i(TAG, "Loading override language: " + language);
		Resources resources = context.getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		Configuration conf = resources.getConfiguration();
		conf.locale = new Locale(language.toLowerCase());
		resources.updateConfiguration(conf, dm);
	}

	/**
	 * Writes into the app's external files directory under fileName, replacing any earlier
	 * content.
	 */
	public static synchronized void writeFile(Context context, String fileName, String content) {
		File file = getContextFile(context, fileName);
		writeFile(context, file, content);
	}

	/**
	 * Synchronized on the class, so concurrent writers do not interleave. PrintWriter truncates an
	 * existing file. Any exception is printed and gives false.
	 */
	public static synchronized boolean writeFile(Context context, File file, String content) {
		final String TAG = "EAndroidUtils";
		try {
			Log.i(TAG, "Writing to file path: " + context.getExternalFilesDir(null) + "/" + file.getName());
			file.createNewFile();
			PrintWriter pw = new PrintWriter(file);
			pw.write(content);
			pw.flush();
			pw.close();
			Log.i(TAG, "File written!");
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Every value is quoted and followed by a comma, so ("a","b") gives "\"a\",\"b\",\n" with a
	 * trailing comma before the newline. A null value is written as "null".
	 */
	public static String createCSVLine(String... values) {
		String content = "";
		for (int i = 0; i < values.length; i++) {
			content += "\"" + values[i] + "\",";
		}
		content += "\n";
		return content;
	}

	/**
	 * readLine removes line terminators and the lines are joined without separators, so "a\nb"
	 * becomes "ab". Uses the platform default charset. After a read error the text gathered so far
	 * is returned. The stream is always closed.
	 */
	public static String getStringFromInputStream(InputStream is) {

		BufferedReader br = null;
		StringBuilder sb = new StringBuilder();

		String line;
		try {

			br = new BufferedReader(new InputStreamReader(is));
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return sb.toString();

	}
	/**
	 * Unlike getStringFromInputStream, this keeps line breaks, decodes as UTF-8 and lets
	 * IOException propagate.
	 */
	public static String inputStramToStringUTF8(InputStream is) throws IOException {
		StringWriter sw = new StringWriter();
		IOUtils.copy(is, sw, utf8);
		return sw.toString();
	}

	private static Charset utf8 = Charset.forName("UTF-8");


	/**
	 * Runs uploadFileOnThread in the background. Its percentage progress is shown in a horizontal
	 * dialog, but only when the context is an Activity, since a dialog needs a window.
	 */
	public static class FileUploadTask extends
			AsyncTask<Map<String, String>, Integer, String> {
		/**
		 * Filled in onPostExecute. exception is set in doInBackground and decides which callback
		 * method runs.
		 */
		public String result = null;
		public Throwable exception = null;
		private ProgressDialog dialog;
		private Context context;
		private String fileName, hostUrl;
		NAsyncCallback<String> callback;

		public FileUploadTask(Context context, String fileName, String hostUrl, NAsyncCallback<String> callback) {
			this.context = context;
			this.fileName = fileName;
			this.hostUrl = hostUrl;
			this.callback = callback;
		}

		@Override
		protected void onPreExecute() {
			if (context instanceof Activity) {
				dialog = new ProgressDialog(context);
				dialog.setMessage("Please wait");
				dialog.setIndeterminate(false);
				dialog.setCancelable(false);
				dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				dialog.setProgress(0);
				dialog.show();
			}
		}

		@Override
		protected String doInBackground(
				Map<String, String>... reqParamsArray) {
			try {
				// Only the first parameter map is used. publishProgress forwards progress to
				// onProgressUpdate on the main thread.
				String uploadResultMessage = uploadFileOnThread(context, fileName, hostUrl, reqParamsArray[0], new ProgressListener() {
					@Override
					public void onProgressUpdate(int progress) {
						publishProgress(progress);
					}
				});
				return uploadResultMessage;
			} catch (Exception e) {
				e.printStackTrace();
				exception = e;
				return null;
			}

		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			if (dialog != null) {
				dialog.setProgress(progress[0]);
			}
		}

		@Override
		protected void onPostExecute(String result) {
			String TAG = "EAndroidUtils";
			Log.i(TAG, "Uploaded file response: " + result);
			try {
				this.result = result;
				if (callback != null) {
					if (this.exception == null) {
						callback.onSuccess(result, "File Upload: " + fileName);
					} else {
						callback.onFailure(exception, "File Upload: " + fileName);
					}
				}
				if (dialog != null) {
					dialog.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Background wrapper for uploadFileDataRequestOnCurrentThread. The upload reports no progress,
	 * so the dialog is indeterminate, and it appears only for an Activity with showProgress set.
	 */
	public static class FileDataRequestUploadTask extends
			AsyncTask<Map<String, String>, Integer, String> {
		private String result = null;
		private Throwable exception = null;
		private Context context;
		private File file;
		private String hostUrl;
		private String mimeType;
		NAsyncCallback<String> callback;
		private ProgressDialog dialog;
		private boolean showProgress = true;

		public FileDataRequestUploadTask(Context context, String hostUrl, File file, String mimeType, boolean showProgress, NAsyncCallback<String> callback) {
			this.context = context;
			this.file = file;
			this.hostUrl = hostUrl;
			this.mimeType = mimeType;
			this.callback = callback;
			this.showProgress = showProgress;
		}

		@Override
		protected void onPreExecute() {
			if (context instanceof Activity && showProgress) {
				dialog = new ProgressDialog(context);
				dialog.setMessage("Please wait");
				dialog.setIndeterminate(true);
				dialog.setCancelable(false);
				dialog.show();
			}
		}

		@Override
		protected String doInBackground(
				Map<String, String>... reqParamsArray) {
			try {
				// The whole file is read and base64-encoded inside this call before any bytes are
				// sent.
				String uploadResultMessage = uploadFileDataRequestOnCurrentThread(hostUrl, reqParamsArray[0], file, mimeType);
				return uploadResultMessage;
			} catch (Exception e) {
				e.printStackTrace();
				exception = e;
				return null;
			}

		}

		@Override
		protected void onPostExecute(String result) {
			String TAG = "EAndroidUtils";
			Log.i(TAG, "Uploaded image data response: " + result);
			try {
				this.result = result;
				if (callback != null) {
					if (this.exception == null) {
						callback.onSuccess(result, "Image Data Upload: " + hostUrl);
					} else {
						callback.onFailure(exception, "Image Data Upload: " + hostUrl);
					}
				}
				if (dialog != null) {
					dialog.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * AsyncTask.execute queues tasks on one serial executor, so uploads started this way run one
	 * after another.
	 */
	public static void uploadFile(Context context, String fileName, String hostUrl, Map<String, String> reqParams, NAsyncCallback<String> callback) {
		FileUploadTask execTask = new FileUploadTask(context, fileName, hostUrl, callback);
		execTask.execute(reqParams);
	}


	/**
	 * The caller's onFailure runs first; after that an error message is shown only when the
	 * context is an Activity.
	 */
	public static void uploadFileWithAlert(Context context, String fileName, String hostUrl, Map<String, String> reqParams, NAsyncCallback<String> callback) {
		FileUploadTask execTask = new FileUploadTask(context, fileName, hostUrl, new NAsyncCallback<String>() {
			@Override
			public void onSuccess(String result, String operationName) {
				callback.onSuccess(result, operationName);
			}

			@Override
			public void onFailure(Throwable ex, String operationName) {
				callback.onFailure(ex, operationName);
				if (context instanceof Activity) {
					showErrorDialogByRole(context, "Cannot upload file: " + ex.getMessage(), null);
				}
			}
		});
		execTask.execute(reqParams);
	}

	public static void uploadImageDataWithAlert(Context context, String hostUrl, Map<String, String> reqParams, String imageFileUriPath, NAsyncCallback<String> callback) {
		File imageFile = new File(Uri.parse(imageFileUriPath).getPath());
		uploadImageDataWithAlert(context, hostUrl, reqParams, imageFile, callback);
	}

	/**
	 * Sends the image as base64 JSON with the MIME type fixed to image/jpeg, whatever the file's
	 * real format.
	 */
	public static void uploadImageDataWithAlert(Context context, String hostUrl, Map<String, String> reqParams, File imageFile, NAsyncCallback<String> callback) {
		FileDataRequestUploadTask execTask = new FileDataRequestUploadTask(context, hostUrl, imageFile, "image/jpeg", true, new NAsyncCallback<String>() {
			@Override
			public void onSuccess(String result, String operationName) {
				callback.onSuccess(result, operationName);
			}

			@Override
			public void onFailure(Throwable ex, String operationName) {
				callback.onFailure(ex, operationName);
				if (context instanceof Activity) {
					showErrorDialogByRole(context, "Cannot upload file: " + ex.getMessage(), null);
				}
			}
		});
		execTask.execute(reqParams);
	}

	/**
	 * Same flow as the image upload, with the MIME type fixed to video/mp4 and a video-specific
	 * error text.
	 */
	public static void uploadVideoDataWithAlert(Context context, String hostUrl, Map<String, String> reqParams, File videoFile, NAsyncCallback<String> callback) {
		FileDataRequestUploadTask execTask = new FileDataRequestUploadTask(context, hostUrl, videoFile, "video/mp4", true, new NAsyncCallback<String>() {
			@Override
			public void onSuccess(String result, String operationName) {
				callback.onSuccess(result, operationName);
			}

			@Override
			public void onFailure(Throwable ex, String operationName) {
				callback.onFailure(ex, operationName);
				if (context instanceof Activity) {
					showErrorDialogByRole(context, "Cannot upload video: " + ex.getMessage(), null);
				}
			}
		});
		execTask.execute(reqParams);
	}

	/**
	 * Reads the WebView cookie header for the URL into a name/value map. Entries whose value
	 * contains '=' split into more than two parts and are skipped: "a=1; b=x=y" gives only {a=1}.
	 */
	public static Map<String, String> getCookies(String url) {
		String cookiesValue = CookieManager.getInstance().getCookie(url);
		Map<String, String> cookiesDefinition = new HashMap<String, String>();
		if (cookiesValue == null) {
			return cookiesDefinition;
		}
		String[] cookies = cookiesValue.split(";");
		for (int i = 0; i < cookies.length; i++) {
			String[] cookieDef = cookies[i].split("=");
			if (cookieDef.length != 2) {
				continue;
			}
			cookiesDefinition.put(cookieDef[0].trim(), cookieDef[1].trim());
		}
		return cookiesDefinition;
	}

	/**
	 * Builds Apache cookies for the given domain with path "/" and an expiry 100 days from now.
	 * Names are not trimmed, so " b" after a "; " separator keeps its leading space. An entry
	 * without exactly one '=' gets a null value.
	 */
	public static BasicCookieStore getCookieStore(String cookies, String domain) {
		if (cookies == null) {
			return new BasicCookieStore();
		}
		String[] cookieStrings = cookies.split(";");
		BasicCookieStore store = new BasicCookieStore();
		for (int i = 0; i < cookieStrings.length; i++) {
			String[] cookieDef = cookieStrings[i].split("=");
			BasicClientCookie newCookie;
			if (cookieDef.length == 2) {
				newCookie = new BasicClientCookie(cookieDef[0], cookieDef[1]);
			} else {
				newCookie = new BasicClientCookie(cookieDef[0], null);
			}
			newCookie.setPath("/");
			newCookie.setDomain(domain);
			Calendar expiryCal = Calendar.getInstance();
			expiryCal.add(Calendar.DAY_OF_YEAR, 100);
			newCookie.setExpiryDate(expiryCal.getTime());
			store.addCookie(newCookie);
		}
		return store;
	}

	/**
	 * GET request with no extra headers and no body.
	 */
	public static void executeHttpRequest(final Context context, final String reqUrl, final boolean updateCookieManager, final NAsyncCallback<String> callback) {
		executeHttpRequest(context, reqUrl, updateCookieManager, false, null, null, callback);
	}

	/**
	 * Runs the request on an AsyncTask and reports on the main thread. Headers from
	 * postContentTypeHeaders are set for GET requests as well. A body is attached only for POST.
	 */
	public static void executeHttpRequest(final Context context, final String reqUrl, final boolean updateCookieManager, final boolean isPost, final Map<String, String> postContentTypeHeaders, final String postBodyContent, final NAsyncCallback<String> callback) {

		AsyncTask<String, Void, String> task = new AsyncTask<String, Void, String>() {

			Exception error = null;

			@Override
			protected String doInBackground(String... reqUrls) {
				String requestUrl = reqUrls[0];
				String cookieStr = CookieManager.getInstance().getCookie(requestUrl);
				String domainName = "nodomain";
				// ServerDomain is read only when the application extends EBaseApplication;
				// otherwise the cookies get the domain "nodomain".
				if (context.getApplicationContext() instanceof EBaseApplication) {
					domainName = EBaseAppContext.get(context).ServerDomain;
				}
				final BasicCookieStore cookieStore = getCookieStore(cookieStr, domainName);
				Log.i(TAG_LOG, requestUrl + " >> Http request Cookies: " + domainName + " / " + updateCookieManager + ": " + cookieStore.getCookies().size());

				String sessionId = "";

				// The session id comes from the shared client's cookies left by the previous
				// request, before its store is replaced below. With no JSESSIONID, an empty
				// parameter is appended.
				for (Cookie cookie : defaultHttpClient.getCookieStore().getCookies()) {
					if (cookie.getName().equals("JSESSIONID")) {
						sessionId = "JSESSIONID=" + cookie.getValue();
					}
				}

				String paramSep = "?";
				if (requestUrl.contains("?")) {
					paramSep = "&";
				}
				// This local shadows the outer reqUrl. CookieManager receives the URL with the
				// session parameter, while onPostExecute logs the original URL.
				String reqUrl = requestUrl + paramSep + sessionId;
				HttpContext httpContext = new BasicHttpContext();
				httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
				HttpUriRequest req = null;
				if (isPost) {
					req = new HttpPost(reqUrl);
				} else {
					req = new HttpGet(reqUrl);
				}
				if (postContentTypeHeaders != null) {
					for (Map.Entry<String, String> entry : postContentTypeHeaders.entrySet()) {
						req.setHeader(entry.getKey(), entry.getValue());
					}
				}
				if (postBodyContent != null && isPost) {
					try {
						StringEntity postBodyStringEntity = new StringEntity(postBodyContent, "UTF-8");
						((HttpPost) req).setEntity(postBodyStringEntity);
					} catch (UnsupportedCharsetException e) {
						e.printStackTrace();
					}
				}
				// Both the client and the per-request context use the cookie store built from
				// WebView cookies, so they share the same cookies.
				defaultHttpClient.setCookieStore(cookieStore);
				BasicResponseHandler responseHandler = new BasicResponseHandler();
				try {
					// BasicResponseHandler throws for status codes of 300 and above, so those
					// responses arrive in onPostExecute as errors.
					String tempResponse = defaultHttpClient.execute(req, responseHandler);
					// Copies every cookie the client now holds, including any set by the response,
					// back into the WebView CookieManager.
					if (updateCookieManager) {
						for (Cookie cookie : defaultHttpClient.getCookieStore().getCookies()) {
							CookieManager.getInstance().setCookie(reqUrl, cookie.getName() + "=" + cookie.getValue() + ";");
						}
					}
					return tempResponse;
				} catch (Exception e) {
					error = e;
				}
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				// A null result without an error is still reported as success with null.
				if (error != null) {
					Log.e(TAG_LOG, reqUrl + " >> Http " + (!isPost ? "get" : "post") + " error", error);
					callback.onFailure(error, "Http get for: " + reqUrl);
				} else {
					Log.i(TAG_LOG, reqUrl + " >> Http " + (!isPost ? "get" : "post") + " response: " + result);
					callback.onSuccess(result, "Http request");
				}
			}

		};

		Log.i(TAG_LOG, "Http request url:" + reqUrl);

		task.execute(reqUrl);

	}

	/**
	 * The app-specific external files directory; Android removes it when the app is uninstalled.
	 */
	public static File getContextFile(Context context, String fileName) {
		return new File(context.getExternalFilesDir(null), fileName);
	}

	/**
	 * Blocking call, so it must run off the main thread. It POSTs JSON with the file as base64
	 * plus the extra parameters and MIME type, and returns the response parsed as a JSON string. A
	 * file read error and any request error are printed and rethrown.
	 */
	public static String uploadFileDataRequestOnCurrentThread(String reqUrl, Map<String, String> additionalParams, File file, String mimeType) throws IOException {
		URL connectUrl = null;
		byte[] fileBytes = new byte[0];
		// If the file cannot be read, the error is printed and rethrown.
		try (FileInputStream fileStream = new FileInputStream(file)) {
			fileBytes = IOUtils.toByteArray(fileStream);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}

		ImageUploadDataRequest dataReq = new ImageUploadDataRequest();
		Log.d(TAG_LOG, "Image / video data bytes size: " + fileBytes.length);
		// Base64.DEFAULT breaks lines every 76 characters; removing the newlines gives one
		// continuous string for the JSON field.
		dataReq.setImageBase64(Base64.encodeToString(fileBytes, Base64.DEFAULT).replaceAll("\n", ""));
		dataReq.setParams(additionalParams);
		dataReq.setMimeType(mimeType);

		String urlString = reqUrl;
		Log.d(TAG_LOG, "Beginning image / video data upload request to " + urlString);
		try {
			connectUrl = new URL(urlString);
			HttpURLConnection conn = (HttpURLConnection) connectUrl.openConnection();

			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");

			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Content-Type", "application/json");
			// Adds the shared request headers from the service layer, so this raw connection
			// carries the same headers as regular API calls.
			AbstractServiceCommunication.applyGlobalRequestHeaders(conn);

			Gson ser = ApiProtocolManager.initSimpleGsonInstance();
			String jsonSerial = ser.toJson(dataReq);

			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());

			dos.writeBytes(jsonSerial);
			dos.flush();
			dos.close();

			// A non-null error stream means the server answered with an error status. Its body
			// goes to parseAndThrowException before the normal response is read.
			InputStream errorStream = conn.getErrorStream();
			if (errorStream != null) {

				String errorValue = inputStramToStringUTF8(errorStream);
				AWSLambdaServiceCommunication.parseAndThrowException(errorValue);

			}
			InputStream is = conn.getInputStream();
			// retrieve the response from server
			String jsonResponse = getStringFromInputStream(is);

			Log.i(TAG_LOG, "Finished image / video data request: " + jsonResponse);
			return ser.fromJson(jsonResponse, String.class);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Blocking multipart POST of a local file, with the extra parameters encoded into the query
	 * string. Progress is reported as a percentage through the listener. The raw response body is
	 * returned, and the input file is closed in every case.
	 */
	public static String uploadFileOnThread(Context context, String filename, String urlString, Map<String, String> additionalParams, ProgressListener listener) throws Exception {
		URL connectUrl = null;
		Log.i(TAG_LOG, "Beggining upload to " + urlString + " - file: " + filename);

		String paramSep = "?";

		if (urlString.contains("?")) {
			paramSep = "&";
		}
		// paramSep ends up as the separator followed by the encoded "key=value&..." pairs, and is
		// appended to the URL below.
		paramSep += Utils.encodeStringParams(additionalParams, "=", "&");
		FileInputStream fstream = null;
		try {

			File file = new File(filename);
			String fileType = URLConnection.guessContentTypeFromName(file.getName());
			// guessContentTypeFromName can report CSV files under this older type name, so it is
			// rewritten to text/csv.
			if (fileType != null && fileType.startsWith("text/comma-separated-values")) {
				fileType = "text/csv";
			}

			fstream = new FileInputStream(file);

			connectUrl = new URL(urlString + paramSep);
			HttpURLConnection conn = (HttpURLConnection) connectUrl.openConnection();

			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			// Fixed multipart boundary. Each part starts with "--boundary" and the body ends with
			// "--boundary--".
			String boundary = "*****";

			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
			AbstractServiceCommunication.applyGlobalRequestHeaders(conn);

			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());

			dos.writeBytes("--" + boundary + "\r\n");
			dos.writeBytes("Content-Disposition: form-data;name=\"uploadedfile\";filename=\"" + filename + "\"\r\n");
			dos.writeBytes("Content-Type: " + fileType + "\r\n");
			dos.writeBytes("\r\n");

			//writing file data
			long totalLen = fstream.available();
			long writtenLen = 0;
			int maxAvailBuffer = 2 * 1024;
			// Chunks are at most 2 KB and never larger than what available() reports. An empty
			// file gives a size of 0, the first read returns 0 and the loop is skipped, so the
			// percentage division never runs with totalLen 0.
			int bufferSize = Math.min(fstream.available(), maxAvailBuffer);
			byte[] buffer = new byte[bufferSize];


			int read = fstream.read(buffer, 0, bufferSize);
			while (read > 0) {
				dos.write(buffer, 0, bufferSize);

				// Example with totalLen 5000: chunks of 2048, 2048 and 904 report 40, 81 and 100
				// percent.
				writtenLen += bufferSize;
				listener.onProgressUpdate((int) (writtenLen * 100 / totalLen));

				bufferSize = Math.min(fstream.available(), maxAvailBuffer);
				read = fstream.read(buffer, 0, bufferSize);
				dos.flush();
			}


			dos.writeBytes("\r\n");
			dos.writeBytes("--" + boundary + "--" + "\r\n");
			dos.flush();
			dos.close();
			String TAG = "EAndroidUtils";
			Log.i(TAG, "File type: " + fileType + ", for: " + file.getName());
			InputStream is = conn.getInputStream();
			// retrieve the response from server
			String stringResponse = getStringFromInputStream(is);

			Log.i(TAG_LOG, "Upload finished!");
			return stringResponse;
		} catch (Exception e) {
			throw e;
		} finally {
			if (fstream != null) {
				fstream.close();
			}
		}
	}

	/**
	 * Runs the operation on the thread-pool executor so calls run in parallel. A thrown Throwable
	 * goes to onFailure. A non-null result, or a null result without an error, goes to
	 * executeSuccess on the main thread.
	 */
	public static <T> void runInBackground(NTaskOperation<T> operation, NAsyncCallback<T> callback) {
		AsyncTask<Void, Void, T> asyncTask = new AsyncTask<Void, Void, T>() {
			Throwable ex;

			@Override
			protected T doInBackground(Void... voids) {
				T result = null;
				try {
					result = operation.executeOperation();
				} catch (Throwable t) {
					ex = t;
					ex.printStackTrace();
				}
				return result;
			}

			@Override
			protected void onPostExecute(T result) {
				String TAG = "EAndroidUtils";
				Log.i(TAG, "Service call finish for " + operation.getOperationName());
				// A null result with no error is logged as a warning and still counts as success
				// with a null value.
				if (result == null && ex == null) {
					Log.w(TAG, "No operation result or failure for: " + operation.getOperationName());
					callback.executeSuccess(result, operation.getOperationName());
				} else {
					if (result != null) {
						callback.executeSuccess(result, operation.getOperationName());
					} else {
						callback.onFailure(ex, operation.getOperationName());
					}
				}
			}
		};
		// executeOnExecutor exists from API 11. Before that, execute is used.
		if (Build.VERSION.SDK_INT >= 11) {
			asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			asyncTask.execute();
		}
	}

	/**
	 * Replaces listed accented letters with ASCII in a fixed order, one full pass over the string
	 * per replace. The Romanian group maps both cases to lowercase, so "Ștefan" becomes "stefan".
	 * A ligature becomes two letters, so Æ becomes "AE". Characters not listed are left unchanged.
	 */
	public static String removeDiacritics(String text) {
		if (text == null) {
			return null;
		}
		text = text.replace("\u010C", "C").replace("\u0106", "C").replace("\u0160", "S").replace("\u0110", "D").replace("\u017D", "Z");
		text = text.replace("\u010D", "c").replace("\u0107", "c").replace("\u0161", "s").replace("\u0111", "d").replace("\u017E", "z");

		text = text.replace("\u0103", "a").replace("\u0102", "a");
		text = text.replace("\u00ee", "i").replace("\u00ce", "i");
		text = text.replace("\u00E2", "a").replace("\u00C2", "a");
		text = text.replace("\u021B", "t").replace("\u021A", "t");
		text = text.replace("\u0219", "s").replace("\u0218", "s");

		text = text.replace("\u00C0", "A").replace("\u00E0", "a");
		text = text.replace("\u00C2", "A").replace("\u00E2", "a");
		text = text.replace("\u00C6", "AE").replace("\u00E6", "ae");

		text = text.replace("\u00C7", "C").replace("\u00E7", "c");
		text = text.replace("\u00C8", "E").replace("\u00e8", "e");
		text = text.replace("\u00C9", "E").replace("\u00e9", "e");
		text = text.replace("\u00CA", "E").replace("\u00EA", "e");
		text = text.replace("\u00CB", "E").replace("\u00EB", "e");
		text = text.replace("\u00CF", "I").replace("\u00EF", "i");

		text = text.replace("\u00D4", "O").replace("\u00F4", "o");
		text = text.replace("\u0152", "OE").replace("\u0153", "oe");
		text = text.replace("\u00d9", "U").replace("\u00f9", "u");
		text = text.replace("\u00DB", "U").replace("\u00FB", "u");
		text = text.replace("\u00DC", "U").replace("\u00FC", "u");
		return text;
	}

	/**
	 * Long toast that ignores a null context or message. When the toast has its own view, it gets
	 * the dark rounded background and white text.
	 */
	public static void toast(Context context, String message) {
		if (context != null && message != null) {
			Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
			// A text toast may come without a view to style (newer platforms draw it themselves).
			if (toast.getView() != null) {
				toast.getView().setBackgroundResource(R.drawable.dark_cornered_bg);
				TextView messageText = ((TextView) toast.getView().findViewById(android.R.id.message));
				messageText.setTextColor(Color.WHITE);
			}
			toast.show();
		}
	}

	/**
	 * Only contexts that implement ShowsLoading react; for any other context, including an
	 * application context, nothing happens.
	 */
	public static void showLoading(Context context, boolean show) {
		if (context instanceof ShowsLoading) {
			ShowsLoading showsLoading = (ShowsLoading) context;
			showsLoading.onShowLoading(show);
		}
	}

	/**
	 * getIdentifier returns 0 for a name that is not found; -1 is returned only when the lookup
	 * throws.
	 */
	public static int getResourceId(Context context, String name, String resTypeName) {
		int resId = -1;
		try {
			resId = context.getResources().getIdentifier(name, resTypeName, context.getPackageName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resId;
	}

	/**
	 * Copies the object by serializing it to bytes and reading it back, so every object it refers
	 * to must be Serializable. Transient fields come back with default values.
	 */
	public static <O> O deepClone(O object) throws IOException, ClassNotFoundException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(bos);
		oos.writeObject(object);
		ByteArrayInputStream bos2 = new ByteArrayInputStream(bos.toByteArray());
		ObjectInputStream ois = new ObjectInputStream(bos2);
		O cloned = (O) ois.readObject();
		bos.close();
		oos.close();
		bos2.close();
		ois.close();
		return cloned;
	}

	/**
	 * Combines the day, month and year of dateInput with the hour, minute and second of timeInput,
	 * for example 14:30:05. The calendar starts at the current moment, so milliseconds come from
	 * the time of the call.
	 */
	public static Date getDateTime(Date dateInput, Date timeInput) {
		Calendar dateCal = Calendar.getInstance();
		dateCal.setTime(dateInput);
		Calendar timeCal = Calendar.getInstance();
		timeCal.setTime(timeInput);
		Calendar finalCal = Calendar.getInstance();
		finalCal.set(Calendar.DAY_OF_MONTH, dateCal.get(Calendar.DAY_OF_MONTH));
		finalCal.set(Calendar.MONTH, dateCal.get(Calendar.MONTH));
		finalCal.set(Calendar.YEAR, dateCal.get(Calendar.YEAR));

		finalCal.set(Calendar.HOUR_OF_DAY, timeCal.get(Calendar.HOUR_OF_DAY));
		finalCal.set(Calendar.MINUTE, timeCal.get(Calendar.MINUTE));
		finalCal.set(Calendar.SECOND, timeCal.get(Calendar.SECOND));

		return finalCal.getTime();

	}

	public static String getFullDate(Date date) {
		String formatedDate = DATE_TIME_FULL_FORMAT.format(date);
		return formatedDate;
	}

	/**
	 * Chat messages always show day, month and time. Other dates use the relative rules with a
	 * 23-hour window.
	 */
	public static String getStringDate(Date date, boolean isChatMessage) {
		if (isChatMessage) {
			return DATE_TIME_HOURS_FORMAT.format(date);
		} else {
			return getStringDate(date);
		}
	}

	public static String getStringDate(Date date) {
		return getStringDate(date, 23);

	}

	public static String getStringDate(Date date, int hourLimit) {
		return getStringDate(date, hourLimit, false);
	}

	/**
	 * A date within hourLimit hours of now, before or after, shows only the time. Example with 23:
	 * five hours ago gives "HH:mm". Other dates show "d MMM" in the current year and "dd.MM.yyyy"
	 * otherwise. The window bounds are exclusive. A null date gives "".
	 */
	public static String getStringDate(Date date, int hourLimit, boolean includeSeconds) {

		if (date == null) {
			return "";
		}
		Date today = new Date();

		Date lastHour = new Date();
		// The deprecated setHours lets the hour go out of range, and Date carries the overflow
		// into the previous or next days.
		lastHour.setHours(lastHour.getHours() - hourLimit);

		Date nextHour = new Date();
		nextHour.setHours(nextHour.getHours() + hourLimit);

		String dateFormatString = "";
		if ((date.after(lastHour) && date.before(today)) || (date.after(today) && date.before(nextHour)) || date.equals(today)) {
			dateFormatString = "HH:mm";
			if (includeSeconds) {
				dateFormatString += ":ss";
			}
		} else {
			if (today.getYear() == date.getYear()) {
				dateFormatString = "d MMM";
			} else {
				dateFormatString = "dd.MM.yyyy";
			}
		}
		DateFormat formatter = new SimpleDateFormat(dateFormatString);
		return formatter.format(date);
	}

	/**
	 * Text shorter than the limit is rendered unchanged. Longer text is cut to the limit, newlines
	 * become <br>, and "... " and a colored localized "(more)" are added. Example: limit 10 with
	 * 25 characters keeps 10. Text of exactly the limit takes the cut branch as well.
	 */
	public static Spanned createMoreHtml(String htmlString, int limitLetters) {
		if (limitLetters <= 0 || htmlString == null) {
			return null;
		}
		if (htmlString.length() < limitLetters) {
			return Html.fromHtml(htmlString);
		}
		htmlString = htmlString.substring(0, limitLetters).replace("\n", "<br>") + "... ";
		htmlString = htmlString + "<span style='color:#0099cc;'>(" + Ei18n.CONSTANTS.more() + ")</span>";
		return Html.fromHtml(htmlString);
	}

	public static String formatNumber(Double number, int decimal) {
		if (number == null) {
			return "";
		} else {
			// The format for decimal 2 is "%.02f", which gives two places; for 12 it is "%.012f".
			// Uses the default locale, so the decimal separator can be a comma.
			String format = "%.0" + decimal + "f";
			return String.format(format, number);
		}
	}

	/**
	 * Receives upload progress as a percentage from 0 to 100 from uploadFileOnThread.
	 */
	public static interface ProgressListener {
		public void onProgressUpdate(int progress);
	}

	/**
	 * Walks up the parent chain and returns the first ancestor of the requested class. The
	 * starting view itself is not checked. Returns null when the walk reaches a parent that is not
	 * a View.
	 */
	public static <C> C getFirstParent(View currentView, Class<C> parentViewClass) {
		if (currentView.getParent() instanceof View) {
			if (parentViewClass.isInstance(currentView.getParent())) {
				return (C) (currentView.getParent());
			} else {
				return getFirstParent(((View) (currentView.getParent())), parentViewClass);
			}
		} else {
			return null;
		}
	}
}
