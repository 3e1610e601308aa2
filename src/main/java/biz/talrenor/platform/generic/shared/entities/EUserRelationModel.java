/*
 * Stores a two-sided relation between two users as a single persistent record whose values live in
 * generic string and key columns. Every side-dependent value is kept twice, in a slot 1 and a slot
 * 2, and userKey1 and userKey2 decide which slot belongs to whom. The "this user" methods match
 * the given user's key against userKey1 and then userKey2 and use that side's slot, while the
 * "other user" methods use the opposite slot. Action statuses and negotiations are maps encoded
 * into one string column per side, so every change goes through a decode, modify and re-encode
 * cycle.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Persisted under the entity name "UserRelation". The column names below map each field onto
 * shared generic columns rather than onto columns named after the fields.
 */
@FatTableEntityName(name = EUserRelationModel.PERSISTANCE_NAME)
public class EUserRelationModel extends EObjectModel {
	public static final String PERSISTANCE_NAME = "UserRelation";

	public static final String TYPE_PERSONAL_GROUP = "personalGroup";

	public static final String ACTION_GROUP_VIEW = "groupView";

	/**
	 * Each per-side pair uses adjacent columns: string2/string3 for action statuses and
	 * string5/string6 for negotiations, with suffix 1 or 2 belonging to the side in userKey1 or
	 * userKey2.
	 */
	public static final String FIELD_TYPE = "string1";
	public static final String FIELD_ACTION_STATUSES_1 = "string2";
	public static final String FIELD_ACTION_STATUSES_2 = "string3";
	public static final String FIELD_REQUESTOR = "string4";
	public static final String FIELD_NEGOTIATION_MAP_1 = "string5";
	public static final String FIELD_NEGOTIATION_MAP_2 = "string6";

	public static final String FTS_FIELD_TYPE = "ftsType";
	public static final String FTS_FIELD_CONTACTS = "ftsContacts";
	public static final String FTS_FIELD_USERS = "ftsUsers";

	/**
	 * User keys sit in key3/key4 and contact keys in key1/key2. Index 1 of each pair belongs to
	 * the same side, so readOtherUserContactKey returns contactKey2 for the user in userKey1.
	 */
	public static final String FIELD_USER_KEY_1 = "key3";
	public static final String FIELD_USER_KEY_2 = "key4";
	public static final String FIELD_CONTACT_KEY_1 = "key1";
	public static final String FIELD_CONTACT_KEY_2 = "key2";

	/**
	 * Appended to a negotiation key so one side's negotiation map can hold both the value and the
	 * requestor for each key. For example, key "price" is stored as "price-negotiationValue" and
	 * "price-negotiationRequestor".
	 */
	private static final String SUFFIX_NEGOTIATION_VALUE = "-negotiationValue";

	private static final String SUFFIX_NEGOTIATION_REQUESTOR = "-negotiationRequestor";

	public static final String STATUS_ACTIVE = "active";

	public static final String STATUS_INACTIVE = "inactive";

	public static final String STATUS_PENDING = "pending";

