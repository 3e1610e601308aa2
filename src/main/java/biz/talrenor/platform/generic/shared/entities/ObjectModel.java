/*
 * Holds the common state of a stored entity: owner, timestamps, statuses, image and attachment
 * links, associations and two free-form string maps. Annotations give the persistence layer each
 * field's column name and type, and its keyword-list inclusion. The custom and reserved maps are
 * kept as single encoded strings, so each map getter decodes and each setter re-encodes, and every
 * change goes read, change, write back. Statuses are an ordered list whose first entry serves as
 * the main status. Association changes go through EAssociationUtils, whose returned ETupleList
 * replaces the current associations.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.EAssociationUtils;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;
import biz.talrenor.platform.generic.shared.obfuscation.Obfuscated;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ObjectModel implements IsSerializable, Serializable, Obfuscated {

	private static final long serialVersionUID = 6500787607817458947L;

	public static final String ADDITIONAL_RANKING = "additionalRanking";
	public static final String ADDITIONAL_CLICK_RANKING = "additionalClickRanking";

	public static final String STATUS_N_A = "NA";
	
	public static final String FIELD_CUSTOM_ID = "customId";

	public static final String FIELD_KEYWORDS_LIST = "keyWordsList";
	public static final String FIELD_IMAGELINK = "imageLink";
	public static final String FIELD_THUMBNAIL_IMAGELINK = "thumbImageLink";
	public static final String FIELD_ASSOCIATIONS = "associations";
	public static final String FIELD_UPDATE_TIME = "updateTime";
	public static final String FIELD_SHARED_TYPE = "sharedType";
	// generic fields
	public static final String FIELD_OWNER = "owner";
	public static final String FIELD_OWNER_NICKNAME = "ownerNickname";
	public static final String FIELD_CREATION_TIME = "creationTime";
	/**
	 * Holds the same value as FIELD_UPDATE_TIME, so both constants name the one updateTime column.
	 */
	public static final String FIELD_LAST_UPDATED = "updateTime";
	public static final String FIELD_BEC = "bec";
	public static final String FIELD_APPID = "appId";
	public static final String FIELD_LAST_ATTACHMENT_DATE = "lastAttachmentDate";
	public static final String FIELD_LAST_ATTACHMENT_LINK = "lastAttachment";
	public static final String FIELD_LAST_ATTACHMENT_TITLE = "lastAttachmentTitle";
	public static final String FIELD_CUSTOM_DATA_MAP = "customDataMap";
	public static final String FIELD_RESERVED_DATA_MAP = "reservedDataMap";
	public static final String FIELD_VIEWERS = "viewers";

	public static final String FIELD_IMAGEDATA = "imageData";
	/**
	 * Shares the string "nickName" with RESERVED_DATA_FIELD_NICKNAME; readNickname and
	 * updateNickName use it as a key in the custom data map, not the reserved one.
	 */
	public static final String CUSTOM_DATA_FIELD_NICKNAME = "nickName";

	public static final String SOURCE_OS = "sourceOS";
	public static final String RESERVED_DATA_FIELD_IP = "IP";
	public static final String RESERVED_DATA_FIELD_IP_COUNTRY_CODE = "IPCountryCode";
	public static final String RESERVED_DATA_FIELD_IP_COUNTRY_NAME = "IPCountryName";
	public static final String RESERVED_DATA_FIELD_USER_DEVICE_TYPE = "userDeviceType";
	public static final String RESERVED_DATA_FIELD_ADDITIONAL_KEYWORDS = "additionalKeywords";
	public static final String RESERVED_DATA_FIELD_USER_AGENT = "userAgent";
	public static final String RESERVED_DATA_FIELD_NICKNAME = "nickName";

	public static final String SHARE_STATUS_PRIVATE = "private";
	public static final String SHARE_STATUS_PUBLIC = "public";
	public static final String SHARE_STATUS_GROUP = "group";

	@Persistent
	private String appId;

	protected String key;

	@Persistent
	@PersistenceName(columnName = "updater")
	@ToKeyWordsList(inclusionType = 2)
	@PersistenceType(columnType = "string")
	private String updater;

	@Persistent
	@PersistenceName(columnName = "owner")
	@ToKeyWordsList(inclusionType = 2)
	@PersistenceType(columnType = "string")
	private String owner;
	
	@Persistent
	@PersistenceName(columnName = "ownerNickname")
	@ToKeyWordsList(inclusionType = 2)
	@PersistenceType(columnType = "string")
	private String ownerNickname;

	@Persistent
	@PersistenceType(columnType = "date")
	@ToKeyWordsList(inclusionType = 3)
	private Date creationTime;

	@Persistent
	@PersistenceType(columnType = "date")
	@PersistenceName(columnName = "updateTime")
	@ToKeyWordsList
	private Date updateTime;

	@Persistent
	@PersistenceName(columnName = "viewers")
	@ToKeyWordsList(inclusionType = 2)
	private List<String> viewers;

	@Persistent
	@PersistenceName(columnName = "statuses", searchName = "status")
	@ToKeyWordsList(inclusionType = 3)
	private List<String> statuses;

	@Persistent
	@ToKeyWordsList
	@PersistenceName(columnName = "starredBy", searchName = "starredBy, starred")
	private List<String> starredBy;

	@Persistent
	@PersistenceName(columnName = "bec")
	@ToKeyWordsList(inclusionType = 3)
	private Long bec;
	
	/**
	 * Starts as false and carries no persistence annotation; isStarred() still guards against a
	 * null passed to setStarred.
	 */
	private Boolean isStarred = false;
	
	@Persistent
	@PersistenceName
	@PersistenceType(columnType = "key")
	@ToKeyWordsList(inclusionType = 3)
	private String originalEntityKey = null;

	@Persistent
	@PersistenceName(columnName = "imageLink")
	private String imageLink;
	
	@Persistent
	@PersistenceName(columnName = "thumbImageLink")
	private String thumbImageLink;

	@Persistent
	@PersistenceName(columnName = "lastAttachmentDate")
	@PersistenceType(columnType = "date")
	private Date lastAttachmentDate;

	@Persistent
	@PersistenceName(columnName = "lastAttachment")
	@ToKeyWordsList(inclusionType = 0)
	@PersistenceType(columnType = "string")
	private String lastAttachmentLink;

	@Persistent
	@PersistenceName(columnName = "lastAttachmentTitle")
	@ToKeyWordsList(inclusionType = 0)
	@PersistenceType(columnType = "string")
	private String lastAttachmentTitle;

	/*
	 * This field can be set to contain a more readable model identifier
	 */
	@Persistent
	@PersistenceName(columnName = "customId")
	@ToKeyWordsList(inclusionType = 3)
	private String customId;

	@Persistent
	@PersistenceName(columnName = "customDataMap")
	@PersistenceType(columnType = "text")
	private String customDataMap;

	@Persistent
	@PersistenceName(columnName = "reservedDataMap")
	@PersistenceType(columnType = "text")
	private String reservedDataMap;

	@Persistent
	@PersistenceName(columnName = "associations")
	@PersistenceType(columnType = "tupleList")
	private ETupleList associations;

	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	@PersistenceName(columnName = "entityName")
	@PersistenceType(columnType = "string")
	private String entityName;

	@Persistent
	@ToKeyWordsList(inclusionType = 0)
	@PersistenceName(columnName = "imageData")
	@PersistenceType(columnType = "text")
	private String imageData;
	
	@Persistent
	@ToKeyWordsList(inclusionType = 0)
	@PersistenceName(columnName = "sharedType")
	@PersistenceType(columnType = "string")
	private String sharedType;


	// do not store
	private Long creationTimeLong;

	// do not store
	private Long updateTimeLong;

	/**
	 * Read only through isRevision(), which can report false even when this is true.
	 */
	private Boolean isRevision = false;

	/**
	 * Neither override list carries a persistence annotation; the update methods below may adopt
	 * the caller's list and then append to it.
	 */
	private List<String> overrideCustomDataIndexesList;
	private List<String> overrideReservedDataIndexesList;
	
	// do not store
	private EObjectShareModel objectShareModel;

	private String keywordsText;

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public String getThumbImageLink() {
		return thumbImageLink;
	}

	public void setThumbImageLink(String thumbImageLink) {
		this.thumbImageLink = thumbImageLink;
	}
	
	/**
	 * Only a null thumbnail falls back to imageLink; an empty thumbnail string is returned as it
	 * is.
	 */
	public String getThumbnailOrImage() {
		if (getThumbImageLink() != null) { 
			return getThumbImageLink();
		} else {
			return getImageLink();
		}
	}

	public String getVisualId() {
		return key;
	}

	public String getKeywordsText() {
		return keywordsText;
	}

	public void setKeywordsText(String keywordsText) {
		this.keywordsText = keywordsText;
	}

	public ETupleList getAssociations() {
		return associations;
	}

	/**
	 * The empty ETupleList is created before the null check, so associations is non-null after any
	 * call, even with a null argument. Tuples are appended in index order after the existing ones.
	 */
	public void addAssociations(ETupleList newAssociations) {
		if (this.associations == null) {
			this.associations = new ETupleList();
		}
		if (newAssociations == null) {
			return;
		}

		for (int i = 0; i < newAssociations.getListSize(); i++) {			
			this.associations.addTuple(newAssociations.getTuple(i));
		}

	}

	public void setAssociations(ETupleList associations) {
		this.associations = associations;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	/**
	 * Returns 0 when the Long was never set, so callers cannot tell an unset value from an
	 * explicit 0.
	 */
	public long getCreationTimeLong() {
		return creationTimeLong == null ? 0 : creationTimeLong;
	}

	public void setCreationTimeLong(long creationTimeLong) {
		this.creationTimeLong = creationTimeLong;
	}

	public long getUpdateTimeLong() {
		return updateTimeLong == null?  0 : updateTimeLong;
	}

	public void setUpdateTimeLong(long updateTimeLong) {
		this.updateTimeLong = updateTimeLong;
	}

	public String getUpdater() {
		return updater;
	}

	public void setUpdater(String updater) {
		this.updater = updater;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public Date getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public boolean isStarred() {
		return isStarred == null ? false : isStarred;
	}

	public void setStarred(Boolean isStarred) {
		this.isStarred = isStarred;
	}
	
	public List<String> getStarredBy() {
		return starredBy;
	}

	public void setStarredBy(List<String> starredBy) {
		this.starredBy = starredBy;
	}

	/**
	 * Returns false if the flag is null, or if key equals originalEntityKey, meaning the object is
	 * the original itself; only otherwise is the stored flag returned. A null key skips the key
	 * comparison.
	 */
	public boolean isRevision() {
		if (isRevision == null) {
			return false;
		}
		
		if (this.getKey() != null && this.getKey().equals(this.getOriginalEntityKey())) {
			return false;
		}
		return isRevision;
	}

	public void setRevision(Boolean isRevision) {
		this.isRevision = isRevision;
	}

	public Long getBec() {
		return bec;
	}

	public void setBec(Long bec) {
		this.bec = bec;
	}

	public String getOriginalEntityKey() {
		return originalEntityKey;
	}

	public void setOriginalEntityKey(String originalEntityKey) {
		this.originalEntityKey = originalEntityKey;
	}

	public String getImageLink() {
		return imageLink;
	}

	public void setImageLink(String imageLink) {
		this.imageLink = imageLink;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	protected boolean testMethod() {
		return true;
	}

	/**
	 * Subtracts the chosen date's milliseconds from 10000000000000, so later dates give smaller
	 * values: 1,500,000,000,000 gives "8500000000000" and 1,600,000,000,000 gives "8400000000000".
	 * An ascending sort of strings with the same digit count therefore puts newer items first.
	 * Uses creationTime when the argument is null; if that is also null, getTime throws
	 * NullPointerException.
	 */
	public String generateDefaultSort(Date creationTimeDateSpecified) {
		Date whichDate = null;
		if (creationTimeDateSpecified == null) {
			whichDate = this.getCreationTime();
		} else {
			whichDate = creationTimeDateSpecified; 
		}
		return "" + (Long.parseLong("10000000000000") - ((Long)whichDate.getTime()));
	}

	public String readAssociationValue(String nameOfTheAssociation) {
		return EAssociationUtils.readAssociationValue(this, nameOfTheAssociation);		
	}

	public List<String> readAssociationValues(String nameOfTheAssociation) {
		return EAssociationUtils.readAssociationValues(this, nameOfTheAssociation);
	}

	/**
	 * Hands this object and the new key values to EAssociationUtils, and stores the ETupleList it
	 * returns as the whole associations list.
	 */
	public void updateAssociation(LinkedList<String> newValues,
			String nameOfTheAssociation, boolean doBidirectional) {
		this.setAssociations(EAssociationUtils.updateAssociation(this, newValues, nameOfTheAssociation, doBidirectional));
		
	}

	/**
	 * Works like the string-key version but takes the target objects themselves.
	 */
	public void updateAssociation(List<ObjectModel> newValuesObjects,
			String nameOfTheAssociation, boolean doBidirectional) {
		this.setAssociations(EAssociationUtils.updateAssociation(this, newValuesObjects, nameOfTheAssociation, doBidirectional));		
	}
	
	
	/**
	 * Wraps the single object in a fixed-size one-element list for
	 * EAssociationUtils.addAssociation; the returned list replaces associations.
	 */
	public void addAssociation(ObjectModel valueObject,
			String nameOfTheAssociation, boolean doBidirectional) {
		ObjectModel[] array = new ObjectModel[1];
		array[0] = valueObject;
		this.setAssociations(EAssociationUtils.addAssociation(this, Arrays.asList(array), nameOfTheAssociation, doBidirectional));		
	}
	
	/**
	 * Looks up "nickName" in the decoded custom data map and passes the value through
	 * Utils.createNotNullString.
	 */
	public String readNickname() {
		String result = Utils.createNotNullString(this.getCustomDataMap().get(CUSTOM_DATA_FIELD_NICKNAME));
		return result;
	}

	/**
	 * The decoded map is a separate object from the stored string, so the put takes effect only
	 * once setCustomDataMap re-encodes the map.
	 */
	public void updateNickName(String nickName) {
		Map<String, String> customDataMap = this.getCustomDataMap();
		customDataMap.put(CUSTOM_DATA_FIELD_NICKNAME, nickName);
		this.setCustomDataMap(customDataMap);
		return; 
	}

	/**
	 * Calls the three-argument form with doBidirectional set to true.
	 */
	public void updateAssociation(ObjectModel valueObject, String nameOfTheAssociation) {
		this.updateAssociation(valueObject, nameOfTheAssociation, true);
	}
	
	public void updateAssociation(ObjectModel valueObject, String nameOfTheAssociation, boolean doBidirectional) {
		ObjectModel[] array = new ObjectModel[1];
		array[0] = valueObject;
		this.setAssociations(EAssociationUtils.updateAssociation(this, Arrays.asList(array), nameOfTheAssociation, doBidirectional));		
	}

	
	/**
	 * Builds a new LinkedList on each call, so callers may add to it; at this level it holds only
	 * "bec".
	 */
	public List<String> generatePublicFieldList(String sharedType) {
		List<String> result = new LinkedList<String>();
		result.add(ObjectModel.FIELD_BEC);
		return result;
	}

	public Date getLastAttachmentDate() {
		return lastAttachmentDate;
	}

	public void setLastAttachmentDate(Date lastAttachmentDate) {
		this.lastAttachmentDate = lastAttachmentDate;
	}

	public String getLastAttachmentLink() {
		return lastAttachmentLink;
	}

	public void setLastAttachmentLink(String lastAttachmentLink) {
		this.lastAttachmentLink = lastAttachmentLink;
	}

	public String getLastAttachmentTitle() {
		return lastAttachmentTitle;
	}

	public void setLastAttachmentTitle(String lastAttachmentTitle) {
		this.lastAttachmentTitle = lastAttachmentTitle;
	}

	public String getCustomId() {
		return customId;
	}

	public void setCustomId(String customId) {
		this.customId = customId;
	}

	public List<String> getViewers() {
		return viewers;
	}

	public void setViewers(List<String> viewers) {
		this.viewers = viewers;
	}

	/**
	 * A null map clears the stored string. Otherwise Utils.encodeStringParams encodes the map with
	 * "=>" and "&&", so all keys and values sit in one text column.
	 */
	public void setCustomDataMap(Map<String, String> customDataMap2) {
		if (customDataMap2 == null) {
			this.customDataMap = null;
			return;
		} 
		this.customDataMap = Utils.encodeStringParams(customDataMap2, "=>", "&&");
	}

	/**
	 * Decodes the stored string on every call. Changing the returned map has no effect on the
	 * object until the map is passed back to setCustomDataMap.
	 */
	public Map<String, String> getCustomDataMap() {
		return Utils.decodeStringParams(this.customDataMap, "=>", "&&");
	}

	/**
	 * Returns the raw encoded text without decoding it.
	 */
	public String getCustomDataMapAsString() {
		return customDataMap;
	}

	public String getReservedDataMapAsString() {
		return reservedDataMap;
	}

	public void setReservedDataMap(Map<String, String> reservedDataMap2) {
		if (reservedDataMap2 == null) {
			this.reservedDataMap = null;
			return;
		} 
		this.reservedDataMap = Utils.encodeStringParams(reservedDataMap2, "=>", "&&");		
	}

	public Map<String, String> getReservedDataMap() {
		return Utils.decodeStringParams(this.reservedDataMap, "=>", "&&");
	}

	public List<String> getStatuses() {
		return statuses;
	}
	
	/**
	 * Takes the first entry as the main status; returns null when the list is null or empty.
	 */
	public String readStatus() {
		if (this.statuses != null && this.statuses.size() > 0) {
			return this.statuses.get(0);
		} 
		return null;
	}

	public void setStatuses(List<String> statuses) {
		this.statuses = statuses;
	}
	
	/**
	 * Replaces the list with a new LinkedList holding just status, so a list passed earlier to
	 * setStatuses is left unchanged.
	 */
	public void setStatus(String status) {
		this.statuses = new LinkedList<String>();
		statuses.add(status);
	}
	
	/**
	 * Passes status itself as the name to remove first, so adding it again moves it to the end
	 * instead of duplicating it: [a, b] with addStatus("a") becomes [b, a].
	 */
	public void addStatus(String status) {
		this.addStatus(status, Utils.createList(new String[] {status}));
	}

	/**
	 * When statuses is null, a new list is started and nothing is removed. Otherwise List.remove
	 * drops only the first occurrence of each name. A null status still runs the removals but adds
	 * nothing.
	 */
	public void addStatus(String status, List<String> namesToRemoveIfNecessary) {
		if (this.statuses == null) {
			this.statuses = new LinkedList<String>();
		} else {
			for (String currentName : namesToRemoveIfNecessary) {
				this.statuses.remove(currentName);
			}
		}
		if (status != null) {
			this.statuses.add(status);
		}
	}

	/**
	 * Checks candidates in the caller's order, not the stored order: with statuses [closed, open]
	 * and candidates [open, closed], the result is open. Returns defaultStatus when
	 * Utils.isListEmpty reports statuses empty or when no candidate matches.
	 */
	public String readStatus(List<String> getAllStatusesFromList, String defaultStatus) {
		if (Utils.isListEmpty(this.statuses)) {
			return defaultStatus;
		}
		for (String currentCandidate : getAllStatusesFromList) {
			if (this.statuses.contains(currentCandidate)) {
				return currentCandidate;
			}
		}
		return defaultStatus;
	}


	/**
	 * Does nothing on a null list, and removes only the first matching entry.
	 */
	public void removeStatus(String status) {
		if (statuses == null) {
			return;
		}
		statuses.remove(status);
	}

	public boolean hasStatus(String status) {
		return statuses != null && statuses.contains(status);
	}

	@Override
	public void obfuscateFields() {
	}

	@Override
	public void illuminateFields() {
	}

	public String getImageData() {
		return imageData;
	}

	public void setImageData(String imageData) {
		this.imageData = imageData;
	}

	public String getSharedType() {
		return sharedType;
	}

	public void setSharedType(String sharedType) {
		this.sharedType = sharedType;
	}

	/**
	 * Converts the creation time from milliseconds to whole seconds and narrows it to int:
	 * 1,500,000,000,123 ms gives 1,500,000,000. intValue keeps the low 32 bits, so the value grows
	 * with time only up to 2,147,483,647 seconds. Returns null when creationTime is unset.
	 */
	public Integer generateRanking() {
		if(this.getCreationTime() == null){
			return null;
		}
		
		return ((Long)(this.getCreationTime().getTime()/1000)).intValue();
	}

	public EObjectShareModel getObjectShareModel() {
		return objectShareModel;
	}

	public void setObjectShareModel(EObjectShareModel objectShareModel) {
		this.objectShareModel = objectShareModel;
	}

	public String getOwnerNickname() {
		return ownerNickname;
	}

	public void setOwnerNickname(String ownerNickname) {
		this.ownerNickname = ownerNickname;
	}
	/**
	 * Uses ownerNickname unless Utils.isEmpty reports it empty, then falls back to owner.
	 */
	public String readOwnerNickName() {
		if (!(Utils.isEmpty(this.ownerNickname))) {
			return ownerNickname;
		}
		return owner;
	}

	public void updateOwnerNickName(String nickName) {
		this.ownerNickname = nickName;
	}

	public String readOwnerDisplayName() {
		String result = this.readOwnerNickName();
		return result == null ? this.getOwner() : result;
	}

	public List<String> getOverrideCustomDataIndexesList() {
		return overrideCustomDataIndexesList;
	}
	
	public void setOverrideCustomDataIndexesList(
			List<String> overrideCustomDataIndexesList) {
		this.overrideCustomDataIndexesList = overrideCustomDataIndexesList;
	}
	
	/**
	 * On the first call the field adopts the caller's list itself, not a copy, so later calls
	 * addAll into that same list and the caller sees the additions. A null argument while the
	 * field is null leaves the field null.
	 */
	public void updateOverrideCustomDataIndexesList(
			List<String> overrideDataIndexesList) {
		if (this.overrideCustomDataIndexesList == null) {
			this.overrideCustomDataIndexesList = overrideDataIndexesList;
			return;
		}
		if (overrideDataIndexesList != null) {
			this.overrideCustomDataIndexesList.addAll(overrideDataIndexesList);
		}
	}

	public List<String> getOverrideReservedDataIndexesList() {
		return overrideReservedDataIndexesList;
	}
	
	public void setOverrideReservedDataIndexesList(
			List<String> overrideReservedDataIndexesList) {
		this.overrideReservedDataIndexesList = overrideReservedDataIndexesList;
	}
	
	/**
	 * Follows the same adopt-then-append rule as updateOverrideCustomDataIndexesList.
	 */
	public void updateOverrideReservedDataIndexesList(
			List<String> overrideReservedDataIndexesList) {
		if (this.overrideReservedDataIndexesList == null) {
			this.overrideReservedDataIndexesList = overrideReservedDataIndexesList;
			return;
		}
		if (overrideReservedDataIndexesList != null) {
			this.overrideReservedDataIndexesList.addAll(overrideReservedDataIndexesList);
		}
	}

	/**
	 * putAll overwrites keys that are already present, and the merged map is re-encoded in one
	 * setReservedDataMap call.
	 */
	public void addToReservedMap(Map<String, String> additionalValues) {
		Map<String, String> reservedDataMap = this.getReservedDataMap();
		reservedDataMap.putAll(additionalValues);
		this.setReservedDataMap(reservedDataMap);
	}
	
	
	/**
	 * create <x> separated values per row and <y> separated rows for String[][]
	 * 
	 * @param fieldName
	 * @param perRowList
	 */
	public void addToReservedMap(String fieldName, String[][] perRowList) {
		// Each value is followed by "<x>" and each row by "<y>": {{"a","b"},{"c"}} gives
		// "a<x>b<x><y>c<x><y>". StringBuffer appends a null value as the text "null".
		StringBuffer result = new StringBuffer();
		for (int i=0; i< perRowList.length; i++) {
			StringBuffer row = new StringBuffer();
			for (int j=0; j< perRowList[i].length; j++) {
				row.append(perRowList[i][j]);
				row.append("<x>");
			}
			result.append(row);
			result.append("<y>");
		}
		// Stores the built string under fieldName, replacing any earlier value, then re-encodes
		// the whole map.
		Map<String, String> reservedDataMap = this.getReservedDataMap();
		reservedDataMap.put(fieldName, result.toString());		
		this.setReservedDataMap(reservedDataMap);
		
	}
	
	/**
	 * Overwrites any existing value for key, then re-encodes the map.
	 */
	public void addToReservedMap(String key, String additionalValue) {
		Map<String, String> reservedDataMap = this.getReservedDataMap();
		reservedDataMap.put(key, additionalValue);
		this.setReservedDataMap(reservedDataMap);
	}

	/**
	 * Uses the same read, change, write-back cycle as updateNickName, for any key.
	 */
	public void addToCustomMap(String key, String value) {
		Map<String, String> customDataMap = this.getCustomDataMap();
		customDataMap.put(key, value);
		this.setCustomDataMap(customDataMap);
	}

}
