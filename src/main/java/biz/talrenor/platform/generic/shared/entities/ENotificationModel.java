/*
 * Notification record stored in a generic wide table, with each property bound by annotation to a
 * numbered column (string1, key1, date1 and so on), plus the string constants that callers compare
 * against its type, subtype, status and reserved-data keys. Most methods are plain accessors over
 * those columns. updateAtVersion rewrites older subtype spellings so that later checks such as
 * isPendingDeposit match them. generateUnicId builds an identity string from owner, type, subtype,
 * action, a message prefix and the runtime uuid. The static helpers write and parse a
 * "type<>subtype;;" preference string and read sender and receiver names from the reserved data
 * map.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.HasBEC;
import biz.talrenor.platform.generic.shared.annotations.HasRevisions;
import biz.talrenor.platform.generic.shared.annotations.HasSharedPermissions;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The class-level annotations name the stored entity "Notification", turn revisions on and give
 * the shared-permission group the name "SharedNotifs".
 */
@FatTableEntityName(name = "Notification")
@HasBEC(withBEC = false)
@HasRevisions(withRevisions = true)
@HasSharedPermissions(name="SharedNotifs")
public class ENotificationModel extends EObjectModel implements Serializable {
	/**
	 * Keys for custom data entries that record what a notification was duplicated from.
	 */
	public static final String CUSTOM_DATA_FIELD_DUPLICATE_FROM_BEC = "duplicateFromBec";
	public static final String CUSTOM_DATA_FIELD_DUPLICATE_FROM_NAME = "duplicateFromName";
	public static final String DOMAIN_EMAIL_TAG = "notificationsEmailAddress";
    public static final String MESSAGE_EMAIL_TAG = "[EMAIL]";
    public static final String MODERATION_PARTIAL = "partial";
    public static final String MODERATION_FULL = "full";
    public static final String MODERATION_NONE = "none";
    /**
     * Status texts. Matching is done with String.equals, so case counts: STATUS_READ is lowercase
     * "read" while the others are capitalized.
     */
    public final static String STATUS_UNCONFIRMED = "Unconfirmed";
    public final static String STATUS_CONFIRMED = "Confirmed";
    public final static String STATUS_DECLINED = "Declined";
    public final static String STATUS_REFUNDED = "Refunded";
    public final static String STATUS_CANCELED = "Canceled";
    public final static String STATUS_DONE = "Done";
    public final static String STATUS_PENDING = "Pending";
    public final static String STATUS_APPROVED = "Approved";
    public final static String STATUS_RESPONDED = "Responded";
    public final static String STATUS_NEW = "New";
    public final static String STATUS_READ = "read";
	/**
	 * Values for notificationType. The case is mixed ("TASK" and "SUCCESS" are uppercase, "action"
	 * is lowercase), and since comparisons use equals, stored values must match these exactly.
	 */
	public static final String NOTIFICATION_TYPE_TASK = "TASK";
    public static final String NOTIFICATION_TYPE_NOTE = "Note";
    public static final String NOTIFICATION_TYPE_ERROR = "Error";
    public static final String NOTIFICATION_TYPE_REVISION = "Revision";
    public static final String NOTIFICATION_TYPE_DOCUMENT = "Document";
    public static final String NOTIFICATION_TYPE_PROVIDER = "PROVIDER";
    public static final String NOTIFICATION_TYPE_SMS = "SMS";
    public static final String NOTIFICATION_TYPE_DELETE_ENTITY = "Delete";
    public static final String NOTIFICATION_TYPE_STAR = "Star";
    public static final String NOTIFICATION_TYPE_SUBTOTAL = "Subtotal";
    public static final String NOTIFICATION_TYPE_SUCCESS = "SUCCESS";
    public static final String NOTIFICATION_TYPE_ACTIVITY = "Activity";
    public static final String NOTIFICATION_TYPE_ACTION = "action";


    /**
     * The two-status pair that isPendingDeposit passes to readStatus, in the order Unconfirmed
     * then Confirmed.
     */
    public static final List<String> CREDIT_CARD_CONFIRM_STATUSES = Utils.createList(new String[] { STATUS_UNCONFIRMED,
            STATUS_CONFIRMED });
	/**
	 * The same Unconfirmed/Confirmed pair with a "DD" prefix, written as literals rather than
	 * built from the STATUS_ constants.
	 */
	public final static List<String> CREDIT_CARD_DD_CONFIRM_STATUSES = Utils.createList(new String[] {
			"DDUnconfirmed", "DDConfirmed" });