	/**
	 * type is the first part of generateUnicId, so two relations between the same users with
	 * different types get different ids.
	 */
	@Persistent
	@PersistenceName(columnName = FIELD_TYPE)
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	private String type;
	/**
	 * Holds the encoded action-status map of the side in userKey1; read and write it through the
	 * map accessors rather than as a raw string.
	 */
	@Persistent
	@PersistenceName(columnName = FIELD_ACTION_STATUSES_1)
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 0)
	private String actionStatusesMapString1;
	@Persistent
	@PersistenceName(columnName = FIELD_ACTION_STATUSES_2)
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 0)
	private String actionStatusesMapString2;
	@Persistent
	@PersistenceName(columnName = FIELD_NEGOTIATION_MAP_1)
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 0)
	private String negotiationsStringMap1;
	@Persistent
	@PersistenceName(columnName = FIELD_NEGOTIATION_MAP_2)
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 0)
	private String negotiationsStringMap2;
	@Persistent
	@PersistenceName(columnName = FIELD_REQUESTOR)
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 2)
	private String requestor;

	@Persistent
	@PersistenceName(columnName = FIELD_CONTACT_KEY_1)
	@PersistenceType(columnType = "key")
	@ToKeyWordsList(inclusionType = 2)
	private String contactKey1;
	@Persistent
	@PersistenceName(columnName = FIELD_CONTACT_KEY_2)
	@PersistenceType(columnType = "key")
	@ToKeyWordsList(inclusionType = 2)
	private String contactKey2;
	@Persistent
	@PersistenceName(columnName = FIELD_USER_KEY_1)
	@PersistenceType(columnType = "key")
	@ToKeyWordsList(inclusionType = 2)
	private String userKey1;
	@Persistent
	@PersistenceName(columnName = FIELD_USER_KEY_2)
	@PersistenceType(columnType = "key")
	@ToKeyWordsList(inclusionType = 2)
	private String userKey2;


	/**
	 * These three fields carry no persistence annotations, unlike the fields above, so callers
	 * only set and read them in memory.
	 */
	private EContactModel otherContact;
	private EUserProfileModel otherUser;
	private List<String> participants;

	public String getRequestor() {
		return requestor;
	}
	public void setRequestor(String requestor) {
		this.requestor = requestor;
	}

	public EUserProfileModel getOtherUser() {
		return otherUser;
	}
	public void setOtherUser(EUserProfileModel otherUser) {
		this.otherUser = otherUser;
	}
	public EContactModel getOtherContact() {
		return otherContact;
	}
	public void setOtherContact(EContactModel otherContact) {
		this.otherContact = otherContact;
	}

	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}

	public String getContactKey1() {
		return contactKey1;
	}
	public void setContactKey1(String contactKey1) {
		this.contactKey1 = contactKey1;
	}
	public String getContactKey2() {
		return contactKey2;
	}
	public void setContactKey2(String contactKey2) {
		this.contactKey2 = contactKey2;
	}
	public String getUserKey1() {
		return userKey1;
	}
	public void setUserKey1(String userKey1) {
		this.userKey1 = userKey1;
	}
	public String getUserKey2() {
		return userKey2;
	}
	public void setUserKey2(String userKey2) {
		this.userKey2 = userKey2;
	}

	/**
	 * Decodes the stored string on every call, with "=>" between key and value and "&&" between
	 * entries. The result is a map built from a String, so changing it does not change this entity
	 * until it is passed back to the matching setter.
	 */
	public Map<String, String> getActionStatusesMap1() {
		return Utils.decodeStringParams( actionStatusesMapString1, "=>", "&&");
	}
	/**
	 * Replaces the whole stored string, so entries not in the given map are lost.
	 */
	public void setActionStatusesMap1(Map<String, String> actionStatusesMap1) {
		this.actionStatusesMapString1 = Utils.encodeStringParams( actionStatusesMap1, "=>", "&&");
	}
	public Map<String, String> getActionStatusesMap2() {
		return Utils.decodeStringParams( actionStatusesMapString2, "=>", "&&");
	}
	public void setActionStatusesMap2(Map<String, String> actionStatusesMap2) {
		this.actionStatusesMapString2 = Utils.encodeStringParams( actionStatusesMap2, "=>", "&&");
	}
	public List<String> getParticipants() {
		return participants;
	}
	public void setParticipants(List<String> participants) {
		this.participants = participants;
	}
	public Map<String, String> getNegotiationsMap1() {
		return Utils.decodeStringParams( negotiationsStringMap1, "=>", "&&");
	}
	public void setNegotiationsMap1(Map<String, String> negotiationMap1) {
		this.negotiationsStringMap1 = Utils.encodeStringParams( negotiationMap1, "=>", "&&");
	}
	public Map<String, String> getNegotiationsMap2() {
		return Utils.decodeStringParams( negotiationsStringMap2, "=>", "&&");
	}
	public void setNegotiationsMap2(Map<String, String> negotiationMap2) {
		this.negotiationsStringMap2 = Utils.encodeStringParams( negotiationMap2, "=>", "&&");
	}

	/**
	 * Returns null for a null user or null key, but throws IllegalArgumentException when the key
	 * matches neither side. userKey1 is checked first, so if both user keys are equal, slot 1
	 * always counts as this user's.
	 */
	public Map<String, String> readThisUserActionMap( EUserProfileModel user) {
		if ( user == null || user.getKey() == null) return null;
		if ( user.getKey().equals( userKey1)) {
			return getActionStatusesMap1();
		
		} else if ( user.getKey().equals( userKey2)) {
			return getActionStatusesMap2();
			
		} else {
			throw new IllegalArgumentException( "User key not matched: " + user.getKey() + ": " + userKey1 + " / " + userKey2);
		}
	}
	
	/**
	 * Mirror of readThisUserActionMap: the same match picks the opposite slot, so a user equal to
	 * userKey2 gets the decoded slot 1 map.
	 */
	public Map<String, String> readOtherUserActionMap( EUserProfileModel user) {
		if ( user == null || user.getKey() == null) return null;
		if ( user.getKey().equals( userKey1)) {
			return getActionStatusesMap2();
		
		} else if ( user.getKey().equals( userKey2)) {
			return getActionStatusesMap1();
		
		} else {
			throw new IllegalArgumentException( "User key not matched: " + user.getKey() + ": " + userKey1 + " / " + userKey2);
		}
	}
	
	/**
	 * Unlike the read methods, a null user or key throws NullPointerException here, because there
	 * is no slot to write to.
	 */
	public void setThisUserActionMap( EUserProfileModel user, Map<String, String> map) {
		if ( user == null || user.getKey() == null) {
			throw new NullPointerException( "User or user's key cannot be null: " + user);
		}
		if ( user.getKey().equals( userKey1)) {
			setActionStatusesMap1( map);

		} else if ( user.getKey().equals( userKey2)) {
			setActionStatusesMap2( map);

		} else {
			throw new IllegalArgumentException( "User key not matched: " + user.getKey() + ": " + userKey1 + " / " + userKey2);
		}
		
	}

	/**
	 * Writes the slot opposite to the given user's, so a user matching userKey1 overwrites
	 * actionStatusesMapString2.
	 */
	public void setOtherUserActionMap( EUserProfileModel user, Map<String, String> map) {
		if ( user == null || user.getKey() == null) {
			throw new NullPointerException( "User or user's key cannot be null: " + user);
		}
		if ( user.getKey().equals( userKey1)) {
			setActionStatusesMap2( map);

		} else if ( user.getKey().equals( userKey2)) {
			setActionStatusesMap1( map);

		} else {
			throw new IllegalArgumentException( "User key not matched: " + user.getKey() + ": " + userKey1 + " / " + userKey2);
		}
	}
	
	/**
	 * Returns null when the user or key is null, or when no entry exists for negotiationKey plus
	 * the value suffix.
	 */
	public String readOtherUserNegotiationValue( EUserProfileModel user, String negotiationKey) {
		Map<String, String> map = readOtherUserNegotiationsMap( user);
		return map == null ? null : map.get( negotiationKey + SUFFIX_NEGOTIATION_VALUE);
	}

	public String readOtherUserNegotiationRequestor( EUserProfileModel user, String negotiationKey) {
		Map<String, String> map = readOtherUserNegotiationsMap( user);
		return map == null ? null : map.get( negotiationKey + SUFFIX_NEGOTIATION_REQUESTOR);
	}

	/**
	 * Read-modify-write: the other side's map is decoded, one entry is added or replaced, and the
	 * whole map is re-encoded; without the final set call the change would be dropped. A null user
	 * gets through the read as null, then fails in setOtherUserNegotiationsMap with
	 * NullPointerException.
	 */
	public void putOtherUserNegotiationValue( EUserProfileModel user, String negotiationKey, String negotiationValue) {
		Map<String, String> map = readOtherUserNegotiationsMap( user);
		if ( map == null) {
			map = new HashMap<String, String>();
		}
		map.put( negotiationKey + SUFFIX_NEGOTIATION_VALUE, negotiationValue);
		setOtherUserNegotiationsMap( user, map);
	}

	/**
	 * Same cycle as putOtherUserNegotiationValue but under the requestor suffix, so the value and
	 * requestor of one negotiation key can be set independently.
	 */
	public void putOtherUserNegotiationRequestor( EUserProfileModel user, String negotiationKey, String negotiationRequestor) {
		Map<String, String> map = readOtherUserNegotiationsMap( user);
		if ( map == null) {
			map = new HashMap<String, String>();
		}
		map.put( negotiationKey + SUFFIX_NEGOTIATION_REQUESTOR, negotiationRequestor);
		setOtherUserNegotiationsMap( user, map);
	}
	
	/**
	 * Reads this user's own slot; for a user equal to userKey1 it looks up negotiationKey +
	 * "-negotiationValue" in negotiationsStringMap1.
	 */
	public String readThisUserNegotiationValue( EUserProfileModel user, String negotiationKey) {
		Map<String, String> map = readThisUserNegotiationsMap( user);
		return map == null ? null : map.get( negotiationKey + SUFFIX_NEGOTIATION_VALUE);
	}

	public String readThisUserNegotiationRequestor( EUserProfileModel user, String negotiationKey) {
		Map<String, String> map = readThisUserNegotiationsMap( user);
		return map == null ? null : map.get( negotiationKey + SUFFIX_NEGOTIATION_REQUESTOR);
	}

	/**
	 * Same read-modify-write cycle on this user's own slot. The read and the write choose the slot
	 * through the same key match, so they always touch the same column.
	 */
	public void putThisUserNegotiationValue( EUserProfileModel user, String negotiationKey, String negotiationValue) {
		Map<String, String> map = readThisUserNegotiationsMap( user);
		if ( map == null) {
			map = new HashMap<String, String>();
		}
		map.put( negotiationKey + SUFFIX_NEGOTIATION_VALUE, negotiationValue);
		setThisUserNegotiationMap( user, map);
	}

	public void putThisUserNegotiationRequestor( EUserProfileModel user, String negotiationKey, String negotiationRequestor) {
		Map<String, String> map = readThisUserNegotiationsMap( user);
		if ( map == null) {
			map = new HashMap<String, String>();
		}
		map.put( negotiationKey + SUFFIX_NEGOTIATION_REQUESTOR, negotiationRequestor);
		setThisUserNegotiationMap( user, map);
	}
	
	/**
	 * Kept private together with setThisUserNegotiationMap, so this user's negotiations change
	 * only entry by entry through the put methods, while the other side's map is public for both
	 * reading and writing.
	 */
	private Map<String, String> readThisUserNegotiationsMap( EUserProfileModel user) {
		if ( user == null || user.getKey() == null) return null;
		if ( user.getKey().equals( userKey1)) {
			return getNegotiationsMap1();
		
		} else if ( user.getKey().equals( userKey2)) {
			return getNegotiationsMap2();
			
		} else {
			throw new IllegalArgumentException( "User key not matched: " + user.getKey() + ": " + userKey1 + " / " + userKey2);
		}
	}
	
	/**
	 * Returns the decoded map of the slot opposite to the user. It returns null only for a null
	 * user or key, and an unmatched key throws.
	 */
	public Map<String, String> readOtherUserNegotiationsMap( EUserProfileModel user) {
		if ( user == null || user.getKey() == null) return null;
		if ( user.getKey().equals( userKey1)) {
			return getNegotiationsMap2();
		
		} else if ( user.getKey().equals( userKey2)) {
			return getNegotiationsMap1();
		
		} else {
			throw new IllegalArgumentException( "User key not matched: " + user.getKey() + ": " + userKey1 + " / " + userKey2);
		}
	}
	
	/**
	 * Throws NullPointerException for a null user or key and IllegalArgumentException for an
	 * unmatched key; no slot is changed in either case.
	 */
	private void setThisUserNegotiationMap( EUserProfileModel user, Map<String, String> map) {
		if ( user == null || user.getKey() == null) {
			throw new NullPointerException( "User or user's key cannot be null: " + user);
		}
		if ( user.getKey().equals( userKey1)) {
			setNegotiationsMap1( map);

		} else if ( user.getKey().equals( userKey2)) {
			setNegotiationsMap2( map);

		} else {
			throw new IllegalArgumentException( "User key not matched: " + user.getKey() + ": " + userKey1 + " / " + userKey2);
		}
		
	}

	/**
	 * A user equal to userKey1 writes negotiationsStringMap2, and one equal to userKey2 writes
	 * negotiationsStringMap1.
	 */
	public void setOtherUserNegotiationsMap( EUserProfileModel user, Map<String, String> map) {
		if ( user == null || user.getKey() == null) {
			throw new NullPointerException( "User or user's key cannot be null: " + user);
		}
		if ( user.getKey().equals( userKey1)) {
			setNegotiationsMap2( map);

		} else if ( user.getKey().equals( userKey2)) {
			setNegotiationsMap1( map);

		} else {
			throw new IllegalArgumentException( "User key not matched: " + user.getKey() + ": " + userKey1 + " / " + userKey2);
		}
	}
	
	/**
	 * The only side check that never throws: an unmatched, null or keyless user gives false, so it
	 * can be called before the read methods to avoid IllegalArgumentException.
	 */
	public boolean hasUser( EUserProfileModel user) {
		if ( user == null || user.getKey() == null) return false;
		return user.getKey().equals( userKey1) || user.getKey().equals( userKey2);
	}
	
	/**
	 * Returns the key of the other participant, so the user in userKey2 gets userKey1.
	 */
	public String readOtherUserKey( EUserProfileModel user) {
		if ( user == null || user.getKey() == null) return null;
		if ( user.getKey().equals( userKey1)) {
			return getUserKey2();
		
		} else if ( user.getKey().equals( userKey2)) {
			return getUserKey1();
		
		} else {
			throw new IllegalArgumentException( "User key not matched: " + user.getKey() + ": " + userKey1 + " / " + userKey2);
		}
	}
	
	public String readOtherUserContactKey( EUserProfileModel user) {
		if ( user == null || user.getKey() == null) return null;
		if ( user.getKey().equals( userKey1)) {
			return getContactKey2();
		
		} else if ( user.getKey().equals( userKey2)) {
			return getContactKey1();
		
		} else {
			throw new IllegalArgumentException( "User key not matched: " + user.getKey() + ": " + userKey1 + " / " + userKey2);
		}
	}
	
	/**
	 * Returns null for a null user or when the action has no entry in this user's map, and throws
	 * for an unmatched key.
	 */
	public String readThisUserActionStatus( EUserProfileModel user, String action) {
		Map<String, String> map = readThisUserActionMap( user);
		
		return map == null ? null : map.get( action);
	}

	public String readOtherUserActionStatus( EUserProfileModel user, String action) {
		Map<String, String> map = readOtherUserActionMap( user);
		
		return map == null ? null : map.get( action);
	}

	/**
	 * Read-modify-write on this user's action map that replaces any earlier status for the same
	 * action. A null user reaches setThisUserActionMap and throws NullPointerException.
	 */
	public void putActionStatusForThisUser( EUserProfileModel user, String action, String status) {
		Map<String, String> map = readThisUserActionMap( user);
		if ( map == null) {
			map = new HashMap<String, String>();
		}
		map.put( action, status);
		setThisUserActionMap( user, map);
	}
	
	/**
	 * Same as putActionStatusForThisUser but on the opposite slot, so one user can record a status
	 * on the other side.
	 */
	public void putActionStatusForOtherUser( EUserProfileModel user, String action, String status) {
		Map<String, String> map = readOtherUserActionMap( user);
		if ( map == null) {
			map = new HashMap<String, String>();
		}
		map.put( action, status);
		setOtherUserActionMap( user, map);
	}
	
	/**
	 * Shows the other contact's name when one is set; otherwise it falls back to readStatus(), and
	 * to "new" when that gives null.
	 */
	@Override
	public String getVisualId() {
		if ( otherContact == null) {
			String result = readStatus();
			return result == null ? "new" : result;
		} else  {
			return otherContact.getName();
		}
	}
	
	/**
	 * Builds type, ";", then both user keys ordered by String.compareTo; type "personalGroup" with
	 * keys "a" and "b" gives "personalGroup;b;a" whichever slot holds "a". Both user keys must be
	 * non-null, since compareTo throws NullPointerException on a null receiver or argument.
	 */
	@Override
	public String generateUnicId() {
		String result = getType() + ";";
		// the greater user key goes first, so the id does not depend on which side is user 1
		return userKey1.compareTo( userKey2) > 0 ? result + userKey1 + ";" + userKey2 : result + userKey2 + ";" + userKey1;
	}
}
