/*
 * Represents one notification template setting, identified by type, subtype, action and status,
 * with an active flag and a map from language to template document ids. asString packs an instance
 * into a single string: the hyphen-joined setting key, the flag, and the encoded map, joined with
 * "<s>". The String constructor splits such a string back into the same fields, so both directions
 * must keep the same separators and order. fromKey builds an inactive instance from the setting
 * key alone.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.Utils;

import java.util.HashMap;
import java.util.Map;

public class ETemplateNotificationDataModel extends EObjectModel {

    /**
     * String.split treats these separators as regular expressions, but none of them contains a
     * metacharacter, so each matches literally.
     */
    private static String STRING_PACK_SPLITTER = "<s>";

    private static String LANG_MAP_OP = "<lop>";
    
    private static String LANG_MAP_SPLITTER = "<las>";
    
    private static String LANG_MAP_ARRAY_SPLITTER = ";";
    
    /**
     * The setting key is split on every hyphen, so none of the four parts may contain one.
     * Otherwise the later parts shift, and a fifth piece would be ignored.
     */
    private static String SETTING_KEY_SPLITTER = "-";
    
    public ETemplateNotificationDataModel() {

        super();

    }

    /**
     * Expects at least three "<s>" pieces and a key with four hyphen parts; fewer pieces throw
     * ArrayIndexOutOfBoundsException. String.split drops trailing empty strings, so an empty last
     * piece also leaves vals[2] missing.
     */
    public ETemplateNotificationDataModel(String packedString) {

        super();

        String[] vals = packedString.split(STRING_PACK_SPLITTER);

        String settingVal = vals[0];

        String activeVal = vals[1];

        String lanDocVal = vals[2];

        // The key is the whole setting part, the same value createSettingKey builds, so keys from
        // both routes compare equal.
        setKey(settingVal);

        String[] sKey = settingVal.split(SETTING_KEY_SPLITTER);

        setType(sKey[0]);

        setSubtype(sKey[1]);

        setAction(sKey[2]);

        setStatus(sKey[3]);

        setActive(ParserUtils.toBoolean(activeVal));

        setLanguageTemplateDocIDs(Utils.decodeStringArraysParams(lanDocVal,
                LANG_MAP_OP, LANG_MAP_SPLITTER, LANG_MAP_ARRAY_SPLITTER));

    }

    private String type;

    private String subtype;

    private String action;

    private String status;

    /**
     * Starts as an empty map rather than null, but the setter can replace it with any map,
     * including null.
     */
    private Map<String, String[]> languageTemplateDocIDs = new HashMap<String, String[]>();

    private boolean active;

    public String getType() {

        return type;

    }

    public void setType(String type) {

        this.type = type;

    }

    public String getSubtype() {

        return subtype;

    }

    public void setSubtype(String subtype) {

        this.subtype = subtype;

    }

    public String getAction() {

        return action;

    }

    public void setAction(String action) {

        this.action = action;

    }

    public String getStatus() {

        return status;

    }

    /**
     * Overrides the inherited setter so that the status lands in this class's own field, the one
     * that createSettingKey reads.
     */
    @Override
    public void setStatus(String status) {

        this.status = status;

    }

    public Map<String, String[]> getLanguageTemplateDocIDs() {

        return languageTemplateDocIDs;

    }

    public void setLanguageTemplateDocIDs(
            Map<String, String[]> languageTemplateDocIDs) {

        this.languageTemplateDocIDs = languageTemplateDocIDs;

    }

    public boolean isActive() {

        return active;

    }

    public void setActive(boolean active) {

        this.active = active;

    }

    /**
     * Mirrors the String constructor: it builds the key from the four fields, turns the flag into
     * "true" or "false", and encodes the language map. The pieces go out in the order the
     * constructor reads them.
     */
    public static String asString(
            ETemplateNotificationDataModel notificationOptions) {

        String settingKey = createSettingKey(notificationOptions.getType(),
                notificationOptions.getSubtype(),
                notificationOptions.getAction(),
                notificationOptions.getStatus());

        String active = notificationOptions.isActive() + "";

        String lanDocVal = Utils.encodeStringArraysParams(
                notificationOptions.getLanguageTemplateDocIDs(), LANG_MAP_OP,
                LANG_MAP_SPLITTER, LANG_MAP_ARRAY_SPLITTER, false);

        return Utils.createDelimitedString(STRING_PACK_SPLITTER, settingKey,
                active, lanDocVal);

    }

    // E - helper

    public static String createSettingKey(String settingType,
            String settingSubtype, String settingAction, String settingStatus) {

        return Utils.createDelimitedString(SETTING_KEY_SPLITTER, settingType,
                settingSubtype, settingAction, settingStatus);

    }

    /**
     * Splits the key the same way as the String constructor. For example, "task-new-create-open"
     * gives type task, subtype new, action create and status open. active stays false and the
     * language map stays empty.
     */
    public static ETemplateNotificationDataModel fromKey(String settingKey) {

        ETemplateNotificationDataModel result = new ETemplateNotificationDataModel();

        result.setKey(settingKey);

        String[] sKey = settingKey.split(SETTING_KEY_SPLITTER);

        result.setType(sKey[0]);

        result.setSubtype(sKey[1]);

        result.setAction(sKey[2]);

        result.setStatus(sKey[3]);

        result.setActive(false);

        return result;

    }

    /**
     * Leaves out type, so two settings that differ only in type show the same visual id.
     */
    @Override
    public String getVisualId() {

        return Utils.createCommaString(getSubtype(), getAction(), getStatus());

    }

}
