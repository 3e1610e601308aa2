/*
 * Holds the keys for the user relations data source, each the id, then "<>", then a method name.
 * They cover personal group contacts, group expansion, another user's personal group, and personal
 * group relations looked up from different inputs.
 */
package biz.talrenor.platform.generic.shared.datasource;

public class UserRelationsDataSourceConstants {

    public static final String USERRELATIONS_DATASOURCE_ID = "UserRelationsDataSource";

    public static final String PERSONAL_GROUP_CONTACTS = "UserRelationsDataSource<>getPersonalGroupContacts";

    public static final String EXPAND_GROUP_CONTACTS = "UserRelationsDataSource<>getExpandGroupContacts";
    
    public static final String OTHER_USER_PERSONAL_GROUP = 
        "UserRelationsDataSource<>getOtherUserPersonalGroup";
    
    /**
     * This one ends in plain getPersonalGroupRelation, while the BY_OTHER_ variants below name
     * their lookup input in the method part.
     */
    public static final String PERSONAL_GROUP_RELATION_BY_USERNAME = 
        "UserRelationsDataSource<>getPersonalGroupRelation";
    
    public static final String PERSONAL_GROUP_RELATION_BY_OTHER_USERNAME = 
        "UserRelationsDataSource<>getPersonalGroupRelationByOtherUsername";
    
    public static final String PERSONAL_GROUP_RELATION_BY_OTHER_USER_OBJECT_KEY = 
        "UserRelationsDataSource<>getPersonalGroupRelationByOtherUserObjectKey";
    
    public static final String PERSONAL_GROUP_RELATION_BY_OTHER_CONTACT = 
            "UserRelationsDataSource<>getPersonalGroupRelationByOtherContact";
    
    /**
     * This key uses the same UserRelationsDataSource prefix, though its method part,
     * getEObjectByKey, does not mention groups or contacts.
     */
    public static final String GET_EOBJECT_BY_KEY = 
            "UserRelationsDataSource<>getEObjectByKey";
    
}
