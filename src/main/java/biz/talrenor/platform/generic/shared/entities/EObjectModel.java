/*
 * Base entity for persisted objects, adding domain and group labels, extra keywords, linked-object
 * keys, user group keys, tags, version, sort string, lock flag and parent key to ObjectModel.
 * Annotated fields declare how they are stored and which of them feed the keyword list. The unique
 * id is derived from the creation time, the sort string from a custom value or the creation time,
 * and equality from the key. createSearchDataModel merges the keyword list with the keyword text
 * into an ESearchIndexDataModel, while getReservedMatrix parses tables packed into reserved data
 * strings.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Base model for all persisted objects.
 */
public class EObjectModel extends ObjectModel {

	public static final String ENTITY_TYPE_REVISION = "Revision";
	public static final String ENTITY_TYPE_TRASH = "Trash";
	
	public static final String INPUT_MANUAL = "manual";
	public static final String INPUT_AUTOMATIC = "automatic";

	public static final String RESERVED_DATA_FIELD_UPDATED_FLAG = "updatedFlag";
	public static final String RESERVED_DATA_FIELD_INPUT_TYPE = "inputType";
	public static final String RESERVED_DATA_FIELD_USER_RATING = "userRating";
	public static final String RESERVED_DATA_FIELD_CURRENT_RATING = "currentRating";
	public static final String RESERVED_DATA_FIELD_RATING_COUNT = "ratingCount";

	public static final String RESERVED_DATA_FIELD_DISTANCE = "distance";
	
	/**
	 * Several of these names match columnName values below, for example extraKeywords for the
	 * extra field and linkedEObjects for linkedEObjects.
	 */
	public static final String FIELD_ENTITYNAME = "entityName";
	public static final String FIELD_GROUP_BEC = "groupBec";
	public static final String FIELD_DOMAIN_BEC = "domainBec";
	public static final String FIELD_GROUP_NAME = "groupName";
	public static final String FIELD_DOMAIN_NAME = "domainName";
	public static final String FIELD_EXTRA_KEYWORDS = "extraKeywords";
	public static final String FIELD_LINKED_EOBJECTS = "linkedEObjects";
	public static final String FIELD_USER_GROUP_KEYS = "userGroupKeys";
	public static final String FIELD_STARREDBY  = "starredBy";
	public static final String FIELD_STATUSES  = "statuses";
	
	public static final String LABEL_STATUS        = "status";
	public static final String LABEL_WITH_SHARING = "withSharing";
	

	/**
	 * Has a side effect: with no creation time it stamps the current time first, so the id and
	 * later creation-time reads agree; a creation time of 1000 ms yields the id "1000".
	 */
	public String generateUnicId() {
		if (getCreationTime() == null) {
			setCreationTime(new Date());
		}
		return "" + getCreationTime().getTime();
	}

	@PersistenceType(columnType = "string")
	@PersistenceName(columnName = "domainName")
	@ToKeyWordsList(inclusionType = 2)
	@Persistent
	private String domainName;

	
	@PersistenceType(columnType = "string")
	@PersistenceName(columnName = "domainBec")
	@ToKeyWordsList(inclusionType = 2)
	@Persistent
	private String domainBec;

	@PersistenceType(columnType = "string")
	@PersistenceName(columnName = "groupName")
	@ToKeyWordsList(inclusionType = 2)
	@Persistent
	private String groupName;

	@PersistenceType(columnType = "string")
	@PersistenceName(columnName = "groupBec")
	@ToKeyWordsList(inclusionType = 2)
	@Persistent
	private String groupBec;

	@PersistenceName(columnName = "extraKeywords")
	@ToKeyWordsList(inclusionType = 3)
	@Persistent
	private List<String> extra;

	@PersistenceName(columnName = "linkedEObjects")
	@Persistent
	private List<String> linkedEObjects;

	@Persistent
	@PersistenceName
	@ToKeyWordsList
	private List<String> userGroupKeys;
	
	
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private HashMap<String, String> tagsMap;

	
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private String version;

	@Persistent
	private String sort;

	@PersistenceType(columnType = "boolean")
	@PersistenceName
	@Persistent
	@ToKeyWordsList(inclusionType = 0)
	private Boolean isLocked;

	@Persistent
	private
	String parentKey;;
	
	private List<String> keyWordsList;
	
	public HashMap<String, String> getTagsMap() {
		return tagsMap;
	}