    /**
     * Values for notificationSubtype. Each is the exact text stored in column string16.
     */
    public static final String NOTIFICATION_SUBTYPE_STRNO_CONTACT = "Storno";
    public static final String NOTIFICATION_SUBTYPE_RESERVE = "Reserve";
    public static final String NOTIFICATION_SUBTYPE_SENDOFFER = "SendOffer";
    public static final String NOTIFICATION_SUBTYPE_INSERT = "Insert";
    public static final String NOTIFICATION_SUBTYPE_LOGIN = "Login";
    public static final String NOTIFICATION_SUBTYPE_LOGOUT = "Logout";
    public static final String NOTIFICATION_SUBTYPE_ADD_STAR = "AddStar";
    public static final String NOTIFICATION_SUBTYPE_REMOVE_STAR = "RemoveStar";
    public static final String NOTIFICATION_SUBTYPE_VALIDATION = "Validate";
    public static final String NOTIFICATION_SUBTYPE_INVALIDATION = "Invalidate";
    public static final String NOTIFICATION_SUBTYPE_GET_ENTITY = "GetEntity";
    public static final String NOTIFICATION_SUBTYPE_DISMISS = "Dismiss";
    public static final String NOTIFICATION_SUBTYPE_FORMERCLIENT_CONTACT = "FormerClient";
    public static final String NOTIFICATION_SUBTYPE_BLACKLST_CONTACT = "Blacklist";
    public static final String NOTIFICATION_SUBTYPE_SETCLIENT_CONTACT = "Client";
    public static final String NOTIFICATION_SUBTYPE_TAKE = "StandBy";
    public static final String NOTIFICATION_SUBTYPE_IRELEVANT = "Irelevant";
    public static final String NOTIFICATION_SUBTYPE_SEARCH = "Search";
    public static final String NOTIFICATION_SUBTYPE_ATTACHMENT = "Attachment";

    /**
     * Result texts for operationResult. The stored text is the constant's value verbatim, so
     * compare through the constant and not a retyped literal.
     */
    public static final String RESULT_PENDING = "pending";
    public static final String RESULT_ERROR = "error";
    public static final String RESULT_SUCCES = "succes";

    /**
     * User type texts stored in userType (column string12).
     */
    public static final String USER_TYPE_GUEST = "guest";
    public static final String USER_TYPE_GUEST_WITH_EMAIL = "guest_with_email";
    public static final String USER_TYPE_REGISTERED = "registered";
    public static final String USER_TYPE_ADMIN = "admin";

	/**
	 * Label texts, mostly spelled like the matching property names. They are separate from the
	 * FIELD_ column names below.
	 */
	public static final String LABEL_CREATION_TIME = "creationTime";
	public static final String LABEL_OWNER = "owner";
	public static final String LABEL_TYPE = "type";
	public final static String LABEL_SUBTYPE = "subtype";
	public final static String LABEL_ACTION = "action";
	public final static String LABEL_PAYERS = "payers";
	public final static String LABEL_STARREDBY = "starredBy";
	public final static String LABEL_OWNER_USER_TYPE = "ownerUserType";
	public final static String LABEL_DEBUG_LEVEL = "debugLevel";
	public final static String LABEL_MASTER_KEY = "masterKey";
	public final static String LABEL_REFERENCE_KEY = "referenceKey";
	public final static String LABEL_MASTER_ENTITY_NAME = "masterEntityName";
    public final static String LABEL_ATTACHED_MASTER = "attachedMaster";

	public static final String RESERVED_DATA_FIELD_VALUE = "reservedDataValue";
	
