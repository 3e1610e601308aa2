/*
 * Stores the user's chosen theme name in the default shared preferences under one key, so the
 * value setSettingTheme commits is the one getSettingTheme reads back, while subclasses supply the
 * theme resource ids.
 */
package ro.alvatra.androidlib;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public abstract class HasBaseTheme {
	public static final String SETTINGS_THEME = "appSelectedTheme";
	
	@SuppressWarnings("deprecation")
	public static String getSettingTheme(Context context) {
		// Falls back to "Green" when no theme has been saved yet.
		return PreferenceManager.getDefaultSharedPreferences(context).getString(SETTINGS_THEME, "Green");
	}
	
	public static void setSettingTheme(Context context, String theme) {
		SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(context).edit();
		sp.putString(SETTINGS_THEME, theme);
		sp.commit();
	}

	public abstract int getThemeId();
	
	public int getDialogThemeId() {
		// Returns -1 unless a subclass overrides it.
		return -1;
	}
}
