/*
 * Stores a bundle of settings for one platform, domain, profile or user record, as encoded strings
 * in the inherited reserved data map keyed by setting name. addSetting and removeSetting edit that
 * map, using ESettingModel.toString to encode. toSettingMap decodes it back into ESettingModel
 * objects whose origin is the pack type and whose associations carry the attached object key and,
 * for domain and profile packs, an object type. toMap flattens either form to name→value.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

import java.util.HashMap;
import java.util.Map;

/**
 * Simple and or complex settings bundle for users,profile, domain; keeps settings strings.
 */
@FatTableEntityName(name="SettingsPack")
public class ESettingsPackModel extends EObjectModel
{
    public static final String TYPE_PLATFORM = "platform";

    /**
     * Column names used in the annotations below; changing one changes the column that field is
     * stored in.
     */
    public static final String FIELD_TYPE = "string1";

    public static final String FIELD_NAME = "string2";

    public static final String FIELD_VISUAL_ID = "string3";

    public static final String FIELD_ATTACHED_OBJECT_KEY = "key1";

    /**
     * Pack types; only domain and profile change what toSettingMap attaches to decoded settings.
     */
    public static final String TYPE_DOMAIN = "domain";

    public static final String TYPE_PROFILE = "profile";

    public static final String TYPE_USER = "user";

    public static final String TYPE_MARKET_INSTUMENTS = "MarketInstruments";

    /**
     * Association names shared by the add and read methods below.
     */
    public static final String ASSOCIATION_PROFILE = "profile";

    public static final String ASSOCIATION_DOMAIN = "domain";

    public static final String ASSOCIATION_USER = "user";