	public static final String FIELD_NOTIFICATION_TYPE = "string1";
	public static final String FIELD_USER_NAME = "string2";
	public static final String FIELD_IP = "string3";
	public static final String FIELD_SLAVE_KEY_STRING = "string4";
	public static final String FIELD_MASTER_KEY_STRING = "string5";
	public static final String FIELD_LOCATION = "string6";
	public static final String FIELD_BROWSER_INFO = "string7";
	public static final String FIELD_HARDWARE_INFO = "string8";
	public static final String FIELD_OPERATION_RESULT = "string9";
	public static final String FIELD_UAC = "string10";
	public static final String FIELD_DURATION = "string11";
	public static final String FIELD_USER_TYPE = "string12";
	public static final String FIELD_MESSAGE = "string13";
	public static final String FIELD_MASTER_ENTITY_TYPE = "string14";
	public static final String FIELD_ACTION = "string15";
	public static final String FIELD_NOTIFICATION_SUBTYPE = "string16";
	public static final String FIELD_SLAVE_ENTITY_TYPE = "string17";
	public static final String FIELD_DEBUG = "string18";
	public static final String FIELD_PAYER = "string19";
	public static final String FIELD_REGISTERED = "string20";
	public static final String FIELD_DAY = "string21";
	public static final String FIELD_SLAVE_VISUAL_ID = "string22";
	public static final String FIELD_MASTER_VISUAL_ID = "string23";
	public static final String FIELD_MASTER_BEC = "string24";
	public static final String FIELD_VALUE_TYPE = "string25";
	public static final String FIELD_VALUE_SIZE = "string26";
	public static final String FIELD_ADDITIONAL_DATA = "string27";
	public static final String FIELD_USER_IMAGE_DATA = "string28";
	public static final String FIELD_MASTER_GROUPNAME = "string29";	
	/**
	 * The one list column, holding the receivers list.
	 */
	public final static String FIELD_RECEIVERS = "list1";
	public static final String FIELD_MASTER_KEY = "key1";
	public static final String FIELD_SLAVE_KEY = "key2";
	public static final String FIELD_DATE = "date1";
	public static final String FIELD_DUE_DATE = "date2";
	public static final String FIELD_EDITABLE = "boolean2";
	public static final String FIELD_VALUE = "float1";
	public static final String FIELD_RESPONSIVE = "boolean1";
	public static final String FIELD_TEMPLATE_PARAMS = "text2";

	@PersistenceName(columnName=FIELD_NOTIFICATION_TYPE)
	@PersistenceType(columnType="string")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String notificationType;
	
	@PersistenceName(columnName=FIELD_UAC)
	@PersistenceType(columnType="string")
	@Persistent
	@ToKeyWordsList(inclusionType = 0)
	private String uac;

	@PersistenceName(columnName=FIELD_SLAVE_KEY)
	@PersistenceType(columnType="key")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String slaveKey;

	@PersistenceName(columnName=FIELD_MASTER_KEY)
	@PersistenceType(columnType="key")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String masterKey;
	
	private ObjectModel masterObject; //not persisted
	
	@PersistenceName(columnName=FIELD_BROWSER_INFO)
	@PersistenceType(columnType="string")
	@Persistent
	@ToKeyWordsList(inclusionType = 0)
	private String browserInfo;
	
	@PersistenceName(columnName=FIELD_HARDWARE_INFO)
	@PersistenceType(columnType="string")
	@Persistent
	@ToKeyWordsList(inclusionType = 0)
	private String hardwareInfo;
	
	@PersistenceName(columnName=FIELD_OPERATION_RESULT)
	@PersistenceType(columnType="string")
	@Persistent
	@ToKeyWordsList(inclusionType = 0)
	private String operationResult;
	
	@PersistenceName(columnName=FIELD_USER_TYPE)
	@PersistenceType(columnType="string")
	@Persistent
	@ToKeyWordsList(inclusionType = 0)
	private String userType;
	
	@PersistenceName(columnName=FIELD_MESSAGE)
	@PersistenceType(columnType="text")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String message;
	
	@PersistenceName(columnName=FIELD_MASTER_ENTITY_TYPE)
	@PersistenceType(columnType="string")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String masterEntityType;
	
	@PersistenceName(columnName=FIELD_DATE)
	@PersistenceType(columnType="date")
	@Persistent
	private Date date;
	
	@PersistenceName(columnName=FIELD_ACTION)
	@PersistenceType(columnType="string")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String action;
	
	@PersistenceName(columnName=FIELD_PAYER)
	@PersistenceType(columnType="string")
	@Persistent
	@ToKeyWordsList(inclusionType = 0)
	private String payer;
	
	@PersistenceName(columnName=FIELD_NOTIFICATION_SUBTYPE)
	@PersistenceType(columnType="string")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String notificationSubtype;
	
	@PersistenceName(columnName=FIELD_SLAVE_ENTITY_TYPE)
	@PersistenceType(columnType="string")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String slaveEntityType;
	
	/**
	 * Starts as "user", the same text as DEBUG_LEVEL_USER, so a notification that never calls
	 * setDebugLevel is stored at user level.
	 */
	@PersistenceName(columnName=FIELD_DEBUG)
	@PersistenceType(columnType="string")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String debugLevel="user";
	
	/**
	 * A primitive, so it defaults to false and never reads back as null, unlike editable.
	 */
	@PersistenceName(columnName=FIELD_RESPONSIVE)
	@PersistenceType(columnType="boolean")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private boolean responsive;
	
