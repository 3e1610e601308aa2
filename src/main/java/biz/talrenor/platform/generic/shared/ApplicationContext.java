/*
 * Holds process-wide application state in static fields: the application id, the setup object, the
 * settings map and the module and global settings. All setting lookups read the shared Settings
 * map through ESettingModel. The typed getters pass the looked-up text on to ParserUtils. Callers
 * must assign Settings and call init before reading, because every field starts out null.
 */
package biz.talrenor.platform.generic.shared;

import biz.talrenor.platform.generic.shared.entities.ESettingModel;
import biz.talrenor.platform.generic.shared.login.ApplicationSetup;

import java.util.List;
import java.util.Map;

public class ApplicationContext {
	/**
	 * Stays null until init is called; there is no other setter.
	 */
	private static String applicationId;
	public static ApplicationSetup AppSetup;
	
	@Deprecated
	public static ApplicationBase AppInstance;
	
	/**
	 * A map of names to raw text values that is shared by every caller; setTemporarySetting writes
	 * into it.
	 */
	public static Map<String, String> Settings;
	public static ModuleSettings ModuleSettings;
	
	@Deprecated
	public static GlobalSettings GlobalSettings;
	
	public static String getApplicationId() {
		return applicationId;
	}

	public static void init(String applicationId) {
		ApplicationContext.applicationId = applicationId;
	}

	public static List<String> getSettingList(String name) {
		return ESettingModel.getListValues(name, Settings);
	}
	
	public static String getSettingValue(String name, String defaultValue) {
		return ESettingModel.getSettingValue(name, Settings, defaultValue);
	}
	
	/**
	 * The list is stored as a single string built by ESettingModel in the shared map, so later
	 * reads see it. When Settings is null the call does nothing.
	 */
	public static void setTemporarySetting(String name, List<String> values) {
		if (Settings != null) {
			Settings.put(name, ESettingModel.createListStringValue(values));
		}
	}
	
	/**
	 * Looks the name up with null as the fallback, then hands that text and the caller's default
	 * to ParserUtils for conversion. The double and int overloads below follow the same path.
	 */
	public static boolean getSettingValue(String name, boolean defaultValue) {
		return ParserUtils.toBoolean(ESettingModel.getSettingValue(name, Settings, null), defaultValue);
	}

	public static double getSettingValue(String name, double defaultValue) {
		return ParserUtils.toDouble(ESettingModel.getSettingValue(name, Settings, null), defaultValue);
	}
	
	public static int getSettingValue(String name, int defaultValue) {
		return ParserUtils.toInt(ESettingModel.getSettingValue(name, Settings, null), defaultValue);
	}
	
	public static Map<String, String> getAsMap(String name, String separator) {
		return ESettingModel.getAsMap(name, Settings, separator);
	}

	public static Map<String, List<String>> getAsMapOfLists(String name, String keyValueSeparator, String dataFieldSeparator) {
		return ESettingModel.getAsMapOfLists(name, Settings, keyValueSeparator, dataFieldSeparator);
	}

	/**
	 * Uses ":" between key and value and "," between list items.
	 */
	public static Map<String, List<String>> getAsMapOfLists(String name) {
		return ESettingModel.getAsMapOfLists(name, Settings, ":", ",");
	}
}
