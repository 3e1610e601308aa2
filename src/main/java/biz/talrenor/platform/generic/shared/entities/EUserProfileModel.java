/*
 * Holds a user's profile as a persisted entity with revisions, whose fields map onto generic
 * columns through the annotations. Permissions are stored as delimited strings in
 * permissionsString. They only become EUserPermissionModel objects when updateAtVersion or
 * setPermissions fills permissions, and hasPermission scans that list, so permission checks return
 * false until one of those has run. Sessions and notification shortcuts are each kept as a single
 * tagged string, rebuilt by paired write and read methods. Role and guest checks derive from the
 * email, the group keys and the inherited reserved data map, and copyEntity builds a partial copy
 * of a profile.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.EAssociationUtils;
import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.HasRevisions;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;
import biz.talrenor.platform.generic.shared.obfuscation.ObfuscatorUtils;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@FatTableEntityName(name = "UserProfile")
@HasRevisions(withRevisions = true)
public class EUserProfileModel extends EObjectModel implements IsSerializable, Serializable{

	private static final long serialVersionUID = 4519006454299195572L;

	/**
	 * These constants repeat the columnName values used by the annotated fields below, such as
	 * FIELD_EMAIL and email both on string1, so moving a field to another column means changing
	 * both places.
	 */
	public static final String FIELD_DEFAULT_MODULE = "string15";
	public static final String FIELD_DOCUMENT_DOWNLOAD_LIMIT = "string17";
	public static final String FIELD_USERACTIVITY = "integer1";
	public static final String FIELD_ISNINJA = "boolean7";
	public static final String FIELD_REGISTERED = "boolean2";
	public static final String FIELD_GROUPKEYSTRING = "string3";
	public static final String FIELD_THEME = "string14";
	public static final String FIELD_LANGUAGE = "string13";
	public static final String FIELD_CONTACTKEY = "string12";
	public static final String FIELD_CLOSED_POPUPS = "list3";
	public static final String FIELD_LOGIN_IDS = "list5";
	public static final String FIELD_EMAIL = "string1";
	public static final String FIELD_SESSIONS = "string18";
	public static final String FIELD_PREFFERED_KEYWORDS = "tuple1a";
	public static final String FIELD_USER_TYPE = "string16";
	public static final String FIELD_VIP = "boolean8";
	public static final String FIELD_WHITELIST_IPS = "list4";
	/**
	 * Possible values of userType; isClient and isEmployee compare against them, and a new profile
	 * starts as TYPE_EMPLOYEE.
	 */
	public static final String TYPE_CLIENT = "Client";
	public static final String TYPE_EMPLOYEE = "Employee";
	/**
	 * Keys into the inherited reserved data map rather than columns; isSuspended reads the
	 * suspended key.
	 */
	public static final String RESERVED_DATA_FIELD_API_TOKEN = "apitoken";
	public static final String RESERVED_DATA_FIELD_TEST_VERSIONS = "testVersions";
	public static final String RESERVED_DATA_FIELD_2STEP_AUTH_SECRET = "2stepSecret";
	public static final String RESERVED_DATA_FIELD_2STEP_AUTH_SECRET_CHECKED = "2stepSecretChecked";
	public static final String RESERVED_DATA_FIELD_SUSPENDED = "suspended";
	public static final String PREF_NAME_ENABLE_2_STEP_AUTH = "pref_enable2StepAuth";
	
	
	public static final String PASSWORD_AUTOGENERATE = "AUTOGENERATE";
	
	public static final String CUSTOM_DATA_FIELD_CLEARED_NOTIFICATIONS_DATE = "clearedNotifsDate";

	public static final String CUSTOM_DATA_FIELD_MLM_LINKED_CONTACT_KEY = "mlmLinkedUserKey";
	
	public static final String CUSTOM_DATA_FIELD_EXTERNAL_PLATFORM_CREATE_ACC = "createExtPlatfAcc";
	
	public static final String PREF_VALUE_DOC_VIEW_SAMETAB = "sametab";
	public static final String PREF_VALUE_DOC_VIEW_NEWTAB = "newtab";
	public static final String PREF_NAME_SUPERADMIN_PERSPECTIVE = "sadminPerspect";
	public static final String PREF_NAME_DND_MENU_SHORTCUTS = "dndMenuShortcuts4";
	public static final String PREFIX_PREF = "pref_";
	public static final String PREF_NAME_DOC_VIEW = "docView";
	public static final String ADMIN_APP_USER = "admin";
	public static final String PREF_NAME_TABLE_HEADERS_COLS_PREFIX = "pref_tableHeadersCols-";
	public static final String PREF_NAME_TIMEZONE = "pref_timezone";
	public static final String PREF_NAME_PINNED_READ_NOTIFICATIONS = "pref_pinnedReadNotifs";
	public static final String PREF_NAME_PINNED_DISMISSED_NOTIFICATIONS = "pref_pinnedDismissedNotifs";
	public static final String PREF_NAME_NOTIFICATION_SUBSCRIPTIONS = "pref_notifSubscriptions";
	public static final String PREF_NAME_LAST_NOTIFICATION_TIME = "pref_lastNotifTime";
	public static final String PREF_NAME_LANGUAGE = "pref_language";
	
	public static final String SESSION_SOURCE_TABLET = "tablet";
	public static final String SESSION_SOURCE_SMARTPHONE = "smartphone";
	public static final String SESSION_SOURCE_COMPUTER = "personalcomputer";
	
	@PersistenceName(columnName = "list3")
	@Persistent
	private List<String> closedPopupsKeys;
	
	/**
	 * mapa pastreaza sesiunile in functie de tipul sursei acestora (computer, tableta)
	 */
	@PersistenceName(columnName = "string18")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String sessionsMap;
	
	/**
	 * retine realates de tip Group-User
	 */
	@PersistenceName(columnName = "key1")
	@PersistenceType(columnType = "key")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private String groupKey;

	/**
	 * Carries no persistence annotations: it is the expanded form of permissionsString and stays
	 * null until setPermissions or updateAtVersion assigns it.
	 */
	private List<EUserPermissionModel> permissions;
	/**
	 * Defaults to TYPE_EMPLOYEE, so a profile whose type was never set counts as an employee in
	 * isEmployee.
	 */
	@PersistenceName(columnName = "string16")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String userType = TYPE_EMPLOYEE;

	/**
	 * lista ordinii labelurilor
	 */
	@PersistenceName(columnName = "liststring1")
	@PersistenceType(columnType = "list_of_list")
	@Persistent
	private List<List<String>> systemLabelsOrder;
	
	@PersistenceName(columnName = "liststring3")
	@PersistenceType(columnType = "list_of_list")
	@Persistent
	private List<List<String>> systemLabelsOrderMobile;

	@PersistenceName(columnName = "liststring4")
	@PersistenceType(columnType = "list_of_list")
	@Persistent
	private List<List<String>> modulesOrder;

	@PersistenceName(columnName = "string7")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private String userName;

	@PersistenceName(columnName = "string6")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private String password;

	@PersistenceName(columnName = "string11")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private String currentEmailSentDay;

	/**
	 * Kept as a decimal string although its column type is integer; updateActivity parses it,
	 * counts it down and writes it back as text.
	 */
	@PersistenceName(columnName = "integer1")
	@PersistenceType(columnType = "integer")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String activityCounter = "0";
	/**
	 * Realationat cu Activity Counter
	 * Retine ultima data de login
	 */
	@PersistenceName(columnName = "date1")
	@PersistenceType(columnType = "date")
	@Persistent
	private Date lastSeen = null;

	@PersistenceName(columnName = "boolean1")
	@PersistenceType(columnType = "boolean")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private boolean payer = false;

	@PersistenceName(columnName = "boolean2")
	@PersistenceType(columnType = "boolean")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private boolean isRegistered = false;
	@PersistenceName(columnName = "boolean3")
	@PersistenceType(columnType = "boolean")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private boolean isAdmin = false;
	@PersistenceName(columnName = "boolean4")
	@PersistenceType(columnType = "boolean")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private boolean isSuperAdmin = false;

	@PersistenceName(columnName = "string2")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String fullName;
	@PersistenceName(columnName = "date2")
	@PersistenceType(columnType = "date")
	@Persistent
	private Date lastEmailSentDate = null;
	/**
	 * Each entry holds one permission as type, value, grant flag and app id joined with
	 * EUserPermissionModel.permSplitter, the layout generateUserPermissionsFromStringList splits
	 * apart.
	 */
	@PersistenceName(columnName = "list1")
	@Persistent
	private List<String> permissionsString = new LinkedList<String>();
	
	/**
	 * Rebuilt by updateLoginIDs from the email and nickname; calling setLoginIDs replaces it
	 * without applying that rule.
	 */
	@PersistenceName(columnName = "list5")
	@Persistent
	private List<String> loginIDs = new LinkedList<String>();
	 
	@PersistenceName(columnName = "list2")
	@Persistent
	private List<String> accessedApps;

	@PersistenceName(columnName = "string4")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private String hasEmail = "yes";

	@PersistenceName(columnName = "string1")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String email;

	@PersistenceName(columnName = "string12")
	@PersistenceType(columnType = "key")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private String contactKey;

	@PersistenceName(columnName = "boolean6")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private boolean tester = false;

	@PersistenceName(columnName = "string15")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String defaultModule;
	
	
	@PersistenceName(columnName = "tuple1a")
	@PersistenceType(columnType = "tupleList")
	private ETupleList prefferedKeywords;
	/**
	 * used to remember if user has ninja permissions or not
	 */
	@PersistenceName(columnName = "boolean7")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private Boolean isNinja = false;
	
	@PersistenceName(columnName = "list4")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private List<String> whiteListIPs = new LinkedList<String>();
	
	@PersistenceName(columnName = "string14")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String theme;
	
	@PersistenceName(columnName = "string13")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String prefferedLanguage;
	
	@PersistenceName(columnName = "string17")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String documentDownloadLimit;
	
	public boolean isNew = false;
	
	public boolean fromSession = false;
	
	@PersistenceName(columnName = "boolean8")
	@PersistenceType(columnType = "boolean")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private boolean isVIP = false;
	
	
	/**
	 * Storage behind getNotificationsShortcuts and setNotificationsShortcuts: inner lists are
	 * joined by "<l>", and the entries within a list by "<e>".
	 */
	@Persistent
	private String notificationsShortcutsString;
	
	@PersistenceName(columnName = "liststring2")
	@PersistenceType(columnType = "list_of_list")
	@Persistent
	private List<List<String>> notificationsShortcuts;
	
	
	
	
	@Override
	public Date getUpdateTime() {
		return super.getUpdateTime();
	}
	
	public void updateLoginIDs(){
		loginIDs = new LinkedList<String>();
		loginIDs.add(getEmail());
		if (!loginIDs.contains(readNickname())){
			loginIDs.add(readNickname());
		}
	}
	
	public List<String> getLoginIDs() {
		return loginIDs;
	}

	public void setLoginIDs(List<String> loginIDs) {
		this.loginIDs = loginIDs;
	}

	/**
	 * Builds one EUserPermissionModel per string in input order and returns an empty list for null
	 * input.
	 */
	public static List<EUserPermissionModel> generateUserPermissionsFromStringList(List<String> permissStrings) {
		List<EUserPermissionModel> permisionModels = new LinkedList<>();
		if (permissStrings == null) {
			return permisionModels;
		}
		for (String string : permissStrings) {
			EUserPermissionModel newUserPermissModel = new EUserPermissionModel();
			String[] strs = string.split(EUserPermissionModel.permSplitter);
			// A string with fewer than four parts sets the fields it can reach, then fails at the
			// first missing index. For example, "type" and "value" alone fill type and value and
			// stop at strs[2], and the half-filled model is still added below. The grant flag is
			// true only for "true" in any letter case.
			try{
			newUserPermissModel.setPermissionType(strs[0]);
			newUserPermissModel.setPermissionValue(strs[1]);			
			newUserPermissModel.setCanGrant(new Boolean(strs[2]));
			newUserPermissModel.setAppId(strs[3]);
			}catch(Exception e){
				
			}
			permisionModels.add(newUserPermissModel);
		}
		return permisionModels;

	}

	/**
	 * Reverses generateUserPermissionsFromStringList. Each model is formatted with formatToString,
	 * and a string already in the result is skipped, so the order of first appearance is kept.
	 * Null input gives null rather than an empty list.
	 */
	public static List<String> generateStringPermissionsFromPermissionsList(List<EUserPermissionModel> permissList) {
		if (permissList == null) {
			return null;
		}
		List<String> permissionList = new LinkedList<>();
		for (EUserPermissionModel eUserPermissModel : permissList) {
			if (!permissionList.contains(eUserPermissModel.formatToString())) {
				permissionList.add(eUserPermissModel.formatToString());
			}
		}
		return permissionList;
	}

	public List<EUserPermissionModel> getPermissions() {
		return permissions;
	}

	public void setPermissions(List<EUserPermissionModel> permissions) {
		this.permissions = permissions;
	}

	/**
	 * serializeaza mapa de sesiuni (sursa -> lista de sesiuni) in stringul sessionsMap
	 */
	public void createSessionsMapMap(Map<String,List<String>>  map) {
		// Null and empty maps both clear sessionsMap, so readSessionsMapp then returns an empty
		// map.
		if (map == null || map.isEmpty()) {
			sessionsMap = null;
			return;
		}
		// Each entry is written as the source, "<ct>", its sessions joined by ";", then "<e>", so
		// {"tablet": ["s1", "s2"]} becomes "tablet<ct>s1;s2<e>". Entry order follows the map's
		// iteration order, and a source or session containing ";", "<ct>" or "<e>" is split apart
		// differently on read.
		StringBuffer buff = new StringBuffer("");
		for (Map.Entry<String, List<String>> string : map.entrySet()) {
			buff.append(string.getKey());
			buff.append("<ct>");
			buff.append(Utils.convertStringListToString(string.getValue(), ";"));
			buff.append("<e>");
		}
		sessionsMap = buff.toString();
	}

	/**
	 * reconstruieste mapa de sesiuni din stringul sessionsMap
	 */
	public Map<String,List<String>> readSessionsMapp() {
		// Nothing stored yields a fresh empty map, never null.
		if(Utils.isEmpty(sessionsMap)) return new HashMap<String, List<String>>();
		
		Map<String,List<String>> resultMap = new HashMap<String, List<String>>();
		
		// split drops the trailing empty piece after the last "<e>", and the isEmpty check skips
		// any other blank piece.
		for (String entry : sessionsMap.split("<e>")) {
			if (!Utils.isEmpty(entry)) {
				String[] strs = entry.split("<ct>");
				// An entry whose session part is empty, such as "tablet<ct>", splits into one
				// element and is left out, so a source with no sessions does not come back after a
				// round trip.
				if(strs.length>1){
					resultMap.put(strs[0], Utils.convertStringToStringList(strs[1], ";"));
				} 
			}
		}
		
		return resultMap;
	}

	/**
	 * Metode Get and Set
	 */
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public boolean isRegistered() {
		return isRegistered;
	}

	public void setRegistered(boolean isRegistered) {
		this.isRegistered = isRegistered;
	}

	public boolean isAdmin() {
		return isAdmin;
	}

	public void setAdmin(boolean isAdmin) {
		this.isAdmin = isAdmin;
	}

	public boolean isSuperAdmin() {
		return isSuperAdmin;
	}

	public void setSuperAdmin(boolean superadmin) {
		this.isSuperAdmin = superadmin;
	}

	public Date getLastEmailSentDate() {
		return lastEmailSentDate;
	}

	public void setLastEmailSentDate(Date lastEmailSentDate) {
		this.lastEmailSentDate = lastEmailSentDate;
	}

	public String getActivityCounter() {
		return activityCounter;
	}

	public void setActivityCounter(String activityCounter) {
		this.activityCounter = activityCounter;
	}

	public Date getLastSeen() {
		return lastSeen;
	}

	public void setLastSeen(Date lastSeen) {
		this.lastSeen = lastSeen;
	}

	public boolean isPayer() {
		return payer;
	}

	public void setPayer(boolean payer) {
		this.payer = payer;
	}

	public List<String> getPermissionsString() {
		return permissionsString;
	}

	public void setPermissionsString(List<String> permissionsString) {
		this.permissionsString = permissionsString;
	}

	public String getHasEmail() {
		return hasEmail;
	}

	public void setHasEmail(String hasEmail) {
		this.hasEmail = hasEmail;
	}

	@Override
	public String toString() {
		// Besides the listed fields, the text includes the whole reserved data map.
		return "EUserProfileModel [email=" + email + ", fullName=" + fullName + ", lastSeen=" + lastSeen + ", contactKey=" + contactKey + ", permissions=" + permissions + "]"
			   + getReservedDataMap() + "; registered: " + isRegistered + "; payer: " + isPayer();
	}

	public String getGroupKey() {
		return groupKey;
	}

	public void setGroupKey(String groupKey) {
		this.groupKey = groupKey;
	}

	public List<List<String>> getModulesOrder() {
		return modulesOrder;
	}

	public void setModulesOrder(List<List<String>> modulesOrder) {
		this.modulesOrder = modulesOrder;
	}

	@Override
	public String getVisualId() {
		return this.email;
	}

	/**
	 * Each call counts down one step toward zero and stamps lastSeen with the current time. A null
	 * or empty counter restarts at "100". Otherwise "5" becomes "4", and "0" stays "0" because of
	 * the floor below. A value Integer.parseInt cannot read throws before lastSeen is set.
	 */
	public void updateActivity() {
		if (activityCounter == null) {
			setActivityCounter("100");
		} else if (activityCounter.equals("")) {
			setActivityCounter("100");
		} else {
			Integer nr = Integer.parseInt(getActivityCounter());
			Integer nrMinus = (nr - 1);
			if (nrMinus < 0) {
				nrMinus = 0;
			}
			setActivityCounter(nrMinus + "");
		}
		setLastSeen(new Date());
	}

	@Override
	public String generateUnicId() {
		// The email is appended to whatever the inherited generateUnicId returns.
		return super.generateUnicId() + getEmail();
	}

	/**
	 * Both checks here use the case-sensitive prefix "guest-" and need a non-null email. isGuest,
	 * by contrast, accepts null and compares "guest" case-insensitively after trimming.
	 */
	public boolean isGuestWithEmail() {
		return !isRegistered && !email.startsWith("guest-");
	}

	public boolean isGuestWithoutEmail() {
		return !isRegistered && email.startsWith("guest-");
	}

	public String getCurrentEmailSentDay() {
		return currentEmailSentDay;
	}

	public void setCurrentEmailSentDay(String currentEmailSentDay) {
		this.currentEmailSentDay = currentEmailSentDay;
	}

	public List<List<String>> getSystemLabelsOrder() {
		return systemLabelsOrder;
	}

	public void setSystemLabelsOrder(List<List<String>> systemLabelsOrder) {
		this.systemLabelsOrder = systemLabelsOrder;
	}

	public List<List<String>> getSystemLabelsOrderMobile() {
		return systemLabelsOrderMobile;
	}

	public void setSystemLabelsOrderMobile(List<List<String>> systemLabelsOrderMobile) {
		this.systemLabelsOrderMobile = systemLabelsOrderMobile;
	}

	@Override
	public void updateAtVersion(String serverVersion) {
		super.updateAtVersion(serverVersion);
		if (getPermissionsString() != null) {
			setPermissions(generateUserPermissionsFromStringList(getPermissionsString()));
		}
		if(!isRegistered() && !isPayer()){
			setVersion("false");
		}
	}

	/**
	 * True only when groupKey is set and equals the domain key EAssociationUtils reads for this
	 * profile.
	 */
	public boolean verifyIsDomainUser() {
		if (getGroupKey() == null) {
			return false;
		}
		String userDomain = EAssociationUtils.readEObjectDomainKey(this);
		if (getGroupKey().equals(userDomain)) {
			return true;
		}
		return false;
	}
	
	/**
	 * "Guest-7" and " guest" both count, since the email is lower-cased and trimmed first; a null
	 * email is not a guest.
	 */
	public boolean isGuest() {
		if(email == null) return false;
		if(email.toLowerCase().trim().startsWith("guest")) return true;
		return false;
	}


	/**
	 * Returns null for null input and otherwise copies selected flags, keys, and group and domain
	 * data. List fields such as permissionsString, systemLabelsOrder and modulesOrder are handed
	 * over by reference, so later changes to those lists show in both objects. Fields not set here
	 * keep the new instance's initial values. These include password, userName, theme, loginIDs,
	 * whiteListIPs, sessionsMap, isVIP and userType, so even a client's copy reports isEmployee.
	 */
	public static EUserProfileModel copyEntity(EUserProfileModel euserProfileModel) {
		EUserProfileModel newUser = null;
		if (euserProfileModel == null) {
			return newUser;
		}
		newUser = new EUserProfileModel();
		newUser.setActivityCounter(euserProfileModel.getActivityCounter());
		if (euserProfileModel.isSuperAdmin()) {
			newUser.setSuperAdmin(true);
		} else {
			newUser.setSuperAdmin(false);
		}
		newUser.setRegistered(euserProfileModel.isRegistered());
		
		newUser.setPayer(euserProfileModel.isPayer());
		newUser.setEmail(euserProfileModel.getEmail());
		
		newUser.setPermissionsString(euserProfileModel.getPermissionsString());
		newUser.setPrefferedLanguage(euserProfileModel.getPrefferedLanguage());
		newUser.setAdmin(euserProfileModel.isAdmin());
		newUser.setBec(euserProfileModel.getBec());
		newUser.setCreationTime(euserProfileModel.getCreationTime());
		newUser.setCurrentEmailSentDay(euserProfileModel.getCurrentEmailSentDay());
		newUser.setFullName(euserProfileModel.getFullName());
		newUser.setKey(euserProfileModel.getKey());
		newUser.setHasEmail(euserProfileModel.hasEmail);
		newUser.setPermissionsString(euserProfileModel.getPermissionsString());
		
		newUser.setUpdater(euserProfileModel.getUpdater());
		newUser.setUpdateTime(euserProfileModel.getUpdateTime());
		
		newUser.setGroupKey(euserProfileModel.getGroupKey());
		
		// Goes through the string form: the getter rebuilds lists from the source's string and the
		// setter encodes them again, so the copy gets its own lists.
		newUser.setNotificationsShortcuts(euserProfileModel.getNotificationsShortcuts());
		
		newUser.setSystemLabelsOrder(euserProfileModel.getSystemLabelsOrder());
		
		newUser.setSystemLabelsOrderMobile(euserProfileModel.getSystemLabelsOrderMobile());
		
		newUser.setModulesOrder(euserProfileModel.getModulesOrder());
		
		newUser.setPrefferedLanguage(euserProfileModel.getPrefferedLanguage());
		
		newUser.setNinja(euserProfileModel.isNinja());
		
		newUser.setActivityCounter(euserProfileModel.getActivityCounter());
		
		newUser.setTester(euserProfileModel.isTester());
		
		// Group keys go into a new list with repeats removed, keeping first-seen order, so ["g1",
		// "g2", "g1"] becomes ["g1", "g2"]; a null source list stays null.
		List<String> userGroups = new LinkedList<String>();
		if (euserProfileModel.getUserGroupKeys() == null) {
			newUser.setUserGroupKeys(null);
		} else {
			for (String string : euserProfileModel.getUserGroupKeys()) {
				if (!userGroups.contains(string)) {
					userGroups.add(string);
				}
			}
			newUser.setUserGroupKeys(userGroups);
		}
		newUser.setContactKey(euserProfileModel.getContactKey());
		newUser.setGroupBec(euserProfileModel.getGroupBec());
		newUser.setGroupName(euserProfileModel.getGroupName());
		newUser.setDomainBec(euserProfileModel.getDomainBec());
		newUser.setDomainName(euserProfileModel.getDomainName());

		return newUser;
	}

	/**
	 * Super admins pass; everyone else passes only as a domain user per verifyIsDomainUser.
	 */
	public boolean verifyGroupsPermision() {
		if (isSuperAdmin() || verifyIsDomainUser()) {
			return true;
		} else {
			return false;
		}
	}

	public String getContactKey() {
		return contactKey;
	}

	public void setContactKey(String contactKey) {
		this.contactKey = contactKey;
	}

	public List<String> getAccessedApps() {
		return accessedApps;
	}

	public void setAccessedApps(List<String> accessedApps) {
		this.accessedApps = accessedApps;
	}

	/**
	 * Prefers the first user group key and falls back to groupKey when that list is null or empty,
	 * as Utils.isListEmpty decides.
	 */
	public String extractDomainKey() {
		if (Utils.isListEmpty(this.getUserGroupKeys())) {
			return this.getGroupKey();
		}else{
			return this.getUserGroupKeys().get(0);
		}
	}
	

	
	/**
	 * Builds new lists on every call, so editing the returned lists changes nothing until they are
	 * passed to the setter. Blank entries are dropped, and "a<e>b<l>c<l>" yields [["a", "b"],
	 * ["c"]] because split removes the trailing empty piece.
	 */
	public List<List<String>> getNotificationsShortcuts() {
		if(notificationsShortcutsString == null) return null;
		
		List<List<String>> resultList = new LinkedList<List<String>>();
		
		String[] lists = notificationsShortcutsString.split("<l>");
		for (String string : lists) {
			List<String> list = new LinkedList<String>();
			String[] entries = string.split("<e>");
			for (String entry : entries) {
				if(!Utils.isEmpty(entry))list.add(entry);
			}
			resultList.add(list);
		}
		return resultList;
	}
	
	
	public void setNotificationsShortcuts(List<List<String>> notificationsShortcuts) {
		
		// Null and empty input both clear the stored string, so the getter then returns null
		// rather than an empty list.
		if(notificationsShortcuts == null){
			notificationsShortcutsString = null;
			return;
		}
		if(Utils.isListEmpty(notificationsShortcuts)){
			notificationsShortcutsString = null;
			return;
		}
		
		String endSTring = "";
		
		// Each inner list is joined with "<e>" and closed by "<l>", so [["a", "b"], ["c"]] becomes
		// "a<e>b<l>c<l>", the form the getter parses; entries containing either tag come back
		// split differently.
		for (List<String> list : notificationsShortcuts) {
			endSTring += (Utils.convertStringListToString(list, "<e>")+"<l>");
		}
		this.notificationsShortcutsString = endSTring;
	}

	public boolean isTester() {
		return tester;
	}

	public void setTester(boolean tester) {
		this.tester = tester;
	}

	public String getPrefferedLanguage(){
		return prefferedLanguage;
	}
	
	public void setPrefferedLanguage(String language){
		this.prefferedLanguage = language;
	}
	
	public String getTheme(){
		return theme;
	}
	public void setTheme(String theme){
		this.theme = theme;
	}

	public List<String> getClosedPopupsKeys() {
		return closedPopupsKeys;
	}

	public void setClosedPopupsKeys(List<String> closedPopupsKeys) {
		this.closedPopupsKeys = closedPopupsKeys;
	}

	public boolean isDomainAdmin() {
		
		// True only when there is exactly one user group key and it equals groupKey. Keys ["d1"]
		// with groupKey "d1" qualify, while ["d1", "g2"] fall to isGroupAdmin instead.
		if(getUserGroupKeys() != null && getUserGroupKeys().size() == 1 && getUserGroupKeys().contains(getGroupKey())){
			return true;
		}
		return false;
	}
	
	/**
	 * tells if the user has at least two group keys set
	 */
	public boolean isGroupAdmin(){
		return (getUserGroupKeys() != null && getUserGroupKeys().size() >= 2) ;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * The parameter name differs, but the value is stored in userName.
	 */
	public void setUserName(String userSipName) {
		this.userName = userSipName;
	}
	
	

	public ETupleList getPrefferedKeywords() {
		return prefferedKeywords;
	}

	public void setPrefferedKeywords(ETupleList prefferedKeywords) {
		this.prefferedKeywords = prefferedKeywords;
	}

	public String getDefaultModule(){
		return defaultModule;
	}
	
	public void setDefaultModule(String defaultModule){
		this.defaultModule = defaultModule;
	}

	public Boolean isNinja() {
		// A null stored flag reads as false, so callers always get a non-null result.
		if(isNinja == null) return false;
		return isNinja;
	}

	public void setNinja(Boolean isNinja) {
		this.isNinja = isNinja;
	}

	public boolean isVIP() {
		return isVIP;
	}

	public void setVIP(boolean isVIP) {
		this.isVIP = isVIP;
	}

	public List<String> getWhiteListIPs() {
		return whiteListIPs;
	}

	public void setWhiteListIPs(List<String> whiteListIPs) {
		this.whiteListIPs = whiteListIPs;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getDocumentDownloadLimit() {
		return documentDownloadLimit;
	}

	public void setDocumentDownloadLimit(String documentDownloadLimit) {
		this.documentDownloadLimit = documentDownloadLimit;
	}
	
	
	@Override
	public void obfuscateFields() {
		super.obfuscateFields();
		
		Map<String,String> map = getCustomDataMap();
		
		String userSipName = map.get("sipUsername");
		String userSipPw = map.get("sipPasswod");
		
		
		
		map.put("sipUsername", ObfuscatorUtils.obfuscate(userSipName));
		map.put("sipPasswod", ObfuscatorUtils.obfuscate(userSipPw));
		
		setCustomDataMap(map);
		
	}
	
	@Override
	public void illuminateFields() {
		super.illuminateFields();
		
		Map<String,String> map = getCustomDataMap();
		
		String userSipName = map.get("sipUsername");
		String userSipPw = map.get("sipPasswod");
		
		map.put("sipUsername", ObfuscatorUtils.illuminate(userSipName));
		map.put("sipPasswod", ObfuscatorUtils.illuminate(userSipPw));
		
		setCustomDataMap(map);
		
	}

	public boolean hasPermission(String permissionType, String permissionValue) {
		// Scans the expanded permissions list, not permissionsString, for an exact, case-sensitive
		// match on both type and value; the grant flag and app id play no part.
		List<EUserPermissionModel> permissions = this.getPermissions();
		if(permissions == null) return false;
		for (EUserPermissionModel userPermissionModel : permissions) {
			if(userPermissionModel.getPermissionType().equals(permissionType) && userPermissionModel.getPermissionValue().equals(permissionValue)){
				return true;
			}
		}
		return false;
	}
	
	@Override
	public String readNickname(){
		// Reads the "nickName" entry that updateNickname writes to the reserved data map, and
		// falls back to the email when it is empty.
		String nick  = getReservedDataMap().get("nickName");
		if(!Utils.isEmpty(nick)){
			return nick;
		}
		return getEmail();
	}
	
	public void updateNickname(String nickName){
		// Stores under the same key readNickname reads; loginIDs still holds the old nickname
		// until updateLoginIDs runs.
		addToReservedMap("nickName", nickName);
	}

	public boolean isClient() {
		// Comparing from the constant side makes a null userType give false instead of throwing.
		return TYPE_CLIENT.equals(getUserType());
	}
	
	public boolean isEmployee() {
		return TYPE_EMPLOYEE.equals(getUserType());
	}
	
	public boolean isSuspended(){
		// A missing entry gives false through the default passed to ParserUtils.toBoolean.
		return ParserUtils.toBoolean(getReservedDataMap().get(RESERVED_DATA_FIELD_SUSPENDED),false);
	}
	
}
