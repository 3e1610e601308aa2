/*
 * Holds string identifiers for the users data source's remote methods, each formed as the data
 * source id, the separator "<>" and a method name, so "getAllUsers" becomes
 * "UsersDataSource<>getAllUsers". Every value is derived from USERS_DATASOURCE_ID when the class
 * is compiled, so changing that id renames all identifiers together. The constant names and the
 * method-name suffixes do not always match, so callers should rely on the value, not the field
 * name.
 */
package biz.talrenor.platform.generic.shared.datasource;

/**
 * Has only public static final fields, so nothing is instantiated and no method has to be called
 * first.
 */
public class UsersDataSourceConstants {

	// UsersDataSource
	public static final String USERS_DATASOURCE_ID = "UsersDataSource";
	/**
	 * Joining two compile-time constants gives another compile-time constant, so each identifier
	 * can serve as a switch label or annotation value. It is also inlined into every class that
	 * references it.
	 */
	public static final String METHOD_CONTACT_DOMAIN_USERS = USERS_DATASOURCE_ID + "<>getContactDomainUsers";
	public static final String METHOD_GET_AGENTS = USERS_DATASOURCE_ID + "<>getAgentsByGroup";
	public static final String METHOD_GET_BY_CONTACT_KEY = USERS_DATASOURCE_ID + "<>getUserByContactKey";
	public static final String METHOD_GET_DOMAIN_SETUP = USERS_DATASOURCE_ID + "<>getDomainSetup";

	/**
	 * From here down the constant names carry a USERS_ infix, but the values use the same
	 * id-separator-method pattern as those above.
	 */
	public static final String METHOD_USERS_GET_USER_BY_EMAIL = USERS_DATASOURCE_ID + "<>getUserByEmail";
	public static final String METHOD_USERS_GET_ALL_USERS = USERS_DATASOURCE_ID + "<>getAllUsers";
	public static final String METHOD_USERS_GET_STARRED_DOMAINS = USERS_DATASOURCE_ID + "<>getStarredDomains";
	public static final String METHOD_USERS_GET_ONLY_DOMAINS = USERS_DATASOURCE_ID + "<>getOnlyDomains";
	public static final String METHOD_USERS_GET_ONLY_GROUPS = USERS_DATASOURCE_ID + "<>getOnlyGroups";
	public static final String METHOD_USERS_GET_EX_EMPLOYEES = USERS_DATASOURCE_ID + "<>getExEmployees";
	public static final String METHOD_USERS_GET_TESTERS = USERS_DATASOURCE_ID + "<>getTesters";
	public static final String METHOD_USERS_GET_MY_USERS = USERS_DATASOURCE_ID + "<>getMyUsers";
	public static final String METHOD_USERS_GET_DOMAIN_ADMINS = USERS_DATASOURCE_ID + "<>getDomainAdmins";
	public static final String METHOD_USERS_GET_DOMAIN_GROUPS = USERS_DATASOURCE_ID + "<>getDomainGroups";
	public static final String METHOD_USERS_GET_GROUPS = USERS_DATASOURCE_ID + "<>getGroups";
	public static final String METHOD_USERS_GET_SUBGROUPS = USERS_DATASOURCE_ID + "<>getSubGroups";
	public static final String METHOD_USERS_GET_ALLGROUPS = USERS_DATASOURCE_ID + "<>getAllGroups";
	public static final String METHOD_USERS_GET_SPECIFIED_GROUP_USERS = USERS_DATASOURCE_ID + "<>getSpecifiedGroupUsers";
	public static final String METHOD_USERS_GET_PAYERS = USERS_DATASOURCE_ID + "<>getPayers";
	/**
	 * The value names the remote method getOnlyGroupUsers, not one called getForGroup.
	 */
	public static final String METHOD_USERS_GET_FOR_GROUP = USERS_DATASOURCE_ID + "<>getOnlyGroupUsers";
	public static final String METHOD_USERS_GET_GROUP_ADMINS_WITH_ASSOC = USERS_DATASOURCE_ID + "<>getGroupAdmins";
	public static final String METHOD_USERS_GET_GROUP_USERS = USERS_DATASOURCE_ID + "<>getGroupUsers";
	public static final String METHOD_USERS_GET_GROUP_USERS_WITH_ASSOC = USERS_DATASOURCE_ID + "<>getGroupEObjectsWithAssoc";
	public static final String METHOD_USERS_GET_SUBGROUPS_WITH_ASSOC = USERS_DATASOURCE_ID + "<>getGroupEObjectsWithAssoc";
	public static final String METHOD_USERS_GET_GROUP_EOBJECTS_WITH_ASSOC = USERS_DATASOURCE_ID + "<>getGroupEObjectsWithAssoc";
	public static final String METHOD_USERS_GET_ONLY_GROUP_EOBJECTS_WITH_ASSOC = USERS_DATASOURCE_ID + "<>getOnlyGroupEObjectsWithAssoc";
	public static final String METHOD_USERS_GET_GROUP_AND_SUBGROUPS_USERS = USERS_DATASOURCE_ID + "<>getGroupAndSubgroupsUsers";
	public static final String METHOD_USERS_GET_GUESTS_WITH_EMAIL = USERS_DATASOURCE_ID + "<>getGuestsWithEmail";
}