	@PersistenceName(columnName=FIELD_REGISTERED)
	@PersistenceType(columnType="string")
	@Persistent
	@ToKeyWordsList(inclusionType = 0)
	private String registered;
	
	@PersistenceName(columnName=FIELD_DAY)
	@PersistenceType(columnType="string")
	@Persistent
	@ToKeyWordsList(inclusionType = 0)
	private String day;
	
	@PersistenceName(columnName=FIELD_MASTER_BEC)
	@PersistenceType(columnType="float")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String masterBec;
	
	@PersistenceName(columnName=FIELD_DUE_DATE)
	@PersistenceType(columnType="date")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private Date dueDate;
	
	@PersistenceName(columnName=FIELD_VALUE_TYPE)
	@PersistenceType(columnType="string")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String valueType;
	
	/**
	 * A boxed Boolean that stays null until set. isEditable returns it as is, and unboxing a null
	 * result in a boolean context throws NullPointerException.
	 */
	@PersistenceName(columnName=FIELD_EDITABLE)
	@PersistenceType(columnType="boolean")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private Boolean editable;
	
	@PersistenceName(columnName=FIELD_MASTER_VISUAL_ID)
	@PersistenceType(columnType="string")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String masterVisualId;
	
	@PersistenceName(columnName=FIELD_SLAVE_VISUAL_ID)
	@PersistenceType(columnType="string")
	@Persistent
	@ToKeyWordsList(inclusionType = 0)
	private String slaveVisualId;
	
	@PersistenceName(columnName=FIELD_VALUE)
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private Double value;
	
	@PersistenceName(columnName=FIELD_VALUE_SIZE)
	@Persistent
	@ToKeyWordsList(inclusionType = 0)
	private Integer valueSize;
	
	@PersistenceName(columnName=FIELD_USER_IMAGE_DATA)
	@PersistenceType(columnType="text")
	@Persistent
	@ToKeyWordsList(inclusionType = 0)
	private String userImageData;

	@PersistenceName(columnName=FIELD_ADDITIONAL_DATA)
	@PersistenceType(columnType="text")
	@Persistent
	private String additionalData;
	
	@PersistenceName(columnName=FIELD_MASTER_GROUPNAME)
	@PersistenceType(columnType="string")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String masterGroupName;
	
	
	/**
	 * Holds the template parameters only in encoded string form, read and written through
	 * getTemplateParametersMap and setTemplateParametersMap.
	 */
	@PersistenceName(columnName=FIELD_TEMPLATE_PARAMS)
	@PersistenceType(columnType="text")
	@Persistent
	@ToKeyWordsList(inclusionType = 0)
	private String templateParamaters;

    /**
     * Decodes the stored string on each call. The field is only a string, so changes to the
     * returned map are kept only once the map is passed back to setTemplateParametersMap.
     */
    public Map<String,String> getTemplateParametersMap(){
        return Utils.decodeDefaultStringParams(templateParamaters);
    }

    /**
     * Replaces the whole encoded string with the encoding of the given map. There is no merge with
     * earlier parameters.
     */
    public void setTemplateParametersMap(Map<String,String> map){
        this.templateParamaters = Utils.encodeDefaultStringParams(map);
    }
	
	@PersistenceName(columnName=FIELD_RECEIVERS)
	@Persistent
	@ToKeyWordsList(inclusionType = 0)
	private List<String> receivers;
	
	//runtime variable:
	
	private String uuid;
	
	public String getNotificationType() {
		return notificationType;
	}

	public void setNotificationType(String notificationType) {
		this.notificationType = notificationType;
	}

	/**
	 * May return null (see the field). Callers that need a primitive should test for null first.
	 */
	public Boolean isEditable() {
		return editable;
	}

	public void setEditable(Boolean editable) {
		this.editable = editable;
	}


	public String getSlaveKey() {
		return slaveKey;
	}

	public void setSlaveKey(String slaveKey) {
		this.slaveKey = slaveKey;
	}

	public String getMasterKey() {
		return masterKey;
	}

	public void setMasterKey(String masterKey) {
		this.masterKey = masterKey;
	}

	public String getBrowserInfo() {
		return browserInfo;
	}

	public void setBrowserInfo(String browserInfo) {
		this.browserInfo = browserInfo;
	}

	public String getHardwareInfo() {
		return hardwareInfo;
	}

	public void setHardwareInfo(String hardwareInfo) {
		this.hardwareInfo = hardwareInfo;
	}

	public String getOperationResult() {
		return operationResult;
	}

