/*
 * Defines module identifiers and builds per-application default and guest permission lists from
 * them, once, when the class initializes. Each app key ("ebas", "bulkcv" and EquityApp.ID) maps to
 * a list of MODULE-type permissions that generateModulesPermissions produces from an array of
 * module ids. GuestModulesIDs exposes the guest arrays themselves. The static blocks run in source
 * order after the arrays above them are assigned, so the arrays must stay declared before the
 * blocks.
 */
package biz.talrenor.platform.generic.shared.dependent;

import biz.talrenor.platform.generic.shared.deprecated.EquityApp;
import biz.talrenor.platform.generic.shared.entities.EUserPermissionModel;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ApplicationConstants {
	public static final String APPENGINE_ID = "ebashr";
	public static final String APP_EMAIL_DOMAIN = "appspotmail.com";

	public static final String MODULE_ID_MYACCOUNT = "MyAccount";
	public static final String MODULE_ID_CONTACTS = "Contacts";
	public static final String MODULE_ID_EQMANAGER = "eqManager";
	public static final String MODULE_ID_DOMAINSETTINGS = "DomainSettings";
	public static final String MODULE_ID_LOCAL_MONITOR = "LocalMonitor";
	public static final String MODULE_ID_TRANSACTIONS = "Transactions";
	public static final String MODULE_ID_PRODUCTS = "Products";
	public static final String MODULE_ID_SERVICES = "Services";
	public static final String MODULE_ID_SMSMANAGER = "SMSManager";
	public static final String MODULE_ID_INVOICES = "Invoices";
	public static final String MODULE_ID_TEMPLATES = "Templates";
	public static final String MODULE_ID_TICKETS = "Tickets";
	public static final String MODULE_ID_TRANSFERS = "Transfers";
	public static final String MODULE_ID_OFFICIALDOCS = "OfficialDocuments";
	public static final String MODULE_ID_PETS = "Pets";
	public static final String MODULE_ID_PETSOWNERS = "PetsOwners";
	public static final String MODULE_ID_ALERTS = "Alerts";
	public static final String MODULE_ID_JURISPRUDENCE = "Jurisprudence";
	public static final String MODULE_ID_JURISPRUDENCE_CURIA = "JurisprudenceCuria";
	public static final String MODULE_ID_COURTCASES = "CourtCases";
	public static final String MODULE_ID_DOCTRINE = "Doctrine";
	public static final String MODULE_ID_LEGISLATION = "Legislation";
	public static final String MODULE_ID_ORDERS = "Orders";
	public static final String MODULE_ID_ARCHIVE = "Archive";
	public static final String MODULE_ID_DOCS = "Docs";
	public static final String MODULE_ID_NOTIFICATIONS = "Notifications";
	public static final String MODULE_ID_CVS = "CVs";
	public static final String MODULE_ID_APPLICANTS = "Applicants";
	public static final String MODULE_ID_ADMIN = "Admin";
	public static final String MODULE_ID_JSP_TERITORIAL_INSTANCES = "JSPTeritorialInstances";
	public static final String MODULE_ID_SETTINGS = "Settings";
	public static final String MODULE_ID_WEBMODULE = "WebModule";
	public static final String MODULE_ID_PLATFORMDASHBOARD = "PlatformDashboard";
	public static final String MODULE_ID_MESSAGECENTER = "MessageCenter";
	public static final String MODULE_ID_SUBSCRIPTIONS = "Subscriptions";
	public static final String MODULE_ID_SITES = "Sites";

	public static final String DOMAIN_BEC_PARAM = "domainbec";
	/**
	 * The ebas default and guest arrays hold the same single module id, but they are separate
	 * array objects.
	 */
	public static final String[] EBAS_DEFAULT_MODULE_IDS = { MODULE_ID_LOCAL_MONITOR };
	public static final String[] EBAS_GUEST_MODULE_IDS = { MODULE_ID_LOCAL_MONITOR };

	private static final String[] BULLDOG_DEFAULT_MODULE_IDS = {};
	private static final String[] BULLDOG_GUEST_MODULE_IDS = { MODULE_ID_PETS, MODULE_ID_PETSOWNERS };

	private static final String[] BULKCV_DEFAULT_MODULE_IDS = { MODULE_ID_APPLICANTS, MODULE_ID_CVS };
	private static final String[] BULKCV_GUEST_MODULE_IDS = { MODULE_ID_APPLICANTS, MODULE_ID_CVS };

	private static final String[] EQUITY_DEFAULT_MODULE_IDS = {};
	private static final String[] EQUITY_GUEST_MODULE_IDS = {};

	/**
	 * Each value is a freshly built list, so an app's default and guest lists never share
	 * permission objects. An app with no entry here makes get return null.
	 */
	public static final Map<String, List<EUserPermissionModel>> DefaultAppModules = new HashMap<String, List<EUserPermissionModel>>();
	static {
		// If an array used here were declared below this block, it would still be null when the
		// block runs, and the call would quietly return an empty list.
		DefaultAppModules.put("ebas", generateModulesPermissions(EBAS_DEFAULT_MODULE_IDS, "ebas", false));
		DefaultAppModules.put("bulkcv", generateModulesPermissions(BULKCV_DEFAULT_MODULE_IDS, "bulkcv", false));
		// Equity's arrays are empty, so its key is present but maps to an empty list, which
		// differs from an absent key.
		DefaultAppModules.put(EquityApp.ID, generateModulesPermissions(EQUITY_DEFAULT_MODULE_IDS, EquityApp.ID, false));
	}

	public static final Map<String, List<EUserPermissionModel>> GuestAppModules = new HashMap<String, List<EUserPermissionModel>>();
	static {
		GuestAppModules.put("ebas", generateModulesPermissions(EBAS_GUEST_MODULE_IDS, "ebas", false));
		GuestAppModules.put("bulkcv", generateModulesPermissions(BULKCV_GUEST_MODULE_IDS, "bulkcv", false));
		GuestAppModules.put(EquityApp.ID, generateModulesPermissions(EQUITY_GUEST_MODULE_IDS, EquityApp.ID, false));
	}

	/**
	 * Holds the same array objects as the private fields, so writing into an array taken from this
	 * map changes those fields too.
	 */
	public static final Map<String, String[]> GuestModulesIDs = new HashMap<String, String[]>();
	static {
		GuestModulesIDs.put("ebas", EBAS_GUEST_MODULE_IDS);
		GuestModulesIDs.put("bulkcv", BULKCV_GUEST_MODULE_IDS);
		GuestModulesIDs.put(EquityApp.ID, EQUITY_GUEST_MODULE_IDS);
	}

	/**
	 * Builds one MODULE permission per module id, in array order, each tagged with appId and the
	 * same canGrant flag; duplicate ids give duplicate entries. For {"LocalMonitor"}, "ebas",
	 * false, the result is one permission with appId "ebas", type "MODULE", value "LocalMonitor"
	 * and canGrant false.
	 */
	public static List<EUserPermissionModel> generateModulesPermissions(String[] modulesIds, String appId, boolean canGrant) {
		List<EUserPermissionModel> primitivePermissions = new LinkedList<EUserPermissionModel>();
		// A null array gives an empty, modifiable list instead of null, and an empty array reaches
		// the same result through the loop.
		if (modulesIds == null) {
			return primitivePermissions;
		}

		for (String modId : modulesIds) {
			// A new model for each id keeps the entries independent, so changing one permission
			// later does not change the others.
			EUserPermissionModel primitivePermission = new EUserPermissionModel();
			primitivePermission.setAppId(appId);
			primitivePermission.setCanGrant(canGrant);
			primitivePermission.setPermissionType("MODULE");
			primitivePermission.setPermissionValue(modId);
			primitivePermissions.add(primitivePermission);
		}

		return primitivePermissions;
	}
}
