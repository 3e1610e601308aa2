/*
 * Holds the persisted state of a user group: labels, mapped URLs, the add* text and status fields,
 * user counts, support contacts, admin login fields, feature flags and permission and notification
 * lists. Each persisted field is bound by annotations to a generic column such as string1, list3
 * or boolean4 of the UserGroup entity, which keeps revisions. Permissions and notifications exist
 * twice: as persisted string lists and as unannotated lists of EUserPermissionModel, and
 * hasPermission reads only the object list. Free-form settings can sit inside groupDescription and
 * are pulled out by readValueForKey, while getVisualId and updateAtVersion extend the base entity
 * behavior.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.HasRevisions;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@FatTableEntityName(name = "UserGroup")
@HasRevisions(withRevisions = true)
public class EUserGroupModel extends EObjectModel implements IsSerializable {

	public static final int			MAX_SLOTS				= 5;

	/**
	 * Allowed values for addStatus; new instances start at ADD_STATUS_SUSPENDED.
	 */
	public static final String		ADD_STATUS_SUSPENDED	= "status_suspended";
	public static final String		ADD_STATUS_ACTIVE		= "status_active";

	/**
	 * Names of generic columns used by fields below: label, mappedUrls, welcomePageHtml, the three
	 * client support fields and paymentProvider take their column from these constants, and
	 * FIELD_PARENT_GROUP_KEY holds the same value as the literal key1 on parentGroupKey, so a
	 * change here must be matched there.
	 */
	public static final String		FIELD_SUPPORT_LINK		= "string16";
	public static final String		FIELD_SUPPORT_EMAILS	= "string17";
	public static final String		FIELD_SUPPORT_TELEPHONES = "string18";
	public static final String		FIELD_WELCOMEPAGE_HTML	= "string15";
	public static final String		FIELD_LABEL				= "string20";
	public static final String		FIELD_MAPPED_URLS		= "list5";
	public static final String		FIELD_PARENT_GROUP_KEY	= "key1";
	public static final String		FIELD_PAYMENT_PROVIDER	= "string19";

	/**
	 * PROFILES lists the same two values as PROFILE_ASPA and PROFILE_Forex; the three must be kept
	 * in step by hand.
	 */
	public static final String[]	PROFILES				= { "ASPA", "Forex" };
	public static final String	PROFILE_Forex	= "Forex";
	public static final String	PROFILE_ASPA	= "ASPA";

	public static final String		CUSTOM_DATA_FIELD_REPORTS_AVAILABLE = "reportsAvailable";

	@Persistent
	@PersistenceName(columnName = FIELD_LABEL)
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 2)
	private String					label;

	/**
	 * Starts null, unlike addCategories, permissionsString, activeNotificationsString and
	 * whiteListIPs, which begin as empty LinkedLists, so readers must handle null here.
	 */
	@Persistent
	@PersistenceName(columnName = FIELD_MAPPED_URLS)
	@ToKeyWordsList(inclusionType = 2)
	private List<String>			mappedUrls;

	/**
	 * Kept as text even though its column is integer1; this class neither parses nor checks the
	 * value.
	 */
	@Persistent
	@PersistenceName(columnName = "integer1")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 2)
	private String					maxUsersNo;

	@Persistent
	@PersistenceName(columnName = "string2")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 2)
	private String					addTitleText;

	@Persistent
	@PersistenceName(columnName = "string3")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 2)
	private String					addTitleHref;

	@Persistent
	@PersistenceName(columnName = "string4")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 2)
	private String					addText;

	@Persistent
	@PersistenceName(columnName = "string5")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 2)
	private String					addUrl;

	/**
	 * Starts as ADD_STATUS_SUSPENDED; setAddStatus accepts any string, not only the two ADD_STATUS
	 * constants.
	 */
	@Persistent
	@PersistenceName(columnName = "string6")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	private String					addStatus	= ADD_STATUS_SUSPENDED;

	@Persistent
	@PersistenceName(columnName = "string7")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 2)
	private String					addPlaceholder;

	@Persistent
	@PersistenceName(columnName = "string1")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	private String					name;

	/**
	 * A non-null value makes updateAtVersion set the version to "false" after the base update.
	 */
	@Persistent
	@PersistenceName(columnName = "key1")
	@PersistenceType(columnType = "key")
	@ToKeyWordsList(inclusionType = 2)
	private String					parentGroupKey;

	/**
	 * Defaults to "0" and, like maxUsersNo, is text stored in an integer-named column.
	 */
	@Persistent
	@PersistenceName(columnName = "integer2")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 2)
	private String					currentUsersNo	= "0";

	/**
	 * Stored as a text column; besides plain text it can carry key=value pairs that
	 * readValueForKey extracts, and that method rewrites this field without newlines.
	 */
	@Persistent
	@PersistenceName(columnName = "string8")
	@PersistenceType(columnType = "text")
	@ToKeyWordsList(inclusionType = 1)
	private String					groupDescription;

	@PersistenceName(columnName = "list3")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private List<String>			addCategories	= new LinkedList<String>();

	@PersistenceName(columnName = "list1")
	@Persistent()
	private List<String>			permissionsString	= new LinkedList<String>();
	private List<EUserPermissionModel> permissions;

	/**
	 * Persisted form of the active notifications, paired with the unannotated object list below in
	 * the same way as permissionsString and permissions.
	 */
	@PersistenceName(columnName = "list4")
	@Persistent()
	private List<String>			activeNotificationsString = new LinkedList<String>();
	private List<EUserPermissionModel>	activeNotifications;

	@PersistenceName(columnName = "list2")
	@Persistent()
	@ToKeyWordsList(inclusionType = 2)
	private List<String>			whiteListIPs = new LinkedList<String>();
	
	@PersistenceName(columnName = "boolean1")
	@PersistenceType(columnType = "boolean")
	@Persistent()
	@ToKeyWordsList(inclusionType = 2)
	private boolean					payer 					= false;

	@PersistenceName(columnName = "boolean2")
	@PersistenceType(columnType = "boolean")
	@Persistent()
	@ToKeyWordsList(inclusionType = 2)
	private boolean					isRegistered			= false;

	@PersistenceName(columnName = "boolean3")
	@PersistenceType(columnType = "boolean")
	@Persistent()
	@ToKeyWordsList(inclusionType = 2)
	private boolean					tester					= false;

	@PersistenceName(columnName = "string9")
	@PersistenceType(columnType = "string")
	@Persistent()
	private String					adminUser;

	@PersistenceName(columnName = "string10")
	@PersistenceType(columnType = "string")
	@Persistent()
	private String					adminPassw;

	@PersistenceName(columnName = "string11")
	@PersistenceType(columnType = "string")
	@Persistent()
	private String					adminDomain;

	@PersistenceName(columnName = "boolean4")
	@PersistenceType(columnType = "boolean")
	@Persistent()
	@ToKeyWordsList(inclusionType = 2)
	private boolean					hideHelp 				= false;

	@PersistenceName(columnName = "boolean5")
	@PersistenceType(columnType = "boolean")
	@Persistent()
	@ToKeyWordsList(inclusionType = 2)
	private boolean					hideNews				= false;

	@PersistenceName(columnName = "boolean6")
	@PersistenceType(columnType = "boolean")
	@Persistent()
	@ToKeyWordsList(inclusionType = 2)
	private boolean					hideClientSupport		= false;

	@PersistenceName(columnName = "boolean7")
	@PersistenceType(columnType = "boolean")
	@Persistent()
	@ToKeyWordsList(inclusionType = 2)
	private boolean					accountCreation			= false;
	
	/**
	 * Stored, but isContactsAddressesViewRestriction does not read it; that method consults the
	 * general settings map instead.
	 */
	@PersistenceName(columnName = "boolean8")
	@PersistenceType(columnType = "boolean")
	@Persistent()
	@ToKeyWordsList(inclusionType = 2)
	private boolean					contactsAddressesViewRestriction = false;

	@PersistenceName(columnName = "string12")
	@PersistenceType(columnType = "string")
	@Persistent()
	private String					prefferedLanguage;

	@PersistenceName(columnName = "string13")
	@PersistenceType(columnType = "string")
	@Persistent()
	private String					cssThemeFile;

	/**
	 * This class does not restrict the value to the PROFILE_ constants.
	 */
	@PersistenceName(columnName = "string14")
	@PersistenceType(columnType = "string")
	@Persistent()
	@ToKeyWordsList(inclusionType = 2)
	private String					profileName;

	@PersistenceName(columnName = FIELD_WELCOMEPAGE_HTML)
	@PersistenceType(columnType = "text")
	@Persistent()
	private String					welcomePageHtml;

	@PersistenceName(columnName = FIELD_SUPPORT_LINK)
	@PersistenceType(columnType = "string")
	@Persistent()
	@ToKeyWordsList(inclusionType = 2)
	private String					clientSupportLink;
	
	@PersistenceName(columnName = FIELD_SUPPORT_EMAILS)
	@PersistenceType(columnType = "string")
	@Persistent()
	@ToKeyWordsList(inclusionType = 2)
	private String					clientSupportEmails;

	@PersistenceName(columnName = FIELD_SUPPORT_TELEPHONES)
	@PersistenceType(columnType = "string")
	@Persistent()
	@ToKeyWordsList(inclusionType = 2)
	private String					clientSupportTelephones;

	@PersistenceName(columnName = FIELD_PAYMENT_PROVIDER)
	@PersistenceType(columnType = "string")
	@Persistent()
	@ToKeyWordsList(inclusionType = 3)
	private String					paymentProvider;

	/**
	 * No-argument constructor, which GWT RPC serialization of IsSerializable types requires.
	 */
	public EUserGroupModel() {
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public List<String> getMappedUrls() {
		return mappedUrls;
	}

	public void setMappedUrls(List<String> mappedUrls) {
		this.mappedUrls = mappedUrls;
	}

	public String getMaxUsersNo() {
		return maxUsersNo;
	}

	public void setMaxUsersNo(String maxUsersNo) {
		this.maxUsersNo = maxUsersNo;
	}

	public String getAddTitleText() {
		return addTitleText;
	}

	public void setAddTitleText(String addTitleText) {
		this.addTitleText = addTitleText;
	}

	public String getAddTitleHref() {
		return addTitleHref;
	}

	public void setAddTitleHref(String addTitleHref) {
		this.addTitleHref = addTitleHref;
	}

	public String getAddText() {
		return addText;
	}

	public void setAddText(String addText) {
		this.addText = addText;
	}

	public String getAddUrl() {
		return addUrl;
	}

	public void setAddUrl(String addUrl) {
		this.addUrl = addUrl;
	}

	public String getAddStatus() {
		return addStatus;
	}

	public void setAddStatus(String addStatus) {
		this.addStatus = addStatus;
	}

	public String getAddPlaceholder() {
		return addPlaceholder;
	}

	public void setAddPlaceholder(String addPlaceholder) {
		this.addPlaceholder = addPlaceholder;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParentGroupKey() {
		return parentGroupKey;
	}

	public void setParentGroupKey(String parentGroupKey) {
		this.parentGroupKey = parentGroupKey;
	}

	public String getCurrentUsersNo() {
		return currentUsersNo;
	}

	public void setCurrentUsersNo(String currentUsersNo) {
		this.currentUsersNo = currentUsersNo;
	}

	public String getGroupDescription() {
		return groupDescription;
	}

	public void setGroupDescription(String groupDescription) {
		this.groupDescription = groupDescription;
	}

	public List<String> getAddCategories() {
		return addCategories;
	}

	public void setAddCategories(List<String> addCategories) {
		this.addCategories = addCategories;
	}

	/**
	 * Uses the group name as the visible id when set, falling back to the base entity's id
	 * otherwise; only null triggers the fallback, so an empty name is still returned.
	 */
	@Override
	public String getVisualId() {
		if (getName() != null) {
			return getName();
		} else {
			return super.getVisualId();
		}
	}

	/**
	 * Returns the field itself, so edits through the returned list change what is persisted.
	 */
	public List<String> getPermissionsString() {
		return permissionsString;
	}

	public void setPermissionsString(List<String> permissions) {
		this.permissionsString = permissions;
	}

	public List<EUserPermissionModel> getPermissions() {
		return permissions;
	}

	public void setPermissions(List<EUserPermissionModel> permissions) {
		this.permissions = permissions;
	}

	public boolean isPayer() {
		return payer;
	}

	public void setPayer(boolean payer) {
		this.payer = payer;
	}

	public boolean isRegistered() {
		return isRegistered;
	}

	public void setRegistered(boolean isRegistered) {
		this.isRegistered = isRegistered;
	}

	public boolean isTester() {
		return tester;
	}

	public void setTester(boolean tester) {
		this.tester = tester;
	}

	public String getAdminUser() {
		return adminUser;
	}

	public void setAdminUser(String adminUser) {
		this.adminUser = adminUser;
	}

	public String getAdminPassw() {
		return adminPassw;
	}

	public void setAdminPassw(String adminPassw) {
		this.adminPassw = adminPassw;
	}

	public String getAdminDomain() {
		return adminDomain;
	}

	public void setAdminDomain(String adminDomain) {
		this.adminDomain = adminDomain;
	}

	public boolean hideHelp() {
		return hideHelp;
	}

	public void setHideHelp(boolean hideHelp) {
		this.hideHelp = hideHelp;
	}

	public boolean hideNews() {
		return hideNews;
	}

	public void setHideNews(boolean hideNews) {
		this.hideNews = hideNews;
	}

	public boolean hideClientSupport() {
		return hideClientSupport;
	}

	public void setHideClientSupport(boolean hideClientSupport) {
		this.hideClientSupport = hideClientSupport;
	}

	/**
	 * Returns false for a null map; otherwise reads personalContactsViewRestriction from the map,
	 * passing "false" as the default to ESettingModel.getSettingValue, and turns the text into a
	 * boolean with ParserUtils.toBoolean.
	 */
	public boolean isContactsAddressesViewRestriction(Map<String, String> generalSettings) {
		if (generalSettings == null) {
			return false;
		}
		String viewRestriction = ESettingModel.getSettingValue("personalContactsViewRestriction", generalSettings, "false");

		return ParserUtils.toBoolean(viewRestriction);
	}

	public String getPrefferedLanguage() {
		return prefferedLanguage;
	}

	public void setPrefferedLanguage(String prefferedLanguage) {
		this.prefferedLanguage = prefferedLanguage;
	}

	public String getCssThemeFile() {
		return cssThemeFile;
	}

	public void setCssThemeFile(String cssThemeFile) {
		this.cssThemeFile = cssThemeFile;
	}

	public boolean isAccountCreation() {
		return accountCreation;
	}

	public void setAccountCreation(boolean accountCreation) {
		this.accountCreation = accountCreation;
	}

	public String getProfileName() {
		return profileName;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	public String getWelcomePageHtml() {
		return welcomePageHtml;
	}

	public void setWelcomePageHtml(String welcomePageHtml) {
		this.welcomePageHtml = welcomePageHtml;
	}

	public List<String> getWhiteListIPs() {
		return whiteListIPs;
	}

	public void setWhiteListIPs(List<String> whiteListIPs) {
		this.whiteListIPs = whiteListIPs;
	}

	public String getClientSupportLink() {
		return clientSupportLink;
	}

	public void setClientSupportLink(String clientSupportLink) {
		this.clientSupportLink = clientSupportLink;
	}

	public String getClientSupportEmails() {
		return clientSupportEmails;
	}

	public void setClientSupportEmails(String clientSupportEmails) {
		this.clientSupportEmails = clientSupportEmails;
	}

	public String getClientSupportTelephones() {
		return clientSupportTelephones;
	}

	public void setClientSupportTelephones(String clientSupportTelephones) {
		this.clientSupportTelephones = clientSupportTelephones;
	}

	public String getPaymentProvider() {
		return paymentProvider;
	}

	public void setPaymentProvider(String paymentProvider) {
		this.paymentProvider = paymentProvider;
	}

	public List<String> getActiveNotificationsString() {
		return activeNotificationsString;
	}

	public void setActiveNotificationsString(List<String> activeNotificationsString) {
		this.activeNotificationsString = activeNotificationsString;
	}

	public List<EUserPermissionModel> getActiveNotifications() {
		return activeNotifications;
	}

	public void setActiveNotifications(List<EUserPermissionModel> activeNotifications) {
		this.activeNotifications = activeNotifications;
	}

	/**
	 * reads specific data from complex data fields as groupDescription
	 * @param key - name of field
	 * @return value
	 */
	public String readValueForKey(String key) {
		// No description means no stored settings, so any key yields null.
		if (groupDescription == null) {
			return null;
		}
		// Newlines are removed and the result is assigned back, so the first read also rewrites
		// groupDescription; text such as "a=1\n&&b=2" becomes "a=1&&b=2" before decoding.
		groupDescription = groupDescription.replace("\n", "");
		// "=" and "&&" are passed to Utils.decodeStringParams as the separators; a null map ends
		// the lookup with null.
		Map<String, String> decodedSettings = Utils.decodeStringParams(groupDescription, "=", "&&");
		if (decodedSettings == null) {
			return null;
		}
		// Missing keys give null; a found value is trimmed, so " en " comes back as "en".
		String value = decodedSettings.get(key);
		return value != null ? value.trim() : value;
	}

	@Override
	public String toString() {
		// Lists only name, parent key, the add* fields, both user counts and getBec(); settings,
		// flags, permissions and admin fields are left out.
		return "EUserGroupModel [name=" + name + ", parentGroupKey=" + parentGroupKey + ", addTitleText=" + addTitleText + ", addTitleHref=" + addTitleHref + ", addText=" + addText + ", addUrl=" + addUrl + ", addStatus=" + addStatus + ", addPlaceholder=" + addPlaceholder + ", maxUsersNo=" + maxUsersNo + ", currentUsersNo=" + currentUsersNo + ", getBec()=" + getBec() + "]";
	}

	/**
	 * True only when an entry in the permissions object list matches both type and value by
	 * case-sensitive equals; permissionsString is never consulted, so an unset object list yields
	 * false whatever the strings hold, and canGrant and isActive play no part.
	 */
	public boolean hasPermission(final String permissionType, final String permissionValue) {
		final List<EUserPermissionModel> permissions = this.getPermissions();

		if (permissions == null) {
			return false;
		}

		for (final EUserPermissionModel model : permissions) {
			if (model.getPermissionType().equals(permissionType) && model.getPermissionValue().equals(permissionValue)) {
				return true;
			}

		}
		return false;
	}

	@Override
	public void updateAtVersion(String clientVersion) {
		// The base update runs first so that, for a group with a parent key, the "false" set below
		// overwrites whatever version the base class assigned; groups without a parent keep the
		// base result.
		super.updateAtVersion(clientVersion);
		if (getParentGroupKey() != null) {
			// child groups get their version set to "false"
			setVersion("false");
		}
	}
}
