package ro.alvatra.androidlib;

/**
 * Keys for client settings that the version check reminder uses.
 */
public class EAppClientSettingsConstants {

    /** VERSION CHECK REMINDER HOURS */
    public final static String VERSION_CHECK_REMIND_TIME_HOURS = "versionCheckRemindTimeHours";

    /** VERSION CHECK DATA */
    public final static String VERSION_CHECK_DATA = "versionCheckData";

}
