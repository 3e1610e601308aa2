/*
 * Stores a user's saved search under the entity name Search: the search text, a name, an optional
 * date range, activity and notification flags, a stored result list, and an optional filter given
 * by method name, entity class name and parameter. The type field holds TYPE_SEARCH_RESULTS or
 * TYPE_ENTITY_UPDATE to tell which kind of search a record is. The user appears twice, as a key
 * column (userKey) and as a plain string column (userKeyString), and getUserKey falls back from
 * the first to the second. Apart from that fallback and the constructor, the members are plain
 * accessors or delegate to EObjectModel.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.HasBEC;
import biz.talrenor.platform.generic.shared.annotations.HasRevisions;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.Date;
import java.util.List;

@FatTableEntityName(name = "Search")
@HasBEC(withBEC = true)
@HasRevisions(withRevisions = true, time = 5)
public class EAutoSearchModel extends EObjectModel implements IsSerializable {

	/**
	 * Only some fields use these constants; others below give their column name as a literal, and
	 * FIELD_ENTITY_LAST_UPDATE_TIME names the same "date3" column that lastUpdate declares
	 * literally, so both must change together.
	 */
	public static final String FIELD_USERKEY = "key1";
	public static final String FIELD_ISACTIVE = "boolean1";
	public static final String FIELD_NOTIFY_WHEN_NEW = "boolean2";
	public static final String FIELD_ANY_ORDER = "boolean3";
	public static final String FIELD_METHOD_NAME = "string4";
	public static final String FIELD_ENTITY_CLASSNAME = "string5";
	public static final String FIELD_ENTITY_FILTER_PARAMETER = "string6";
	public static final String FIELD_ENTITY_LAST_UPDATE_TIME = "date3";
	public static final String FIELD_TYPE = "string7";

	/**
	 * Allowed values of the type field.
	 */
	public static final String TYPE_SEARCH_RESULTS = "search";
	public static final String TYPE_ENTITY_UPDATE = "update";

	/**
	 * The true initializer runs first, but the only constructor then sets this to false, so a new
	 * instance starts inactive.
	 */
	@Persistent
	@PersistenceName(columnName = FIELD_ISACTIVE)
	@PersistenceType(columnType = "boolean")
	@ToKeyWordsList(inclusionType = 2)
	private boolean isActive = true;

	@Persistent
	@PersistenceName(columnName = FIELD_NOTIFY_WHEN_NEW)
	@PersistenceType(columnType = "boolean")
	@ToKeyWordsList(inclusionType = 2)
	private boolean isNotifiyWhenNew = true;

	@Persistent
	@PersistenceName(columnName = FIELD_ANY_ORDER)
	@PersistenceType(columnType = "boolean")
	@ToKeyWordsList(inclusionType = 2)
	private boolean isAnyOrderSearch = false;

	@Persistent
	@PersistenceName(columnName = "string1")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 2)
	private String userKeyString;

	/**
	 * Starts as the empty string, so getUserKey falls back to userKeyString only after this field
	 * has become null.
	 */
	@Persistent
	@PersistenceName(columnName = FIELD_USERKEY)
	@PersistenceType(columnType = "key")
	@ToKeyWordsList(inclusionType = 2)
	private String userKey = "";

	@Persistent
	@PersistenceName(columnName = "date1")
	@PersistenceType(columnType = "date")
	@ToKeyWordsList(inclusionType = 2)
	private Date startDate;

	@Persistent
	@PersistenceName(columnName = "date2")
	@PersistenceType(columnType = "date")
	@ToKeyWordsList(inclusionType = 2)
	private Date endDate;

	/**
	 * Carries no ToKeyWordsList annotation, unlike the other two dates.
	 */
	@Persistent
	@PersistenceName(columnName = "date3")
	@PersistenceType(columnType = "date")
	private Date lastUpdate;

	/**
	 * Starts empty rather than null; it is also what getVisualId returns.
	 */
	@Persistent
	@PersistenceName(columnName = "string2")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	private String text = "";
	
	@Persistent
	@PersistenceName(columnName = "string3")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	private String name;

	/**
	 * Results are kept as plain strings; this class does not convert them.
	 */
	@Persistent
	@PersistenceName(columnName = "list1")
	@PersistenceType(columnType = "list")
	private List<String> resultsList;

	@Persistent
	@PersistenceName(columnName = FIELD_METHOD_NAME)
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	private String filterMethodName;

	@Persistent
	@PersistenceName(columnName = FIELD_ENTITY_CLASSNAME)
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	private String filterEntityClassName;

	@Persistent
	@PersistenceName(columnName = FIELD_ENTITY_FILTER_PARAMETER)
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 2)
	private String filterParameter;

	@Persistent
	@PersistenceName(columnName = FIELD_TYPE)
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	private String type;

	/**
	 * Overrides the isActive initializer, so a search stays inactive until setActive(true) is
	 * called; the other field initializers still apply.
	 */
	public EAutoSearchModel() {
		this.isActive = false;
	}

	public String getFilterMethodName() {
		return this.filterMethodName;
	}

	public void setFilterMethodName(String filterMethodName) {
		this.filterMethodName = filterMethodName;
	}


	public Date getLastUpdate() {
		return this.lastUpdate;
	}
	
	public void setLastUpdate(Date lastUpdateDate) {
		this.lastUpdate = lastUpdateDate;
	}
	
	public String getType() {
		return this.type;
	}
	
	public void setType(String type) {
		this.type = type;
	}

	public String getFilterEntityClassName() {
		return this.filterEntityClassName;
	}

	public void setFilterEntityClassName(String filterEntityClassName) {
		this.filterEntityClassName = filterEntityClassName;
	}

	/**
	 * Returns userKey, or userKeyString when userKey is null; a fresh instance returns "" because
	 * userKey starts empty, even when userKeyString has been set.
	 */
	public String getUserKey() {
		if (this.userKey == null)
			return this.userKeyString;
		return this.userKey;
	}

	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}

	public Date getStartDate() {
		return this.startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return this.endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getText() {
		return this.text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isActive() {
		return this.isActive;
	}

	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}

	public boolean isNotifiyWhenNew() {
		return this.isNotifiyWhenNew;
	}

	public void setNotifiyWhenNew(boolean isNotifiyWhenNew) {
		this.isNotifiyWhenNew = isNotifiyWhenNew;
	}

	public boolean isAnyOrderSearch() {
		return this.isAnyOrderSearch;
	}

	public void setAnyOrderSearch(boolean isOrderSearch) {
		this.isAnyOrderSearch = isOrderSearch;
	}

	public List<String> getResultsList() {
		return this.resultsList;
	}

	public void setResultsList(List<String> resultsList) {
		this.resultsList = resultsList;
	}

	public String getFilterParameter() {
		return this.filterParameter;
	}

	public void setFilterParameter(String filterParameter) {
		this.filterParameter = filterParameter;
	}
	
	/**
	 * Lists only the user key, text, active flag and the two dates, not the filter or type fields.
	 */
	@Override
	public String toString() {
		return "Search [userKey=" + userKey + ", text=" + text + ", isActive=" + isActive + ", startDate=" + startDate
				+ ", endDate=" + endDate + "]";
	}

	@Override
	public String getVisualId() {
		return this.text;
	}

	/**
	 * Overridden only to delegate to EObjectModel, so the inherited id is used.
	 */
	@Override
	public String generateUnicId() {
		return super.generateUnicId();
	}

	public String getUserKeyString() {
		return this.userKeyString;
	}

	public void setUserKeyString(String userKeyString) {
		this.userKeyString = userKeyString;
	}

	/**
	 * Delegates straight to EObjectModel; this entity adds no version handling of its own.
	 */
	@Override
	public void updateAtVersion(String appVersion) {
		super.updateAtVersion(appVersion);
	}

	public String getName() {
		return this.name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
}