    /**
     * True only when all three checks pass: type is the literal "Transaction", subtype is exactly
     * "Deposit success", and readStatus returns STATUS_UNCONFIRMED. Older records spelled "Deposit
     * sucess" or "Deposit suscess" match the subtype test only after updateAtVersion has rewritten
     * them.
     */
    public boolean isPendingDeposit() {
        if (!"Transaction".equals(getNotificationType())) {
            return false;
        }
        if (!"Deposit success".equals(getNotificationSubtype())) {
            return false;
        }
        // readStatus is given the Unconfirmed/Confirmed pair with STATUS_CONFIRMED as its second
        // argument. Calling equals on the constant means a null result gives false rather than an
        // exception.
        if (STATUS_UNCONFIRMED.equals(readStatus(CREDIT_CARD_CONFIRM_STATUSES, STATUS_CONFIRMED))) {
            return true;
        } else {
            return false;
        }

    }

	public void setOperationResult(String operationResult) {
		this.operationResult = operationResult;
	}

	public String getUac() {
		return uac;
	}

	public void setUac(String uac) {
		this.uac = uac;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMasterEntityType() {
		return masterEntityType;
	}

	public void setMasterEntityType(String masterEntityType) {
		this.masterEntityType = masterEntityType;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getNotificationSubtype() {
		return notificationSubtype;
	}

	public void setNotificationSubtype(String notificationSubtype) {
		this.notificationSubtype = notificationSubtype;
	}

	public String getSlaveEntityType() {
		return slaveEntityType;
	}

	public void setSlaveEntityType(String slaveEntityType) {
		this.slaveEntityType = slaveEntityType;
	}

	public String getDebugLevel() {
		return debugLevel;
	}

	public void setDebugLevel(String debugLevel) {
		this.debugLevel = debugLevel;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	/**
	 * Joins owner, type, subtype, result, master entity type and message with single spaces. Java
	 * string concatenation prints null fields as "null", so owner "u1" with type "Note" and
	 * nothing else set gives "u1 Note null null null null".
	 */
	public String getInfoMessage() {
		return getOwner()+" "+notificationType+" "+notificationSubtype+" "+operationResult+" "+masterEntityType+" "+message;
	} 
	
	/**
	 * Lists only the fields named here, plus the inherited domain, group and version getters.
	 * slaveKey, value, additionalData, templateParamaters, uuid and the other unlisted fields do
	 * not appear.
	 */
	@Override
	public String toString() {
		return "ENotificationModel [notificationType=" + notificationType
				+ ", owner=" + getOwner() + ", masterKey=" + masterKey
				+ ", browserInfo=" + browserInfo
				+ ", hardwareInfo=" + hardwareInfo + ", operationResult="
				+ operationResult + ", uac=" + uac + ", userType=" + userType
				+ ", message=" + message + ", masterEntityType="
				+ masterEntityType + ", action=" + action
				+ ", notificationSubtype=" + notificationSubtype
				+ ", slaveEntityType=" + slaveEntityType + ", debugLevel="
				+ debugLevel + ", registered=" + registered + ", payer="
				+ payer + ", date=" + date + ", dueDate=" + dueDate
				+ ", getDomainBec()=" + getDomainBec() + ", Receivers ="+getReceivers()
				+ ", getDomainName()=" + getDomainName()
				+ ", getGroupName()=" + getGroupName()+ " version = "+getVersion()
				+ "]";
	}

	/**
	 * Runs the parent update first. Then, for records with an app id, it rewrites older subtype
	 * spellings to the current ones. The three ifs run in sequence, but a subtype matches at most
	 * one of them.
	 */
	@Override
	public void updateAtVersion(String currentVersion) {	
		super.updateAtVersion(currentVersion);
		// With no app id the version is set to "x" and the method returns before any subtype
		// rewriting, so such records keep their old spellings.
		if (getAppId() == null) {
			setVersion("x");
			return;
		}
		// normalize legacy subtype spellings
		if ("Deposit sucess".equals(notificationSubtype)){
			setNotificationSubtype("Deposit success");
		}
		if ("Deposit suscess".equals(notificationSubtype)){
			setNotificationSubtype("Deposit success");
		}
		// Moves "Income deposit" into subtype "Income" and prefixes the message. For example,
		// message "50" becomes "Deposit success, 50", and a null message becomes "Deposit success,
		// null". The subtype no longer matches on a second run, so the prefix is added only once.
		if ("Income deposit".equals(notificationSubtype)){
			setNotificationSubtype("Income");
			setMessage("Deposit success, "+getMessage());
		}
	}

	public String getRegistered() {
		return registered;
	}

	public void setRegistered(String registered) {
		this.registered = registered;
	}

	public Double getValue() {
		return value;
	}

	public void setValue(Double value) {
		this.value = value;
	}

	public String getPayer() {
		return payer;
	}

	public void setPayer(String payer) {
		this.payer = payer;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	/**
	 * The visual id is the message itself, so it is null whenever the message is.
	 */
	@Override
	public String getVisualId() {
		return message;
	}

	public String getMasterVisualId() {
		return masterVisualId;
	}

	public void setMasterVisualId(String masterVisualId) {
		this.masterVisualId = masterVisualId;
	}

	public String getSlaveVisualId() {
		return slaveVisualId;
	}

	public void setSlaveVisualId(String slaveVisualId) {
		this.slaveVisualId = slaveVisualId;
	}

	public String getMasterBec() {
		return masterBec;
	}

	public void setMasterBec(String masterBec) {
		this.masterBec = masterBec;
	}

	public String getValueType() {
		return valueType;
	}

	public void setValueType(String valueType) {
		this.valueType = valueType;
	}

	public Integer getValueSize() {
		return valueSize;
	}

	public void setValueSize(Integer valueSize) {
		this.valueSize = valueSize;
	}

	public String getAdditionalData() {
		return additionalData;
	}

	public void setAdditionalData(String additionalData) {
		this.additionalData = additionalData;
	}

	public String getMasterGroupName() {
		return masterGroupName;
	}

	public void setMasterGroupName(String masterGroupName) {
		this.masterGroupName = masterGroupName;
	}

    public String getUserImageData() {
        return userImageData;
    }

    public void setUserImageData(String userImageData) {
        this.userImageData = userImageData;
    }

    public void setReceivers(List<String> receivers) {
        this.receivers = receivers;
    }

    public List<String> getReceivers() {
        return receivers;
    }

    public boolean isResponsive() {
        return responsive;
    }

    public void setResponsive(boolean responsive) {
        this.responsive = responsive;
    }

    public void setMasterObject(ObjectModel masterObject) {
        this.masterObject = masterObject;
    }

    public ObjectModel getMasterObject() {
        return masterObject;
    }

    /**
     * Extends the parent's id with owner, type, subtype, action, a message prefix and uuid. Two
     * notifications alike in all of these get the same id, and setting distinct uuids is what
     * tells them apart.
     */
    @Override
	public String generateUnicId(){
		String mesage = getMessage();
		if (mesage != null) {
			// Messages up to 20 characters are kept whole. Longer ones are cut to their first 18
			// characters, so a 25-character message contributes 18 and a 20-character one
			// contributes all 20.
			if (mesage.length()>20){
				mesage = mesage.substring(0,18);
			}
		}
		// Every part except the message goes through Utils.createNotNullString. The message is
		// concatenated directly, so a null message adds the text "null".
		return super.generateUnicId()+
				Utils.createNotNullString(getOwner())+
				Utils.createNotNullString(getNotificationType())+
				Utils.createNotNullString(getNotificationSubtype())+
				Utils.createNotNullString(getAction())+
				mesage + 
				Utils.createNotNullString(uuid);
	}

    /**
     * Parses a string like "Note<>Insert;;Error<>ANY;;" into two models holding only type and
     * subtype. split drops the trailing empty piece after the last ";;". Null or empty input gives
     * an empty list.
     */
    public static List<ENotificationModel> getNotificationsSubscriptionPrefs(String prefsString) {
        if (prefsString == null) {
            return new LinkedList<>();
        }
        List<ENotificationModel> prefsList = new LinkedList<>();
        String[] items = prefsString.split(";;");
        for (int i=0;i<items.length;i++) {
            String type_subtype[] = items[i].split("<>");
            // Pieces that do not split into exactly two parts are skipped, for example "Note",
            // "a<>b<>c", or "Note<>" (split drops the trailing empty string and leaves one part).
            // "ANY" is kept as the literal subtype and is not turned back into null.
            if (type_subtype.length != 2) {
                continue;
            }
            ENotificationModel notifPref = new ENotificationModel();
            notifPref.setNotificationType(type_subtype[0]);
            notifPref.setNotificationSubtype(type_subtype[1]);
            prefsList.add(notifPref);
        }
        return prefsList;
    }

    /**
     * Null type gives null. A null subtype is not replaced here: concatenation produces
     * "Note<>null". Only the model overload below substitutes "ANY".
     */
    public static String createNotifSubscriptionElement(String notifType, String notifSubtype) {
        if (notifType == null) {
            return null;
        }
        return notifType+"<>"+notifSubtype;
    }

    /**
     * Maps a null subtype to "ANY" before delegating, so a preference with no subtype round-trips
     * through the parser as subtype "ANY" rather than null.
     */
    public static String createNotifSubscriptionElement(ENotificationModel event) {
        String subtype = event.getNotificationSubtype() == null ? "ANY" : event.getNotificationSubtype();
        return createNotifSubscriptionElement(event.getNotificationType(), subtype);
    }

    /**
     * Appends each element followed by ";;", trailing separator included, and an empty list yields
     * "". An element with a null type becomes "null;;", which getNotificationsSubscriptionPrefs
     * then skips because it lacks "<>". A null list throws NullPointerException in the for-each.
     */
    public static String createNotificationsSubscriptionString(List<ENotificationModel> notifyEvents) {
        String notificationsPrefsString = "";
        for (ENotificationModel notifPref : notifyEvents) {
            notificationsPrefsString += createNotifSubscriptionElement(notifPref) + ";;";
        }
        return notificationsPrefsString;
    }

    /**
     * The runtime uuid feeds generateUnicId. It is not stored, so a reloaded notification has it
     * null until it is set again.
     */
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

	/**
	 * DEBUG_LEVEL_USER is the same text as the debugLevel field's starting value.
	 */
	public static final String DEBUG_LEVEL_ADMIN = "admin";
	public static final String DEBUG_LEVEL_USER = "user";

	public static final String ACTION_N_A = "NA";
	public static final String ACTION_SET = "Set";
	public static final String ACTION_UNSET = "Unset";

	/**
	 * Keys into the reserved data map. getNotificationFrom and getNotificationTo read the FROM/TO
	 * nickname and user keys, so writers must use exactly these key texts.
	 */
	public static final String RESERVED_DATA_FIELD_FROM_USER = "fromUser";
	public static final String RESERVED_DATA_FIELD_TO_USER = "toUser";
	public static final String RESERVED_DATA_FIELD_FROM_NICKNAME = "fromNickanme";
	public static final String RESERVED_DATA_FIELD_TO_NICKNAME = "toNickname";
	public static final String RESERVED_DATA_FIELD_FROM_USE_NICKNAME = "fromUseNickname";
	public static final String RESERVED_DATA_FIELD_TO_USE_NICKNAME = "toUseNickname";
	public static final String RESERVED_DATA_FIELD_FROM_CKEY = "frCKey";
	public static final String RESERVED_DATA_FIELD_TO_CKEY = "toCKey";
	public static final String RESERVED_DATA_FIELD_FROM_IMAGE_LINK = "frImLink";
	public static final String RESERVED_DATA_FIELD_TO_IMAGE_LINK = "toImLink";

	public static final String RESERVED_DATA_FIELD_MANUAL_EXECUTION = "manualExecution";
	public static final String RESERVED_DATA_FIELD_MESSAGE_ID = "msgID";


	public static final String RESERVED_DATA_FIELD_CONVERSION = "conversion";
	public static final String RESERVED_DATA_FIELD_BALANCE = "balance";
	public static final String RESERVED_DATA_FIELD_CURRENT_BALANCE = "currentBalance";
	public static final String RESERVED_DATA_FIELD_REFUNDED_AMOUNT = "refundedAmount";
	public static final String RESERVED_DATA_FIELD_REFUND_PER_PSP = "refundPerPSP";
	public static final String RESERVED_DATA_FIELD_TO_FULLNAME = "toFullName";
	public static final String RESERVED_DATA_FIELD_FROM_FULLNAME = "fromFullName";
	public static final String RESERVED_DATA_FIELD_MODERATED = "moderated";
	public static final String RESERVED_DATA_FIELD_UPDATED = "updated";
	public static final String RESERVED_DATA_FIELD_COMMISSION = "commission";
	public static final String RESERVED_DATA_FIELD_RESPONSE = "response";
	public static final String RESERVED_DATA_FIELD_INITIAL_REQUESTOR = "initialRequestor";
	public static final String RESERVED_DATA_FIELD_MLM_FLAG = "debatePlanFlag";
	public static final String RESERVED_DATA_FIELD_MASTER_ACCOUNT_TYPE = "masterAccountType";
	public static final String RESERVED_DATA_FIELD_MASTER_ACCOUNT_CURRENCY = "masterAccountCurrency";
	/**
	 * This reserved-data key has the same text as the masterBec property, but it names a map entry
	 * and not the string24 column.
	 */
	public static final String RESERVED_DATA_FIELD_MASTER_BEC = "masterBec";
	public static final String RESERVED_DATA_FIELD_MASTER_CONTACT_STATUS = "masterContactStatus";
	public static final String RESERVED_DATA_FIELD_MASTER_CREATION_TIME = "masterCreationTime";
	public static final String RESERVED_DATA_FIELD_MASTER_NAME = "masterName";
	public static final String RESERVED_DATA_FIELD_MASTER_EMAIL = "masterEmail";
	public static final String RESERVED_DATA_FIELD_MASTER_PHONE = "masterPhone";
	public static final String RESERVED_DATA_FIELD_MASTER_POSTAL_ADDRESS = "masterPostalAddress";
	public static final String RESERVED_DATA_FIELD_MASTER_LANGUAGE = "masterLanguage";
	public static final String RESERVED_DATA_FIELD_MASTER_AGENT = "masterAgent";
	public static final String RESERVED_DATA_FIELD_MASTER_CUSTOMID = "masterCustomId";
	public static final String RESERVED_DATA_FIELD_LEVEL = "level";

	public static final String RESERVED_DATA_FIELD_TRANSACTION_ID = "transactionId";
	public static final String RESERVED_DATA_FIELD_TRANSACTION_PSP = "transactionPsp";
	public static final String RESERVED_DATA_FIELD_TRANSACTION_PSP_ID = "transactionPspId";
	public static final String RESERVED_DATA_FIELD_TRANSACTION_CARDHOLDER_NAME = "cardholderName";
	public static final String RESERVED_DATA_FIELD_TRANSACTION_CARDHOLDER_CARD_NUMBER = "cardholderCardNumber";
	public static final String RESERVED_DATA_FIELD_TRANSACTION_CARDHOLDER_CARD_COMPANY = "cardholderCardCompany";
	public static final String RESERVED_DATA_FIELD_IBAN_ACCOUNT = "ibanAccount";
	
	public static final String RESERVED_DATA_FIELD_BONUS_TYPE = "bonusType";
	public static final String RESERVED_DATA_VALUE_BONUS_LIMITED= "limited";
	public static final String RESERVED_DATA_VALUE_BONUS_UNLIMITED= "unlimited";
	/**
	 * The key text here is "userType", which is not the same text as LABEL_OWNER_USER_TYPE
	 * ("ownerUserType").
	 */
	public static final String RESERVED_DATA_FIELD_OWNER_USER_TYPE = "userType";
	public static final String RESERVED_DATA_FIELD_OWNER_ACCOUNT_TYPE = "ownerAccountType";
	public static final String RESERVED_DATA_VALUE_OWNER_ACCOUNT_TYPE_CLIENT = "Client";
	public static final String RESERVED_DATA_VALUE_OWNER_ACCOUNT_TYPE_EMPLOYEE = "Employee";
	
	public static final String RESERVED_DATA_FIELD_PSP_RESPONSE_PARAMS = "pspResponseParams";

	public static final String RESERVED_DATA_FIELD_OS = "osVersion";
	public static final String RESERVED_DATA_FIELD_APP_VERSION = "appVersion";
	public static final String RESERVED_DATA_FIELD_LINK = "link";
	public static final String RESERVED_DATA_FIELD_EMAIL_NOTIF = "emailNotif";

	public static final String RESERVED_DATA_FIELD_REFUND_AVAILABLE = "refundAvailable";

	/**
	 * Returns the sender's nickname when Utils.isEmpty rejects it as empty-free, otherwise the
	 * fromUser entry. The result is null when the map holds neither key.
	 */
	public static String getNotificationFrom(ENotificationModel notif) {
		Map<String, String> notifFields = notif.getReservedDataMap();
		String nickname = notifFields.get(RESERVED_DATA_FIELD_FROM_NICKNAME);
		if (!Utils.isEmpty(nickname)) {
			return nickname;
		}
		return notifFields.get(RESERVED_DATA_FIELD_FROM_USER);
	}

	/**
	 * Same lookup as getNotificationFrom for the receiver: the toNickname entry if it is not
	 * empty, else the toUser entry, which may be null.
	 */
	public static String getNotificationTo(ENotificationModel notif) {
		Map<String, String> notifFields = notif.getReservedDataMap();
		String nickname = notifFields.get(RESERVED_DATA_FIELD_TO_NICKNAME);
		if (!Utils.isEmpty(nickname)) {
			return nickname;
		}
		return notifFields.get(RESERVED_DATA_FIELD_TO_USER);
	}

}