	public void setTagsMap(HashMap<String, String> tagsMap) {
		this.tagsMap = tagsMap;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public List<String> getKeyWordsList() {
		return keyWordsList;
	}

	public void setKeyWordsList(List<String> keyWordsList) {
		this.keyWordsList = keyWordsList;
	}

	/**
	 * Same effect as setVersion.
	 */
	public void updateAtVersion(String version) {
		this.version = version;
	}

	public String getPrivateSort() {
		return sort;
	}

	/**
	 * A null customSort falls back to the default sort built from the creation time; any other
	 * value, even an empty one, is stored as is.
	 */
	public void generateSort(String customSort) {
		if (customSort == null) {
			setDefaultSort();
		} else {
			this.sort = customSort;
		}
	}

	public void setDefaultSort() {
		sort = generateDefaultSort(getCreationTime());
	}

	/**
	 * A null date falls back to the creation time, matching the no-argument overload.
	 */
	public void setDefaultSort(Date date) {
		sort = generateDefaultSort(date == null ? getCreationTime() : date);
	}

	public List<String> getUserGroupKeys() {
		return userGroupKeys;
	}

	public void setUserGroupKeys(List<String> userGroupKeys) {
		this.userGroupKeys = userGroupKeys;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public Boolean isLocked() {
		return isLocked;
	}

	public void setLocked(Boolean isLocked) {
		this.isLocked = isLocked;
	}

	public void setDomainBec(String domainBec) {
		this.domainBec = domainBec;
	}

	public String getDomainBec() {
		return domainBec;
	}

	public String getGroupBec() {
		return groupBec;
	}

	public void setGroupBec(String groupBec) {
		this.groupBec = groupBec;
	}

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public List<String> getExtra() {
		return extra;
	}

	public void setExtra(List<String> extra) {
		this.extra = extra;
	}

	public List<String> getLinkedEObjects() {
		return linkedEObjects;
	}

	public void setLinkedEObjects(List<String> linkedEObjects) {
		this.linkedEObjects = linkedEObjects;
	}

	public String getParentKey() {
		return parentKey;
	}

	public void setParentKey(String parentKey) {
		this.parentKey = parentKey;
	}

	/**
	 * Equality uses the key only. An object with a null key equals nothing, not even itself. An
	 * argument that is not an EObjectModel equals nothing.
	 */
	@Override
	public boolean equals(Object obj) {
		if (getKey() == null || !(obj instanceof EObjectModel)) {
			return false;
		}
		if (getKey().equals(((EObjectModel) obj).getKey())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Looks up fieldName in the map and splits its text into rows on <y> and cells on <x>; a
	 * missing entry gives null and a blank one an empty array. For example "a<x>b<y>c" gives [[a,
	 * b], [c]], so rows may differ in length, and String.split drops trailing empty pieces, so
	 * "a<x><y>" gives [[a]]. A null map throws NullPointerException.
	 */
	public static String[][] getReservedMatrix(String fieldName,
			Map<String, String> reservedDataMap) {
		String table = reservedDataMap.get(fieldName);
		if (table == null) {
			return null;
		} else if (table.trim().isEmpty()) {
			return new String[0][0];
		} else {
			String[] rows = table.split("<y>");
			String[][] matrix = new String[rows.length][];
			for (int i = 0; i < rows.length; i++) {
				matrix[i] = rows[i].split("<x>");
			}
			return matrix;
		}
	}
	
	/**
	 * Keys are lowercased, so the creation time is stored under creationtime and the owner under
	 * owner.
	 */
	public Map<String, Object> createIndexedData() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("owner".toLowerCase(), getOwner());
		map.put("creationTime".toLowerCase(),
				getCreationTime());
		return map;
	}

	/**
	 * The base class has no CSV representation and returns empty strings for both row and header;
	 * subclasses can override them.
	 */
	public String getCSVFormat() {
		return "";
	}
	
	public String getCSVHeader() {
		return "";
	}
	
	/**
	 * Copies identity and access fields, then builds keywords from the keyword list plus the
	 * space-separated keyword text, skipping duplicates.
	 */
	public ESearchIndexDataModel createSearchDataModel() {
		ESearchIndexDataModel ixmodel = new ESearchIndexDataModel();
		ixmodel.setCreationTime(getCreationTime());
		ixmodel.setUpdateTime(getUpdateTime());
		ixmodel.setKey(getKey());
		ixmodel.setOwner(getOwner());
		ixmodel.setUserGroupKeys(getUserGroupKeys());
		// When the model already has a keyword list, the words are appended to that same list, so
		// the model's own keyWordsList grows as a side effect.
		List<String> currentKeyWorlds =  getKeyWordsList();
		if (currentKeyWorlds == null) {
			currentKeyWorlds = new LinkedList<String>();
		}
		if (getKeywordsText()!= null) {
			// Splitting on single spaces means two adjacent spaces yield an empty word, which is
			// kept once like any other.
			String[] words = getKeywordsText().split(" ");
			for (String word: words) {
				if (!currentKeyWorlds.contains(word)) {
					currentKeyWorlds.add(word);
				}
			}			
		}
		// Words containing = go to the indexed list and the rest are joined, each with a leading
		// space. For example list [city=Paris] with text "red car red" gives keywords " red car"
		// and list [city=Paris].
		List<String> sortedFields = new LinkedList<String>();
		String keywords = "";
		for (String word: currentKeyWorlds) {
			if (word.contains("=")) {
				sortedFields.add(word);
			} else {
				keywords +=  " " + word;
			}
		}
		ixmodel.setKeywords(keywords);
		ixmodel.setKeyWordsList(sortedFields);
		return ixmodel;
	}
}