    @PersistenceName(columnName = FIELD_TYPE, searchName = "type")
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType=2)
    private String type;

    @PersistenceName(columnName = FIELD_NAME, searchName = "name")
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType=2)
    private String name;

    @PersistenceName(columnName = FIELD_VISUAL_ID, searchName = "visualId")
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType=2)
    private String visualId;

    @PersistenceName(columnName = FIELD_ATTACHED_OBJECT_KEY, searchName = "attached")
    @PersistenceType(columnType = "key")
    @Persistent   
    @ToKeyWordsList(inclusionType=2)
    private String attachedObjectKey;

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }
    
    /**
     * Associates given profile key to the setting.
     * @param profileKey
     */
    public void addAssociatedProfile(String profileKey)
    {
        // The key is wrapped in a bare EObjectModel that holds nothing but the key, because
        // addAssociation takes an object.
        EObjectModel obj = new EObjectModel();
        obj.setKey(profileKey);
        addAssociation(obj, ASSOCIATION_PROFILE, true);
    }
    
    /**
     * Associates given domain key to the setting.
     * @param domainKey
     */
    public void addAssociatedDomain(String domainKey)
    {
        EObjectModel obj = new EObjectModel();
        obj.setKey(domainKey);
        addAssociation(obj, ASSOCIATION_DOMAIN, true);
    }
    
    /**
     * Associates given user key to the setting.
     * @param userKey
     */
    public void addAssociatedUser(String userKey)
    {
        EObjectModel obj = new EObjectModel();
        obj.setKey(userKey);
        addAssociation(obj, ASSOCIATION_USER, true);
    }
    
    /**
     * Returns profile key.
     * @return
     */
    public String readAssociatedProfile()
    {
        return readAssociationValue(ASSOCIATION_PROFILE);
    }
    
    /**
     * Returns domain key.
     * @return
     */
    public String readAssociatedDomain()
    {
        return readAssociationValue(ASSOCIATION_DOMAIN);
    }
    
    /**
     * Returns user key.
     * @return
     */
    public String readAssociatedUser()
    {
        return readAssociationValue(ASSOCIATION_USER);
    }  

    public static Map<String, String> toMap(Map<String, ESettingModel> settingsMap)
    {
        // A null map gives null. Every entry must hold a non-null model, or getValue throws
        // NullPointerException.
        if (settingsMap == null)
        {
            return null;
        }

        Map<String, String> result = new HashMap<String, String>();
        for (String settingName : settingsMap.keySet())
        {
            result.put(settingName, settingsMap.get(settingName).getValue());
        }

        return result;
    }

    public static Map<String, String> toMap(ESettingsPackModel objModel)
    {
        // Never returns null, since toSettingMap gives an empty map for a null pack or missing
        // data.
        return toMap(toSettingMap(objModel));
    }

    public static Map<String, ESettingModel> toSettingMap(ESettingsPackModel mainObject)
    {
        // Returns an empty map rather than null, unlike toMap(Map).
        if (mainObject == null)
        {
            return new HashMap<String, ESettingModel>();
        }

        Map<String, String> sourceMap = mainObject.getReservedDataMap();
        Map<String, ESettingModel> targetMap = new HashMap<String, ESettingModel>();
        if (sourceMap == null)
        {
            return new HashMap<String, ESettingModel>();
        }

        // One key holder is built and shared by the LinkObjectKey association of every decoded
        // setting.
        ObjectModel settingObject = new ObjectModel();
        settingObject.setKey(mainObject.getAttachedObjectKey());

        // The key stays null for platform, user and any other type, so settings from those packs
        // get no LinkObjectClass association.
        ObjectModel objectRef = new ObjectModel();
        objectRef.setKey(null);
        if (TYPE_DOMAIN.equals(mainObject.getType()))
        {
            objectRef.setKey(ESettingModel.OBJECT_TYPE_DOMAIN);
        }
        if (TYPE_PROFILE.equals(mainObject.getType()))
        {
            objectRef.setKey(ESettingModel.OBJECT_TYPE_PROFILE);
        }

        for (String fieldName : sourceMap.keySet())
        {
            if (Utils.isEmpty(fieldName))
            {
                continue;
            }

            ESettingModel targetObject = new ESettingModel();
            // Origin and associations are set before decoding. toSettingsModel keeps a non-null
            // origin and builds the key from the LinkObjectKey association, so doing this
            // afterwards would change both.
            targetObject.setOrigin(mainObject.getType());

            if (settingObject.getKey() != null)
            {
                targetObject.addAssociation(settingObject,
                        ESettingModel.ASSOC_LINKED_OBJECT_KEY, false);
            }

            if (objectRef.getKey() != null)
            {
                targetObject.addAssociation(objectRef, ESettingModel.ASSOC_LINKED_OBJECT_TYPE,
                        false);
            }

            ESettingModel.toSettingsModel(targetObject, sourceMap.get(fieldName));

            // Settings without a title are dropped, including any that failed to decode. A setting
            // saved by addSetting with no title therefore does not come back here.
            if (Utils.isEmpty(targetObject.getTitle()))
            {
                continue;
            }

            // Keyed by the reserved map's key, which addSetting sets to the setting's name.
            targetMap.put(fieldName, targetObject);
        }

        return targetMap;
    }
    
    public void addSetting(ESettingModel object)
    {
        // A new map is created when none exists and is written back through setReservedDataMap so
        // that it is stored on the pack. A setting with the same name replaces the earlier entry,
        // and ESettingModel.toString also fills the setting's key if it is blank.
        Map<String, String> settingsMap = getReservedDataMap();
        if(settingsMap == null)
        {
            settingsMap = new HashMap<>();
        }
        settingsMap.put(object.getName(), ESettingModel.toString(object));
        
        setReservedDataMap(settingsMap);
    }
    
    /**
     * Removes by the setting's name only; nothing happens when the pack has no map or no entry
     * with that name.
     */
    public void removeSetting(ESettingModel object)
    {
        Map<String, String> settingsMap = getReservedDataMap();
        if(settingsMap == null)
        {
            return;
        }
        settingsMap.remove(object.getName());
        
        setReservedDataMap(settingsMap);
    }
    
    public void removeSetting(String objectName)
    {
        Map<String, String> settingsMap = getReservedDataMap();
        if(settingsMap == null)
        {
            return;
        }
        settingsMap.remove(objectName);
        
        setReservedDataMap(settingsMap);
    }

    public String getAttachedObjectKey()
    {
        return attachedObjectKey;
    }

    public void setAttachedObjectKey(String attachedObjectKey)
    {
        this.attachedObjectKey = attachedObjectKey;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    @Override
    public String getVisualId()
    {
        return visualId;
    }

    public void setVisualId(String visualId)
    {
        this.visualId = visualId;
    }
}
