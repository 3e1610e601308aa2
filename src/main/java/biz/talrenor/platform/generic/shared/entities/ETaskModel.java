/*
 * Holds one task, project, milestone or ticket as a GWT-serializable entity stored in the shared
 * "TaskObject" table. Each persisted field is tied by @PersistenceName to a generic column slot
 * such as string1, date3 or key2, named by the FIELD_ constants, so a field's storage location is
 * chosen by its constant rather than by its Java name. The other constants fix the allowed values
 * for type, status, priority, subtype and severity. Apart from plain accessors, verifyAssignation
 * tests whether anyone is responsible, generateUnicId extends the inherited identifier with the
 * source application, and readID picks a readable identifier.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.Date;
import java.util.List;

@FatTableEntityName(name = "TaskObject")
public class ETaskModel extends EObjectModel implements IsSerializable {

	/**
	 * Keys into the inherited reserved data map rather than column names; of these, only
	 * RESERVED_DATA_FIELD_SOURCE_APPLICATION_ID is read in this class, by generateUnicId.
	 */
	public static final String RESERVED_DATA_FIELD_ACCOUNT_TYPE = "accountType";
    public static final String RESERVED_DATA_FIELD_CONTACT_STATUS = "contactStatus";
    public static final String RESERVED_DATA_FIELD_SOURCE_ACCESS_URL = "sourceAccessURL";
    public static final String RESERVED_DATA_FIELD_SOURCE_APPLICATION_ID = "sourceAppID";
    public static final String RESERVED_DATA_FIELD_SOURCE_BEC = "sourceBec";
    public static final String RESERVED_DATA_FIELD_SOURCE_DOMAIN = "sourceDomain";
    public static final String RESERVED_DATA_FIELD_SOURCE_DOMAIN_BEC = "sourceDomainBec";
    public static final String RESERVED_DATA_FIELD_SOURCE_KEY = "sourceKey";
    public static final String RESERVED_DATA_FIELD_SOURCE_UPDATER = "sourceUpdater";

    public static final String FIELD_TASK_NAME = "string1";
    public static final String FIELD_PROJECT_NAME = "string2";
    public static final String FIELD_PRIORITY = "string3";
    public static final String FIELD_SUPERVISOR = "string4";
    public static final String FIELD_ASSIGNED = "string5";
    public static final String FIELD_TASK_STATUS = "string6";
    public static final String FIELD_DESCRIPTION = "string7";
    public static final String FIELD_TYPE = "string8";
    public static final String FIELD_MILESTONE = "string9";
    public static final String FIELD_TASK_CATEGORY = "string10";
    public static final String FIELD_SUBTYPE = "string11";
    public static final String FIELD_TASK_PRIORITY = "string12";
    public static final String FIELD_APP_VERSION = "string13";
    public static final String FIELD_IMPORTANCE = "string14";
    public static final String FIELD_COMPLEXITY = "string15";
    public static final String FIELD_SEVERITY = "string16";
    public static final String FIELD_INTERNAL_VERSION = "string17";

    /**
     * Date slots; FIELD_EFFECTIVE_DUE_DATE (date4) is the column behind the field named
     * effectiveEndDate.
     */
    public static final String FIELD_START_DATE = "date1";
    public static final String FIELD_EFFECTIVE_START_DATE = "date2";
    public static final String FIELD_DUE_DATE = "date3";
    public static final String FIELD_EFFECTIVE_DUE_DATE = "date4";

    /**
     * Long slots for the start and end delays; the status id sits in long3 below.
     */
    public static final String FIELD_START_DELAY = "long1";
    public static final String FIELD_END_DELAY = "long2";
    
    public static final String FIELD_TASK_STATUS_ID = "long3";
    
    public static final String FIELD_LOCATIONS = "list3";
    
    /**
     * Key slots for the links to a parent project and a parent milestone.
     */
    public static final String FIELD_PARENT_PROJECT_KEY = "key1";

    public static final String FIELD_PARENT_MILESTONE_KEY = "key2";
    
    public static final String FIELD_WITH_NOTIF_EMAIL = "boolean1";

    /**
     * Values written into the type field (string8) to tell the kinds of record in this table
     * apart.
     */
    public static final String TYPE_TASK = "task";
    public static final String TYPE_PROJECT = "project";
    public static final String TYPE_MILESTONE = "milestone";
    public static final String TYPE_TICKET = "ticket";
    
    /**
     * The eight display statuses, in the same spelling as the STATUS_NEW to STATUS_REJECTED
     * constants. STATUS_UNFINISHED, STATUS_FINISHED, STATUS_IN_PROGRESS and STATUS_POSTPONED are
     * not in this array.
     */
    public static final String[] STATUSES =  {"New", "Accepted", "Started", "Paused", "Verify", "Suspended", "Done", "Rejected" };

    /**
     * Lower-case values that sit outside STATUSES, so a check against the array alone will reject
     * them.
     */
    public static final String STATUS_UNFINISHED = "unfinished";

    public static final String STATUS_FINISHED = "finished";
    
    public static final String STATUS_NEW = "New";
	
	public static final String STATUS_ACCEPTED = "Accepted";

	public static final String STATUS_STARTED = "Started";
	
	public static final String STATUS_IN_PROGRESS = "inprogress";
	
	public static final String STATUS_PAUSED = "Paused";
	
	public static final String STATUS_VERIFY = "Verify";
	
	public static final String STATUS_SUSPENDED = "Suspended";
	
	public static final String STATUS_DONE = "Done";
	
	public static final String STATUS_POSTPONED = "Postponed";
	
	public static final String STATUS_REJECTED = "Rejected";

	/**
	 * Values for the priority field, which is stored in string3.
	 */
	public static final String PRIORITY_TODAY = "Today";
	
	public static final String PRIORITY_TOMORROW = "Tomorrow";
	
	public static final String PRIORITY_UPCOMING = "Upcoming";
	
	public static final String PRIORITY_SOMEDAY = "Someday";
	
	
	/**
	 * Values for the subtype field, which is stored in string11.
	 */
	public static final String SUBTYPE_WARNING = "Warning";
	
	public static final String SUBTYPE_REQUEST = "Request";
	
	public static final String SUBTYPE_ACCOUNT_UPGRADE = "Account upgrade";

    /**
     * Two severity values for the severity field, which is stored in string16.
     */
    public static final String[] SEVERITY_VALUES = new String[] { "System impaired", "General guidance" };
    
    /**
     * Assignment status values; no field in this class stores them.
     */
    public static final String ASG_STATUS_ASSIGNED = "Assigned";

    public static final String ASG_STATUS_UNASSIGNED = "Unassigned";

    // E - entity fields

    @PersistenceName(columnName = FIELD_TASK_NAME)
    @PersistenceType(columnType = "string")
    @ToKeyWordsList(inclusionType = 3)
    @Persistent
    private String taskName;

    @PersistenceName(columnName = FIELD_PROJECT_NAME)
    @PersistenceType(columnType = "string")
    @ToKeyWordsList(inclusionType = 3)
    @Persistent
    private String projectName;

    @PersistenceName(columnName = FIELD_PRIORITY)
    @PersistenceType(columnType = "string")
    @ToKeyWordsList(inclusionType = 3)
    @Persistent
    private String priority;

    @PersistenceName(columnName = FIELD_APP_VERSION)
    @PersistenceType(columnType = "string")
    @ToKeyWordsList(inclusionType = 3)
    @Persistent
    private String appVersion;
    
    @PersistenceName(columnName = FIELD_INTERNAL_VERSION)
    @PersistenceType(columnType = "string")
    @ToKeyWordsList(inclusionType = 3)
    @Persistent
    private String internalVersion;

    @PersistenceName(columnName = FIELD_SUPERVISOR)
    @PersistenceType(columnType = "string")
    @ToKeyWordsList(inclusionType = 3)
    @Persistent
    private String supervisor;

    @PersistenceName(columnName = FIELD_ASSIGNED)
    @PersistenceType(columnType = "string")
    @ToKeyWordsList(inclusionType = 3)
    @Persistent
    private String assigned;

    @PersistenceName(columnName = FIELD_TASK_STATUS)
    @PersistenceType(columnType = "string")
    @ToKeyWordsList(inclusionType = 3)
    @Persistent
    private String taskStatus;
    
    @PersistenceName(columnName = FIELD_TASK_STATUS_ID)
    @ToKeyWordsList(inclusionType = 3)
    @Persistent
    private Long taskStatusId = 0l;

    @PersistenceName(columnName = FIELD_START_DATE)
    @PersistenceType(columnType = "date")
    @ToKeyWordsList(inclusionType = 3)
    @Persistent
    private Date startDate;

    @PersistenceName(columnName = FIELD_EFFECTIVE_START_DATE)
    @PersistenceType(columnType = "date")
    @ToKeyWordsList(inclusionType = 3)
    @Persistent
    private Date effectiveStartDate;

    @PersistenceName(columnName = FIELD_DUE_DATE)
    @PersistenceType(columnType = "date")
    @ToKeyWordsList(inclusionType = 3)
    @Persistent
    private Date dueDate;

    /**
     * The field is named "end" but is mapped to FIELD_EFFECTIVE_DUE_DATE, i.e. date4.
     */
    @PersistenceName(columnName = FIELD_EFFECTIVE_DUE_DATE)
    @PersistenceType(columnType = "date")
    @ToKeyWordsList(inclusionType = 3)
    @Persistent
    private Date effectiveEndDate;

    @PersistenceName(columnName = FIELD_START_DELAY)
    @ToKeyWordsList(inclusionType = 3)
    @Persistent
    private Long startDelay;

    @PersistenceName(columnName = FIELD_END_DELAY)
    @ToKeyWordsList(inclusionType = 3)
    @Persistent
    private Long endDelay;

    /**
     * This is the only field here declared with column type "html"; the other text fields use
     * "string".
     */
    @PersistenceName(columnName = FIELD_DESCRIPTION)
    @PersistenceType(columnType = "html")
    @ToKeyWordsList(inclusionType = 3)
    @Persistent
    private String description;

    @PersistenceName(columnName = FIELD_TYPE)
    @PersistenceType(columnType = "string")
    @ToKeyWordsList(inclusionType = 3)
    @Persistent
    private String type;
    
    @PersistenceName(columnName = FIELD_SUBTYPE)
    @PersistenceType(columnType = "string")
    @ToKeyWordsList(inclusionType = 3)
    @Persistent
    private String subtype;
    
    @PersistenceName(columnName = FIELD_TASK_CATEGORY)
    @PersistenceType(columnType = "string")
    @ToKeyWordsList(inclusionType = 3)
    @Persistent
    private String category;
    
    @PersistenceName(columnName = FIELD_SEVERITY)
    @PersistenceType(columnType = "string")
    @ToKeyWordsList(inclusionType = 3)
    @Persistent
    private String severity;

    @PersistenceName(columnName = FIELD_MILESTONE)
    @PersistenceType(columnType = "string")
    @ToKeyWordsList(inclusionType = 3)
    @Persistent
    private String milestone;
    
    /**
     * The two parent keys use column type "key" and inclusionType 2, while every other persisted
     * field here uses inclusionType 3.
     */
    @PersistenceName(columnName = FIELD_PARENT_PROJECT_KEY)
    @PersistenceType(columnType = "key")
    @ToKeyWordsList(inclusionType = 2)
    @Persistent
    private String parentProjectKey;
    
    @PersistenceName(columnName = FIELD_PARENT_MILESTONE_KEY)
    @PersistenceType(columnType = "key")
    @ToKeyWordsList(inclusionType = 2)
    @Persistent
    private String parentMilestoneKey;
    
    /**
     * Importance and complexity are declared with column type "integer" even though their slots,
     * string14 and string15, carry string names.
     */
    @PersistenceName(columnName = FIELD_IMPORTANCE)
    @PersistenceType(columnType = "integer")
    @ToKeyWordsList(inclusionType = 3)
    @Persistent
    private Integer importance;
    
    @PersistenceName(columnName = FIELD_COMPLEXITY)
    @PersistenceType(columnType = "integer")
    @ToKeyWordsList(inclusionType = 3)
    @Persistent
    private Integer complexity;
    
    @PersistenceName(columnName = FIELD_LOCATIONS)
    @ToKeyWordsList(inclusionType = 3)
    @Persistent
    private List<String> locations;
    
    /**
     * A primitive field, so it reads false until it is set, never null.
     */
    @PersistenceName(columnName = FIELD_WITH_NOTIF_EMAIL)
    @PersistenceType(columnType = "boolean")
    @ToKeyWordsList(inclusionType = 3)
    @Persistent
    private boolean withNotifByEmail;
    
    /**
     * This is the only field in the class without persistence annotations, so the column mapping
     * above does not cover it.
     */
    private List<String> areas;

	public List<String> getAreas() {
		return areas;
	}

	public void setAreas(List<String> areas) {
		this.areas = areas;
	}

	public Integer getImportance() {
		return importance;
	}

	public void setImportance(Integer importance) {
		this.importance = importance;
	}

	public Integer getComplexity() {
		return complexity;
	}

	public void setComplexity(Integer complexity) {
		this.complexity = complexity;
	}

	public boolean isWithNotifByEmail() {
		return withNotifByEmail;
	}

	public void setWithNotifByEmail(boolean withNotifByEmail) {
		this.withNotifByEmail = withNotifByEmail;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getSupervisor() {
		return supervisor;
	}

	public void setSupervisor(String supervisor) {
		this.supervisor = supervisor;
	}

	public String getAssigned() {
		return assigned;
	}

	public void setAssigned(String assigned) {
		this.assigned = assigned;
	}

	public String getTaskStatus() {
		return taskStatus;
	}

	public void setTaskStatus(String taskStatus) {
		this.taskStatus = taskStatus;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEffectiveStartDate() {
		return effectiveStartDate;
	}

	public void setEffectiveStartDate(Date effectiveStartDate) {
		this.effectiveStartDate = effectiveStartDate;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public Date getEffectiveEndDate() {
		return effectiveEndDate;
	}

	public void setEffectiveEndDate(Date effectiveEndDate) {
		this.effectiveEndDate = effectiveEndDate;
	}

	public Long getStartDelay() {
		return startDelay;
	}

	public void setStartDelay(Long startDelay) {
		this.startDelay = startDelay;
	}

	public Long getEndDelay() {
		return endDelay;
	}

	public void setEndDelay(Long endDelay) {
		this.endDelay = endDelay;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMilestone() {
		return milestone;
	}

	public void setMilestone(String milestone) {
		this.milestone = milestone;
	}

	public String getParentProjectKey() {
		return parentProjectKey;
	}

	public void setParentProjectKey(String parentProjectKey) {
		this.parentProjectKey = parentProjectKey;
	}

	public String getParentMilestoneKey() {
		return parentMilestoneKey;
	}

	public void setParentMilestoneKey(String parentMilestoneKey) {
		this.parentMilestoneKey = parentMilestoneKey;
	}

	public Long getTaskStatusId() {
		return taskStatusId;
	}

	public void setTaskStatusId(Long taskStatusId) {
		this.taskStatusId = taskStatusId;
	}

	public String getSubtype() {
		return subtype;
	}

	public void setSubtype(String subtype) {
		this.subtype = subtype;
	}

	public List<String> getLocations() {
		return locations;
	}

	/**
	 * Stores the caller's list reference as given, so later changes the caller makes to that list
	 * show through this entity.
	 */
	public void setLocations(List<String> locations) {
		this.locations = locations;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}
    
    /**
     * Returns true as soon as either the assignee or the supervisor holds text after trimming; the
     * assignee is checked first. For example, assigned "   " with supervisor null gives false, and
     * assigned null with supervisor "x" gives true.
     */
    public boolean verifyAssignation(){
        if (getAssigned() != null && getAssigned().trim().length() > 0)
            return true;
        if (getSupervisor() != null && getSupervisor().trim().length() > 0)
            return true;
        return false;
    }

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

    public void setInternalVersion(String internalVersion) {
        this.internalVersion = internalVersion;
    }
    
    public String getInternalVersion() {
        return internalVersion;
    }

	public String getSeverity() {
		return severity;
	}

	public void setSeverity(String severity) {
		this.severity = severity;
	}

	/**
	 * Uses the task name as the display identifier, so it is null when no name has been set.
	 */
	@Override
	public String getVisualId() {
		return taskName;
	}
	
	/**
	 * Appends "<>" and the source application id from the reserved data map to the inherited
	 * identifier. For example, "abc" with source id "app7" becomes "abc<>app7". If the lookup
	 * yields null, string concatenation appends the text "null".
	 */
	@Override
	public String generateUnicId(){
		return super.generateUnicId() + "<>"
				+ getReservedDataMap().get(ETaskModel.RESERVED_DATA_FIELD_SOURCE_APPLICATION_ID);
	}

	/**
	 * Prints only the name, assignment, status, type and category fields, and ends with a newline.
	 */
	@Override
	public String toString() {
		return "ETaskModel [taskName=" + taskName + ", assigned=" + assigned + ", taskStatus=" + taskStatus
				+ ", taskStatusId=" + taskStatusId + ", type=" + type + ", subtype=" + subtype + ", category="
				+ category + "]\n";
	}
	
	/**
	 * Passes the custom id and the BEC converted to text with + "". Because of that conversion,
	 * the second argument is never a null reference.
	 */
	public String readID(){
        return ParserUtils.toNonEmptyString(getCustomId(), getBec() + "");
    }

}
