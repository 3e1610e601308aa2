/*
 * Answers role questions about the user held in SessionManager by combining the profile's
 * superadmin and tester flags with module and action permission codes checked through
 * PermissionsChecker. Many role checks let a superadmin through first and otherwise require a
 * single action code. Admin also accepts the DomainSettings module, and the main backofficer and
 * main dealer checks additionally compare the user's group key with the backofficeGroupKey
 * setting. The checks build on each other, so isCurrentUserAccounting reaches isCurrentUserAdmin,
 * isCurrentUserMainBackofficer and isUserDomainAdmin in turn.
 */
package ro.alvatra.androidlib;

import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.PermissionsChecker;
import biz.talrenor.platform.generic.shared.entities.ESettingModel;
import biz.talrenor.platform.generic.shared.entities.EUserProfileModel;

/**
 * security class
 */
public class PermissionsLoader {
	
	/**
	 * Passes null as the first argument to hasModulePermission, together with the module code and
	 * the current profile's permission set.
	 */
	public static boolean userHasPermissionForModule(String minCode) {
		return PermissionsChecker.hasModulePermission(
				null, minCode,
				SessionManager.getUserProfile().getPermissions());
	}

	public static boolean userHasPermissionForAction(String actionCode) {
		// A missing profile means no action permission at all.
		if (SessionManager.getUserProfile() ==  null) {
			return false;
		}
		// Action permissions are looked up under the fixed type "ACTION" with the given code.
		return PermissionsChecker.hasPermission("ACTION", actionCode,
				SessionManager.getUserProfile().getPermissions());
	}
	
	public static boolean isUserClient() {
		// The literal comes first, so a null user type yields false.
		return "Client".equals(SessionManager.getUserProfile().getUserType());
	}

	public static boolean hasSupportRole() {
		// Same test as isCurrentUserSupport but without the superadmin shortcut.
		return userHasPermissionForAction("Support");
	}

	public static boolean isCurrentUserAdmin() {
		// isUserSuperadmin already returns false for a missing profile, so the null test below
		// only guards the permission lookups.
		if (isUserSuperadmin()) {
			return true;
		}

		if (SessionManager.getUserProfile() ==  null) {
			return false;
		}

		return userHasPermissionForModule("DomainSettings")
				|| userHasPermissionForAction("Administrator");
	}

	public static boolean isCurrentUserManager() {
		return isCurrentUserAdmin()
				|| userHasPermissionForAction("Manager");
	}

	public static boolean isCurrentUserAccounting() {
		// Example: a non-admin user in the backoffice group with the FinacialCompliance action is
		// accepted here through the main backofficer check even without the Accounting action.
		return isCurrentUserAdmin()
				|| isCurrentUserMainBackofficer()
				|| userHasPermissionForAction("Accounting");
	}

	public static boolean isCurrentUserDev() {
		return isUserSuperadmin()
				|| userHasPermissionForAction("Dev");
	}

	public static boolean isCurrentUserTester() {
		if (SessionManager.getUserProfile() ==  null) {
			return false;
		}
		
		return SessionManager.getUserProfile().isTester();
	}

	public static boolean isCurrentUserSupport() {
		return isUserSuperadmin() || userHasPermissionForAction("Support");
	}

	public static boolean isCurrentUserSalesman() {
		return isUserSuperadmin()
				|| userHasPermissionForAction("Salesman");
	}

	public static boolean isCurrentUserDealer() {
		return isUserSuperadmin()
				|| userHasPermissionForAction("Dealing");
	}

	public static boolean isCurrentUserAppTester() {
		return isUserSuperadmin()
				|| userHasPermissionForAction("AppTester");
	}

	public static boolean isCurrentUserTraderForClient() {
		// No superadmin shortcut here, so a superadmin without the TradeForClient action gets
		// false.
		return userHasPermissionForAction("TradeForClient");
	}

	public static boolean isCurrentUserIntroducer() {
		return isUserSuperadmin()
				|| userHasPermissionForAction("Introducer");
	}

	/**
	 * return true if user is either domain user admin or superadmin
	 */
	public static boolean isUserDomainAdmin() {
		if (PermissionsLoader.isUserSuperadmin()) {
			return true;
		}

		// The && short-circuits, so verifyIsDomainUser runs only when isCurrentUserAdmin returned
		// true, which already implies a profile exists.
		return PermissionsLoader.isCurrentUserAdmin() && SessionManager.getUserProfile().verifyIsDomainUser();
	}

	public static boolean isUserSuperadmin() {
		if (SessionManager.getUserProfile() ==  null) {
			return false;
		}
		
		return SessionManager.getUserProfile().isSuperAdmin();
	}

	/**
	 * return true if user is either from backoffice group or domain admin or superadmin
	 */
	public static boolean isCurrentUserMainBackofficer() {
		EUserProfileModel user = SessionManager.getUserProfile();
		if (user == null) {
			return false;
		}
		
		// Domain admins and superadmins pass before the group setting is read.
		if (PermissionsLoader.isUserDomainAdmin()) {
			return true;
		}

		// The setting lookup falls back to null. Example: with the FinacialCompliance action,
		// group "G1" and setting "G1" the result is true; if the setting is absent, equals(null)
		// gives false.
		String backofficeGroupKey = ESettingModel.getSettingValue("backofficeGroupKey", ApplicationContext.Settings, null);
		return PermissionsLoader.userHasPermissionForAction("FinacialCompliance")
				&& user.getGroupKey().equals(backofficeGroupKey);
	}

	/**
	 * return true if user is either a dealer from backoffice group or domain admin or superadmin
	 */
	public static boolean isCurrentUserMainDealer() {
		EUserProfileModel user = SessionManager.getUserProfile();

		if (PermissionsLoader.isUserDomainAdmin()) {
			return true;
		}

		String backofficeGroupKey = ESettingModel.getSettingValue("backofficeGroupKey", ApplicationContext.Settings, null);
		// Same rule as isCurrentUserMainBackofficer, with the Dealing action in place of
		// FinacialCompliance.
		return PermissionsLoader.userHasPermissionForAction("Dealing")
				&& user.getGroupKey().equals(backofficeGroupKey);
	}
	
}
