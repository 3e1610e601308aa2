package ro.alvatra.androidlib.i18n;

/**
 * Translate method.
 */
public class Ei18n {

    public static BaseDynamicConstants CONSTANTS = new BaseDynamicConstants();

    /**
     * Perform translate directly from controller/activity.
     * @param lookupName
     * @return "-" for null, "" for blank, otherwise the translation
     */
    public static String getLookupMessage(String lookupName) {
        
        // Null and blank names are answered here and never reach CONSTANTS; any other name goes to
        // the lookup.
        if (lookupName == null)
            return "-";
        if (lookupName.trim().length() == 0)
            return "";
            
        return CONSTANTS.get(lookupName);
    }
}
