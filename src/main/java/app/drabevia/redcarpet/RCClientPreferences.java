package app.drabevia.redcarpet;

import android.content.Context;

import app.drabevia.redcarpet.model.RCUser;

import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EContactModel;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import ro.alvatra.androidlib.SessionManager;

/**
 * A static class to manage user profile preferences
 */
public class RCClientPreferences {

    // preference keys
    private final static String pref_displayTagsOnWall = "pref_displayTagsOnViewWall";
    private final static String pref_displayTagsOnPublic = "pref_displayTagsOnViewPublic";
    private final static String pref_displayTagsOnProfile = "pref_displayTagsOnViewProfile";

    private final static String pref_autoPostProfilePhotoChange = "pref_autoPostProfilePhotoChange";
    private final static String pref_autoPostCoverFrameChange = "pref_autoPostCoverFrameChange";

    private final static String pref_moreMenuOrder = "pref_moreMenuOrder";
    /**
     * This key has no pref_ prefix; it is stored as "viewCurrency".
     */
    private final static String pref_viewCurrency = "viewCurrency";

    private final static String pref_showShop = "pref_showShop";
    private final static String pref_enableProfileComments = "pref_enableProfileComments";
    private final static String pref_useNickname = "pref_useNickname";

    private final static String pref_autoPlayVideos = "pref_autoPlayVideos";

    /**
     * Appended to a preference key to read its default value from the application settings
     */
    private final static String DEFAULT_VALUE_PREFIX = "_defaultValue";

    /**
     * Read a preference from the user profile custom data
     *
     * @param pref
     * @param defaultValue
     * @param <T>
     * @return
     */
    private static <T> T getPreference(String pref, T defaultValue) {

        if (SessionManager.getUserProfile() == null) {
            // not logged in
            return defaultValue;
        }
        Map<String, String> map = SessionManager.getUserProfile().getCustomDataMap();
        return getPreference(map, pref, defaultValue);
    }

    /**
     * The runtime type of defaultValue selects the parser. A missing Boolean falls back to the
     * setting pref + "_defaultValue", then to the given value. For example, pref_autoPlayVideos
     * reads pref_autoPlayVideos_defaultValue, else false.
     */
    private static <T> T getPreference(Map<String, String> map, String pref, T defaultValue) {
        if (defaultValue instanceof Boolean) {
            return (T) new Boolean(ParserUtils.toBoolean(map.get(pref), getDefaultValue(pref, (Boolean) defaultValue)));
        } else if (defaultValue instanceof Integer) {
            return (T) new Integer(ParserUtils.toInt(map.get(pref), (Integer) defaultValue));
        } else if (defaultValue instanceof Double) {
            return (T) new Double(ParserUtils.toDouble(map.get(pref), (Double) defaultValue));
        } else if (defaultValue instanceof Float) {
            // The value is parsed as a double and then narrowed to float.
            return (T) new Float((float) ParserUtils.toDouble(map.get(pref), (Float) defaultValue));
        } else if (defaultValue instanceof String || defaultValue == null) {
            String val = map.get(pref);
            // if it's null then return default value for preference
            return val == null ? defaultValue : (T) val;
        }
        // Any other default type, such as Long, returns null. Unboxing that into a primitive
        // return type throws NullPointerException.
        return null;
    }


    /**
     * Whether to display link tags on a viewed post
     *
     * @return
     */
    public static boolean displayTagsOnPostViewPublic() {
        return getPreference(pref_displayTagsOnPublic, true);
    }

    /**
     * Whether to display link tags on a wall post
     *
     * @return
     */
    public static boolean displayTagsOnPostViewWall() {
        return getPreference(pref_displayTagsOnWall, true);
    }


    /**
     * Whether to display link tags on profile tab
     *
     * @return
     */
    public static boolean displayTagsOnPostViewProfile() {
        return getPreference(pref_displayTagsOnProfile, true);
    }

    /**
     * Whether a profile photo change is posted automatically
     *
     * @return
     */
    public static boolean autoPostProfilePhotoChange() {
        return getPreference(pref_autoPostProfilePhotoChange, true);
    }

    /**
     * Whether a cover frame change is posted automatically
     *
     * @return
     */
    public static boolean autoPostCoverFrameChange() {
        return getPreference(pref_autoPostCoverFrameChange, true);
    }


    /**
     * This is related to contact info
     *
     * @param contact
     * @return
     */
    public static boolean showShop(EContactModel contact) {
        // Reads the given contact's custom data, not the logged-in profile.
        if (contact == null) return false;
        Map<String, String> customDataMap = contact.getCustomDataMap();
        return getPreference(customDataMap, pref_showShop, false);
    }

    /**
     * @return
     */
    public static boolean autoPlayVideos() {
        return getPreference(pref_autoPlayVideos, false);
    }

    /**
     * Returns the stored order of the more menu entries
     *
     * @return
     */
    public static List<String> readMoreMenuOrder() {
        // The String cast selects the String branch, so an absent value returns null.
        String s = getPreference(pref_moreMenuOrder, (String) null);
        if (Utils.isEmpty(s)) {
            return null; // if not defined yet ...
        }
        // The entries are separated by ";". Arrays.asList is fixed-size, so add and remove on the
        // result throw UnsupportedOperationException.
        return Arrays.asList(s.split(";"));
    }

    public static boolean notifyWhenGoingTo() {
        return false;
    }

    /**
     * Whether the contact accepts profile comments
     *
     * @return
     */
    public static boolean profileCommentsEnabled(EContactModel contact) {
        // fetch preferences from contactInfo
        // IF CONTACT IS BRAND OR RESELLER - ALWAYS ENABLED!
        if (RCUser.isBrandOrReseller(contact)) {
            return true;
        }
        if (contact == null) {
            return true; // fallback
        }
        Map<String, String> customDataMap = contact.getCustomDataMap();
        return getPreference(customDataMap, pref_enableProfileComments, true);
    }

    /**
     * This is so you can set a default viewing currency for a contact
     *
     * @return
     */
    public static String contactDefaultCurrency(EContactModel contact) {
        // A null contact and an absent value both give "EUR".
        if (contact == null) return "EUR";
        Map<String, String> customDataMap = contact.getCustomDataMap();
        return getPreference(customDataMap, pref_viewCurrency, "EUR");
    }

    /**
     * @param contact
     * @return
     */
    public static boolean useNickname(EContactModel contact) {
        if (contact == null) return true;
        Map<String, String> customDataMap = contact.getCustomDataMap();
        return getPreference(customDataMap, pref_useNickname, true);
    }

    private static boolean getDefaultValue(String pref, boolean defaultValue) {
        boolean settingValue = ApplicationContext.getSettingValue(pref + DEFAULT_VALUE_PREFIX, defaultValue);
        return settingValue;
    }

    public static boolean useTestCredentials(Context context) {
        return false;
    }
}
