/*
 * Holds app-wide state on top of EBaseAppContext: the current user, the tips and notification-chat
 * sync objects created in init, and lazily created process-wide instances of the notifier,
 * location manager and app preferences.
 */
package app.drabevia.redcarpet;

import android.content.Context;
import android.content.SharedPreferences;

import app.drabevia.redcarpet.location.EClientLocationManager;
import app.drabevia.redcarpet.model.RCUser;

import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.endpoints.IDatastoreEndpoint;

public class RedCarpetContext extends EBaseAppContext {

	/**
	 * Static, so this setting is shared by every context instance for the life of the process.
	 */
	public static boolean videoSoundOn = true;
	
	public RCUser CurrentUser;
	private static RCNotifier Notifier;
	private RCTipsSync tipsSync;
	private RCNotificationsChatSync notificationsChatSync;
	private static EClientLocationManager locationManager;

	@Override
	public void init(Context ctx) {
		super.init(ctx);
		notificationsChatSync = new RCNotificationsChatSync(ctx);
		tipsSync = new RCTipsSync(ctx);
	}

	public static RedCarpetContext get(Context ctx) {
		return (RedCarpetContext) EBaseAppContext.get(ctx);
	}

	public static RCNotifier getNotifier(Context ctx) {
		if (Notifier == null) {
			// The notifier keeps whatever context the first caller passed, for all later calls.
			Notifier = new RCNotifier(ctx);
		}
		return Notifier;
	}

	public static EClientLocationManager getLocationManager(Context ctx) {
		if (locationManager == null) {
			// Built from the application context, so the stored manager does not hold the activity
			// that asked first.
			locationManager = new EClientLocationManager(ctx.getApplicationContext());
		}
		return locationManager;
	}

	public static IDatastoreEndpoint getDSEndpoint(Context context) {
		return  EBaseAppContext.getDSEndpoint(context);
	}

	private static SharedPreferences appPrefs;
	public static SharedPreferences getAppPrefs(Context context) {
		if (appPrefs == null) {
			appPrefs = context.getSharedPreferences("app.drabevia.redcarpet", Context.MODE_PRIVATE);
		}
		return appPrefs;
	}

	public static RCUser getCurrentUser() {
		// Reads through the base class's lastContext, and returns null until onLogin sets
		// CurrentUser.
		return get(lastContext).CurrentUser;
	}

	void initNotificationsChatSync() {
		// Requires init to have run, since notificationsChatSync is created there; otherwise this
		// throws NullPointerException.
		notificationsChatSync.init();
		// the badges start from the unread notifications and chat rooms that the server holds
		notificationsChatSync.refreshNotificationCount();
		notificationsChatSync.refreshChatMessagesCount();
	}

	void terminateNotificationsChatSync() {
		notificationsChatSync.terminate();
	}

	public RCNotificationsChatSync getNotificationsChatSync() {
		return notificationsChatSync;
	}

	public RCTipsSync getTipsSync() {
		return tipsSync;
	}

}
