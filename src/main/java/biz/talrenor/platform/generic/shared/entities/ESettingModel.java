/*
 * Holds one configuration setting as a persisted row and converts it to and from a compact string
 * of numbered fields, so that many settings can be kept as text inside another record.
 * toString(ESettingModel) writes ten fields under the codes "1" to "10". toSettingsModel reads
 * them back into an existing model and then rebuilds its key from origin, name and the
 * linked-object association. List-shaped values are joined and split on VAL_SPLITTER_OPERATOR, and
 * getAsMap and getAsMapOfLists cut each list item again on an operator the caller supplies. A
 * separate tuple serializer carries only type, name, value and enabled.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.ETupleListSerializer;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@FatTableEntityName(name = "SettingItem")
public class ESettingModel extends EObjectModel
{

    /**
     * Known values for the type column; nothing in this class checks type against them.
     */
    public static final String TYPE_LIST = "list";

    public static final String TYPE_SIMPLE = "simple";

    public static final String TYPE_COMPLEX_SETTING_CATEG = "ComplexSetting";

    public static final String TYPE_INCREMENT = "increment";

    /**
     * Keys placed on the LinkObjectClass association; ESettingsPackModel.toSettingMap picks
     * DomainProfile for profile packs and UserGroup for domain packs.
     */
    public static final String OBJECT_TYPE_PROFILE = "DomainProfile";

    public static final String OBJECT_TYPE_DOMAIN = "UserGroup";

    /**
     * Association names; generateKey reads the LinkObjectKey value as the third part of the key.
     */
    public static final String ASSOC_LINKED_OBJECT_KEY = "LinkObjectKey";

    public static final String ASSOC_LINKED_OBJECT_TYPE = "LinkObjectClass";

    /**
     * Accessibility values; a new model starts as superadmin until setAccessibility or
     * toSettingsModel overwrites it.
     */
    public static final String ACCESSIBLE_DOMAINADMIN = "domain admin";

    public static final String ACCESSIBLE_SUPERADMIN = "superadmin";

    /**
     * Codes for the encoded string. toString and toSettingsModel must use the same code for each
     * field, so changing one makes strings written earlier decode into the wrong field.
     */
    private static final String MAP_SETTING_TYPE = "1";

    private static final String MAP_SETTING_CATEGORY = "2";

    private static final String MAP_SETTING_ACCESSIBILITY = "3";

    private static final String MAP_SETTING_NAME = "4";

    private static final String MAP_SETTING_VALUE = "5";

    private static final String MAP_SETTING_ORIGIN = "6";

    private static final String MAP_SETTING_TITLE = "7";

    private static final String MAP_SETTING_DESCRIPTION = "8";

    private static final String MAP_SETTING_LOCATION_VISIBILITY = "9";

    private static final String MAP_SETTING_LINK_VISUAL_ID = "10";

    /**
     * Location visibility values; toSettingsModel falls back to client_server when the encoded
     * string has none.
     */
    public static final String VISIBLE_SERVER_ONLY = "server_only";

    public static final String VISIBLE_CLIENT_SERVER = "client_server";

    @PersistenceName(columnName = "string1")
    @PersistenceType(columnType = "string")
    @Persistent
    private String type;

    @PersistenceName(columnName = "string2", searchName="category")
    @PersistenceType(columnType = "string")
    @Persistent
    private String category;

    /**
     * The default holds only until decoding: an encoded string without field 3 sets accessibility
     * to null.
     */
    @PersistenceName(columnName = "string3")
    @PersistenceType(columnType = "string")
    @Persistent
    private String accessibility = ACCESSIBLE_SUPERADMIN;

    @PersistenceName(columnName = "string4")
    @PersistenceType(columnType = "string")
    @Persistent
    private String name;

    @PersistenceName(columnName = "string5")
    @PersistenceType(columnType = "string")
    @Persistent
    private String value;

    /**
     * Column numbers do not follow field order here: origin is string7, while linkObjectVisualId
     * below is string6.
     */
    @PersistenceName(columnName = "string7")
    @PersistenceType(columnType = "string")
    @Persistent
    private String origin;

    @PersistenceName(columnName = "string8")
    @PersistenceType(columnType = "string")
    @Persistent
    private String title;

    @PersistenceName(columnName = "string9")
    @PersistenceType(columnType = "string")
    @Persistent
    private String description;

    @PersistenceName(columnName = "string10")
    @PersistenceType(columnType = "string")
    @Persistent
    private String locationVisibility;

    @PersistenceName(columnName = "string6")
    @PersistenceType(columnType = "string")
    @Persistent
    private String linkObjectVisualId;

    /**
     * Not persisted and not part of the encoded string. Only the tuple serializer carries it, so a
     * model decoded by toSettingsModel keeps true.
     */
    private boolean enabled = true;

    /**
     * Will trigger string value parsing
     * 
     * @param strValue
     */
    public ESettingModel(String strValue)
    {
        // Field defaults are set first, then the string is decoded into this instance. If decoding
        // yields no map, the null result of toSettingsModel is dropped, and the model keeps its
        // defaults with no key generated.
        this();

        toSettingsModel(this, strValue);
    }

    public ESettingModel()
    {
        super();
    }

    /**
     * Joins origin, name and the LinkObjectKey association value with "<>" in that order. Two
     * settings with the same name therefore get different keys when their origin or linked object
     * differs.
     */
    public void generateKey()
    {
        setKey(Utils.createSplitterString("<>", new String[] { getOrigin(), getName(),
                readAssociationValue(ASSOC_LINKED_OBJECT_KEY) }));
    }

    /**
     * Serializes model to a string, reatained only general fields of the setting.
     * 
     * @param model
     * @return
     */
    public static String toString(ESettingModel model)
    {
        if (model == null)
        {
            return null;
        }

        // The key is generated on the model passed in, as a side effect of serializing, although
        // the key itself is not written to the map.
        if (model.getKey() == null || model.getKey().trim().length() == 0)
        {
            model.generateKey();
        }

        // Null getters go into the map as null values; how they appear in the text is up to
        // Utils.encodeStringParams.
        Map<String, String> fieldsMap = new HashMap<String, String>();

        fieldsMap.put(MAP_SETTING_CATEGORY, model.getCategory());
        fieldsMap.put(MAP_SETTING_NAME, model.getName());
        fieldsMap.put(MAP_SETTING_TYPE, model.getType());
        fieldsMap.put(MAP_SETTING_VALUE, model.getValue());
        fieldsMap.put(MAP_SETTING_ACCESSIBILITY, model.getAccessibility());
        fieldsMap.put(MAP_SETTING_ORIGIN, model.getOrigin());
        fieldsMap.put(MAP_SETTING_TITLE, model.getTitle());
        fieldsMap.put(MAP_SETTING_DESCRIPTION, model.getDescription());
        fieldsMap.put(MAP_SETTING_LOCATION_VISIBILITY, model.getLocationVisibility());
        fieldsMap.put(MAP_SETTING_LINK_VISUAL_ID, model.getLinkObjectVisualId());

        return Utils.encodeStringParams(fieldsMap, ASSIGN_OPERATOR, SPLITTER_OPERATOR);
    }

    /**
     * Separators between a field code and its value, and between fields. They are only read inside
     * method bodies, so declaring them after toString changes nothing.
     */
    private static final String ASSIGN_OPERATOR = ">sm>";

    private static final String SPLITTER_OPERATOR = "%sm%";

    public static ESettingModel toSettingsModel(ESettingModel pObjModel, String strValue)
    {
        // When decoding gives no map, null is returned and the model is left untouched.
        Map<String, String> fieldsMap = Utils.decodeStringParams(strValue, ASSIGN_OPERATOR,
                SPLITTER_OPERATOR);
        if (fieldsMap == null)
        {
            return null;
        }

        // A field missing from the string is set to null here, overwriting whatever the model held
        // before, including the superadmin accessibility default.
        pObjModel.setValue(fieldsMap.get(MAP_SETTING_VALUE));
        pObjModel.setCategory(fieldsMap.get(MAP_SETTING_CATEGORY));
        pObjModel.setName(fieldsMap.get(MAP_SETTING_NAME));
        pObjModel.setAccessibility(fieldsMap.get(MAP_SETTING_ACCESSIBILITY));
        pObjModel.setType(fieldsMap.get(MAP_SETTING_TYPE));
        pObjModel.setTitle(fieldsMap.get(MAP_SETTING_TITLE));
        pObjModel.setDescription(fieldsMap.get(MAP_SETTING_DESCRIPTION));
        String visibility = fieldsMap.get(MAP_SETTING_LOCATION_VISIBILITY);
        // A missing or blank visibility becomes client_server, so a decoded model never has an
        // empty location visibility.
        if (visibility == null || visibility.trim().length() == 0)
        {
            visibility = VISIBLE_CLIENT_SERVER;
        }
        pObjModel.setLocationVisibility(visibility);
        pObjModel.setLinkObjectVisualId(fieldsMap.get(MAP_SETTING_LINK_VISUAL_ID));

        // An origin already on the model wins over the encoded one. For example, a model with
        // origin "domain" decoding a string whose origin is "platform" keeps "domain".
        // ESettingsPackModel.toSettingMap relies on this by setting the pack type first.
        if (pObjModel.getOrigin() == null)
        {
            pObjModel.setOrigin(fieldsMap.get(MAP_SETTING_ORIGIN));
        }

        // Runs on every successful decode and replaces any existing key. Associations must be
        // added before this call for the linked object key to become part of the key.
        pObjModel.generateKey();

        return pObjModel;
    }

    public String getCategory()
    {
        return category;
    }

    public void setCategory(String pCategory)
    {
        category = pCategory;
    }

    public String getAccessibility()
    {
        return accessibility;
    }

    public void setAccessibility(String pAccessibility)
    {
        accessibility = pAccessibility;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String pValueType)
    {
        type = pValueType;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String pName)
    {
        name = pName;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String pValue)
    {
        value = pValue;
    }

    /**
     * Separator between list items stored in value. String.split treats it as a regular
     * expression, and it matches literally because it holds no special characters.
     */
    public static final String VAL_SPLITTER_OPERATOR = "&sm&";

    /**
     * Converts list of strings to string value by concatenating list with VAL_SPLITTER_OPERATOR.
     * 
     * @param list
     * @return
     */
    public static String createListStringValue(List<String> list)
    {
        // The reverse of getListValue and readValueAsList, which split on the same separator.
        return Utils.createSplitterString(VAL_SPLITTER_OPERATOR, list);
    }
    
    public void setListValue(List<String> listValue)
    {
        this.value = createListStringValue(listValue);
    }

    /**
     * Transforms value to list
     * 
     * @return
     */
    public List<String> getListValue()
    {
        // A null value gives an empty list, but an empty string gives a list with one empty item,
        // because "".split returns one element. String.split also drops trailing empty items, so
        // "a&sm&" yields just "a".
        if (value == null)
        {
            return new LinkedList<String>();
        }
        // Copied into a new LinkedList, so callers may add or remove items without touching value.
        return new LinkedList<String>(Arrays.asList(value.split(VAL_SPLITTER_OPERATOR)));
    }
    
    /**
     * Convets string to list of items.
     * @param stringValue
     * @return
     */
    public static List<String> readValueAsList(String stringValue)
    {
        // Unlike getListValue, input that Utils.isEmpty rejects gives an empty list rather than
        // one empty item.
        if(Utils.isEmpty(stringValue))
        {
            return new LinkedList<String>();
        }
        return new LinkedList<String>(Arrays.asList(stringValue.split(VAL_SPLITTER_OPERATOR)));
    }
    
    /**
     * Will extract list of values from a given Map representing set of settings.
     * @param settingName
     * @param settingsMap
     * @return
     */
    public static List<String> getListValues(String settingName, Map<String, String> settingsMap)
    {
        // Never returns null: a null map and a missing setting name both give an empty list.
        if(settingsMap == null)
        {
            return new LinkedList<String>();
        }
        return readValueAsList(settingsMap.get(settingName));
    }
    
    /**
     * Will extract string value of a given setting from settings map.
     * @param settingName
     * @param settingsMap
     * @return
     */
    public static String getSettingValue(String settingName, Map<String, String> settingsMap, String defaultValue)
    {
        if(settingsMap == null)
        {
            return defaultValue;
        }

        String result = settingsMap.get(settingName);
        // An empty string stored under the name is treated like an absent one and yields
        // defaultValue.
        if(Utils.isEmpty(result))
        {
            return defaultValue;
        }
        
        return result;
        
    }
    
    /**
     * Will return available lits of values, default value will be returned if setting is not specified. 
     * @param settingName
     * @param settingsMap
     * @param defaultValue
     * @return
     */
    public static List<String> getSettingsList(String settingName, Map<String, String> settingsMap, List<String> defaultValue)
    {
        List<String> result = getListValues(settingName, settingsMap);
        // getListValues never returns null, so defaultValue comes back when the setting is missing
        // or splits to nothing; the default list itself is returned, not a copy.
        if(Utils.isListEmpty(result))
        {
            return defaultValue;
        }
        return result;
    }

    /**
     * Tuple order is type, name, value, enabled, and createObject and asTuple must agree on it;
     * all other fields are left out.
     */
    private static ETupleListSerializer.IsTupleSerializable<ESettingModel> serialization = new ETupleListSerializer.IsTupleSerializable<ESettingModel>()
    {
        public ESettingModel createObject(String[] pFieldsValues)
        {
            ESettingModel model = new ESettingModel();
            model.setType(pFieldsValues[0]);
            model.setName(pFieldsValues[1]);
            model.setValue(pFieldsValues[2]);
            // Expects at least four items, or indexing throws ArrayIndexOutOfBoundsException.
            // Boolean.parseBoolean gives true only for "true" in any letter case; anything else,
            // null included, disables the setting.
            model.setEnabled(Boolean.parseBoolean(pFieldsValues[3]));
            return model;
        }

        public String[] asTuple(ESettingModel pObject)
        {
            // Enabled is written as "true" or "false", which parseBoolean in createObject reads
            // back unchanged.
            return new String[] { pObject.getType(), pObject.getName(), pObject.getValue(),
                    "" + pObject.isEnabled() };
        }

        public int getTupleSize()
        {
            return 4;
        }
    };

    /**
     * A shared static instance built on the tuple description above.
     */
    public static ETupleListSerializer<ESettingModel> TupleSerializer = new ETupleListSerializer<ESettingModel>(
            serialization);

    /**
     * Each list item is cut at the first assignOperator, found with indexOf as plain text. Items
     * without the operator, or starting with it so the name would be empty, are skipped, and a
     * repeated name keeps the last item. Example: items "a:1" and "b:2:3" with ":" give a→"1" and
     * b→"2:3".
     */
    public static Map<String, String> getAsMap(String settingName, Map<String, String> settingsMap,
            String assignOperator)
    {
        Map<String, String> result = new HashMap<>();
        List<String> settingsList = getSettingsList(settingName, settingsMap, new LinkedList<String>());

        for (String str : settingsList)
        {
            int assignOpIndex = str.indexOf(assignOperator);
            if (assignOpIndex > 0)
            {
                result.put(str.substring(0, assignOpIndex),
                        str.substring(assignOpIndex + assignOperator.length()));
            }
        }

        return result;
    }

    /**
     * Will return a maps of lists of strings. Assign operators converts tags to names of lists 
     * @param settingName
     * @param settingsMap
     * @param assignOperator
     * @param splitterOperator
     * @return
     */
    public static Map<String, List<String>> getAsMapOfLists(String settingName,
            Map<String, String> settingsMap, String assignOperator, String splitterOperator)
    {
        // Names are cut as in getAsMap, but the rest is split with splitterOperator through
        // String.split, so that argument is a regular expression and characters such as "|" must
        // be escaped. Example: item "red:1,2" with ":" and "," gives red→["1","2"].
        Map<String, List<String>> result = new HashMap<>();
        List<String> settingsList = getSettingsList(settingName, settingsMap, new LinkedList<String>());

        for (String str : settingsList)
        {
            int assignOpIndex = str.indexOf(assignOperator);
            if (assignOpIndex > 0)
            {
                String[] splits = str.substring(assignOpIndex + assignOperator.length()).split(
                        splitterOperator);

                // Each list is a new ArrayList, so callers may change it freely.
                result.put(str.substring(0, assignOpIndex),
                        new ArrayList<String>(Arrays.asList(splits)));
            }
        }

        return result;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public String getLinkObjectVisualId()
    {
        return linkObjectVisualId;
    }

    public void setLinkObjectVisualId(String linkObjectVisualId)
    {
        this.linkObjectVisualId = linkObjectVisualId;
    }

    public String getOrigin()
    {
        return origin;
    }

    public void setOrigin(String origin)
    {
        this.origin = origin;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getLocationVisibility()
    {
        return locationVisibility;
    }

    public void setLocationVisibility(String locationVisibility)
    {
        this.locationVisibility = locationVisibility;
    }

    @Override
    public String getVisualId()
    {
        // The setting's name serves as its visual id.
        return getName();
    }

    @Override
    public String toString()
    {
        // The "visibility" label prints the accessibility field. locationVisibility, title and
        // description are left out, and the text ends with a newline.
        return "ESettingModel [type=" + type + ", category=" + category + ", visibility="
                + accessibility + ", name=" + name + ", value=" + value + ", linkObjectVisualId="
                + linkObjectVisualId + ", origin=" + origin + ", enabled=" + enabled + "]\n";
    }

    /**
     * Flattens models to name→value. A null list gives null, and every element must be an
     * ESettingModel or the cast throws ClassCastException. For a repeated name the later element
     * wins.
     */
    public static Map<String, String> toSettingsMap(List<ObjectModel> presetnSettings)
    {
        Map<String, String> result = new HashMap<>();

        if (presetnSettings == null)
        {
            return null;
        }
        for (ObjectModel obj : presetnSettings)
        {
            ESettingModel setting = (ESettingModel) obj;
            result.put(setting.getName(), setting.getValue());
        }

        return result;
    }

    /**
     * Follows the same rules as toSettingsMap but keeps the whole model for each name.
     */
    public static Map<String, ESettingModel> toSettingsModelMap(List<ObjectModel> settingsList)
    {
        Map<String, ESettingModel> settingsResult = new HashMap<>();
        if (settingsList == null)
        {
            return null;
        }

        for (ObjectModel obj : settingsList)
        {
            ESettingModel setting = (ESettingModel) obj;
            settingsResult.put(setting.getName(), setting);
        }

        return settingsResult;

    }
}
