/*
 * Collects string keys for the settings data source. The method keys have the form
 * "SettingsDataSource<>methodName", and the labels are bare names. All of them are compile-time
 * constants, so Java copies their text into each class that reads them, and those classes need
 * recompiling after a value changes.
 */
package biz.talrenor.platform.generic.shared.datasource;

public class SettingsDataSourceConstants {
    
    public static final String SETTINGS_DATASOURCE_ID 
    = "SettingsDataSource";
    
    public static final String METHOD_GET_DOMAIN_SETTINGS
    = "SettingsDataSource<>getDomainSettings";
    
    public static final String METHOD_GET_DOMAIN_SETTINGS_PACK
    = "SettingsDataSource<>getDomainSettingsPack";
    
    public static final String METHOD_GET_PLATFORM_SETTINGS
    = "SettingsDataSource<>getPlatformSettings";
    
    public static final String METHOD_GET_PLATFORM_PACK_SETTINGS
    = "SettingsDataSource<>getPlatformPackSettings";
    
    public static final String METHOD_GET_PROFILE_SETTINGS
    = "SettingsDataSource<>getProfileSettings";
    
    public static final String METHOD_GET_PROFILE_SETTINGS_PACK
    = "SettingsDataSource<>getProfileSettingsPack";
    
    /**
     * Its method part is getProfilesPackSettings, with Profiles in the plural, which is a
     * different string from the getProfileSettingsPack key above.
     */
    public static final String METHOD_GET_PROFILE_PACKS_SETTINGS
    = "SettingsDataSource<>getProfilesPackSettings";
    
    public static final String METHOD_GET_APP_SETTINGS
    = "SettingsDataSource<>getAppSettings";
    
    public static final String METHOD_GET_USER_SETTINGS
    = "SettingsDataSource<>getUserSettings";
    
    /**
     * The value ends in getCurrentUserSettings, so look for that text rather than the constant
     * name when finding what it targets.
     */
    public static final String METHOD_GET_ALL_SETTINGS
    = "SettingsDataSource<>getCurrentUserSettings";
    
    public static final String METHOD_GET_DOMAIN_PACK_SETTINGS
    = "SettingsDataSource<>getDomainPackSettings";
    
    public static final String METHOD_GET_CUSTOM_SETTINGS
    = "SettingsDataSource<>getCustomSettings";
    
    public static final String METHOD_GET_DRIVE_CREDENTIALS
    = "SettingsDataSource<>getDriveCredentials";
    
    public static final String METHOD_GET_SETTING_BY_NAME
    = "SettingsDataSource<>getSettingByName";
    
    // parameter labels
    public static final String LABEL_CATEGORY 
    = "category";
    /**
     * The labels carry no data source prefix and no "<>", so they never equal any of the method
     * keys above.
     */
    public static final String LABEL_DOMAIN 
    = "domain";
    public static final String LABEL_WITHOUTPLATFORM 
    = "withoutPlatform";
    public static final String LABEL_WITHOUTPROFILE 
    = "withoutProfile";
    public static final String LABEL_START_WITH_CATEGORY 
    = "startWithCategory";
}
