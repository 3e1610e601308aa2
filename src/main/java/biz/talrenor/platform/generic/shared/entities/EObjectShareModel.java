/*
 * Describes how one object is shared: the shared object's key and class name, the owner's personal
 * group, group and domain keys, a sharing type label, and the explicitly shared groups and users
 * with their rights. The group and user maps are kept as single encoded strings, written and read
 * through Utils with => between key and value and && between entries. Its id combines owner and
 * object key, and public keywords are switched off for the entity name ObjectShare.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.HasPublicKeywords;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

import java.util.Map;

@FatTableEntityName(name = "ObjectShare")
@HasPublicKeywords(withPublicKeywords = false)
public class EObjectShareModel extends EObjectModel {

	/**
	 * Sharing type labels from private to public; RIGHT_READ, RIGHT_WRITE and RIGHT_DELETE below
	 * are single-letter right codes.
	 */
	public static final String SHARED_TYPE_PRIVATE = "private";
	public static final String SHARED_TYPE_PERSONAL_GROUP = "personalGroup";
	public static final String SHARED_TYPE_USER_GROUP= "userGroup";
	public static final String SHARED_TYPE_USER_DOMAIN = "userDomain";
	public static final String SHARED_TYPE_PUBLIC = "public";
	public static final String FTS_FIELD_GROUP_KEYS = "groupKeys";
	public static final String FTS_FIELD_USER_KEYS = "userKeys";
	
	
	public static final String FIELD_OWNER_PERSONAL_GROUP_KEY = "ownerPersonalGroupKey";
	public static final String FIELD_OWNER_GROUP_KEY = "ownerGroupKey";
	public static final String FIELD_OWNER_DOMAIN_KEY = "ownerDomainKey";
	public static final String FIELD_OBJECT_CLASS_NAME = "objectClassName";
	public static final String FIELD_SHARED_GROUPS = "sharedGroups";
	public static final String FIELD_SHARED_USERS = "sharedUsers";
	public static final String RIGHT_READ = "r";
	public static final String RIGHT_WRITE = "w";
	public static final String RIGHT_DELETE = "d";
	public static final String FIELD_OBJECT_KEY = "objectKey";
	public static final String FIELD_FTS_SHARED_TYPE = "ftsSharedType";

	
	
	/**
	 * Stored in column ftsSharedType even though the field is named ftsSharedName.
	 */
	@Persistent
	@PersistenceName(columnName = FIELD_FTS_SHARED_TYPE)
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	private String ftsSharedName;
	
	@Persistent
	@PersistenceName(columnName = FIELD_OBJECT_KEY)
	@PersistenceType(columnType = "key")
	@ToKeyWordsList(inclusionType = 3)
	private String objectKey;
	
	/**
	 * Encoded text of the shared-users map, written only through setSharedUsersMap here.
	 */
	@Persistent
	@PersistenceName(columnName = FIELD_SHARED_USERS)
	@PersistenceType(columnType = "text")
	@ToKeyWordsList(inclusionType = 0)
	private String explicitSharedUsers;
	
	@Persistent
	@PersistenceName(columnName = FIELD_OWNER_PERSONAL_GROUP_KEY)
	@PersistenceType(columnType = "key")
	@ToKeyWordsList(inclusionType = 2)
	private String personalGroupKey = null;

	/**
	 * Stored in column ownerGroupKey.
	 */
	@Persistent
	@PersistenceName(columnName = FIELD_OWNER_GROUP_KEY)
	@PersistenceType(columnType = "key")
	@ToKeyWordsList(inclusionType = 2)
	private String userGroupey = null;

	@Persistent
	@PersistenceName(columnName = FIELD_OWNER_DOMAIN_KEY)
	@PersistenceType(columnType = "key")
	@ToKeyWordsList(inclusionType = 2)
	private String userDomainKey = null;
	
	@Persistent
	@PersistenceName(columnName = FIELD_OBJECT_CLASS_NAME)
	@PersistenceType(columnType = "key")
	@ToKeyWordsList(inclusionType = 3)
	private String objectClassName;
	
	@Persistent
	@PersistenceName(columnName = FIELD_SHARED_GROUPS)
	@PersistenceType(columnType = "text")
	@ToKeyWordsList(inclusionType = 0)
	private String explicitSharedGroups;

	
	public String getFtsSharedName() {
		return ftsSharedName;
	}

	public void setFtsSharedName(String ftsSharedName) {
		this.ftsSharedName = ftsSharedName;
	}

	public String getObjectKey() {
		return objectKey;
	}

	public void setObjectKey(String objectKey) {
		this.objectKey = objectKey;
	}

	public String getPersonalGroupKey() {
		return personalGroupKey;
	}

	public void setPersonalGroupKey(String personalGroupKey) {
		this.personalGroupKey = personalGroupKey;
	}


	public String getUserGroupey() {
		return userGroupey;
	}


	public void setUserGroupey(String userGroupey) {
		this.userGroupey = userGroupey;
	}


	public String getUserDomainKey() {
		return userDomainKey;
	}


	public void setUserDomainKey(String userDomainKey) {
		this.userDomainKey = userDomainKey;
	}


	public String getObjectClassName() {
		return objectClassName;
	}


	public void setObjectClassName(String objectClassName) {
		this.objectClassName = objectClassName;
	}

	/**
	 * Replaces the stored text with the encoding of the whole map; there is no per-entry update,
	 * so callers read, change and write back the full map.
	 */
	public void setSharedGroupsMap(Map<String, String> sharedGroupsMap) {
		explicitSharedGroups = Utils.encodeStringParams(sharedGroupsMap, "=>", "&&");;   
	}

	/**
	 * Decodes on every call, so changes to the returned map do not reach the stored text until it
	 * is passed back to setSharedGroupsMap.
	 */
	public Map<String, String> getSharedGroupsMap() {
		Map<String, String> map = Utils.decodeStringParams(explicitSharedGroups, "=>", "&&");
		return map;
	}

	/**
	 * Same encoding as the group map, with => and && separators.
	 */
	public void setSharedUsersMap(Map<String, String> sharedUsersMap) {
		explicitSharedUsers = Utils.encodeStringParams(sharedUsersMap, "=>", "&&");   
	}
	
	/**
	 * Like getSharedGroupsMap, returns a freshly decoded map each call.
	 */
	public Map<String, String> getSharedUsersMap() {
		Map<String, String> map = Utils.decodeStringParams(explicitSharedUsers, "=>", "&&");
		return map;
	}
	
	/**
	 * Owner and object key joined by <>, so owner u1 and key k9 give u1<>k9; a null part appears
	 * as the text null through string concatenation.
	 */
	@Override
	public String generateUnicId() {
		return getOwner()+"<>"+ getObjectKey();
	}




	/**
	 * Includes getSharedType() from the superclass and ends with a newline, but leaves out
	 * objectClassName and the shared groups text.
	 */
	@Override
	public String toString() {
		return "EObjectShareModel [ftsSharedName=" + ftsSharedName
				+ ", objectKey=" + objectKey + ", explicitSharedUsers="
				+ explicitSharedUsers + ", personalGroupKey="
				+ personalGroupKey + ", userGroupey=" + userGroupey
				+ ", userDomainKey=" + userDomainKey + ", getSharedType()="
				+ getSharedType() + "]" + "\n";
	}


}
