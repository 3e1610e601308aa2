/*
 * Holds the role and permission names as string constants and builds the list of those names
 * offered as assignable action permissions. Code that compares roles works with the string values,
 * which in several cases differ from the Java field names. These are compile-time constants, so
 * their values are copied into every class that references them, and a changed value takes effect
 * there only after those classes are recompiled.
 */
package biz.talrenor.platform.generic.shared.login;

import java.util.Arrays;
import java.util.List;

public class RoleActionsConstants {

	public static final String HumanResources = "HumanResources";
	
	public static final String DataRestriction = "DataRestriction";
	public static final String DemoAccess = "DemoAccess";
	public static final String LeadsAccess = "LeadsAccess";
	public static final String Salesman = "Salesman";
	public static final String SendInvitation = "SendInvitation";
	public static final String MarketingOfficer = "MarketingOfficer";
	public static final String ImportContacts = "ImportContacts";
	public static final String ContactsSupervizorEditor = "ContactsSupervizorEditor";
	/**
	 * The value is DatabaseAdministrator rather than the field name, so string matching must go
	 * through this constant.
	 */
	public static final String DatabaseAdmin = "DatabaseAdministrator";
	public static final String StoreKeeper = "StoreKeeper";
	public static final String Accounting = "Accounting";
	public static final String Manager = "Manager";
	public static final String Administrator = "Administrator";
	public static final String Affiliate = "Affiliate";
	public static final String DataExport = "DataExport";
	public static final String Dealing = "Dealing";
	public static final String Retention = "Retention";
	public static final String Support = "Support";
	public static final String Aquisition = "Aquisition";
	public static final String Introducer = "Introducer";
	public static final String DomainDataMonitor = "DomainDataMonitor";
	public static final String ActivityLogViewer = "ActivityLogViewer";
	public static final String EditContact = "EditContact";
	public static final String AllwaysViewContactAddresses = "AllwaysViewContactAddresses";
	public static final String DocumentCategoryUpload = "DocumentCategoryUpload";
	public static final String ViewDocuments = "ViewDocuments";
	public static final String FTD = "FTD";
	public static final String EditDocument = "EditDocument";
	public static final String CreateOrder = "CreateOrder";
	public static final String WithdrawalRequest = "WithdrawalRequest";
	public static final String DepositDeclaration = "DepositDeclaration";
	public static final String BonusRequest = "BonusRequest";
	public static final String ModerateInvoice = "ModerateInvoice";
	public static final String BusinessIntel = "BusinessIntel";
	public static final String UpdateLawData = "UpdateLawData";
	public static final String SubscribeToNotifications = "SubscribeToNotifications";
	public static final String SendEmail = "SendEmail";
	public static final String SendBulkEmailOffer = "SendBulkEmailOffer";
	public static final String AppTester = "AppTester";
	/**
	 * The value is FinacialCompliance, so a literal "Backoffice" string would not match this role.
	 */
	public static final String Backoffice = "FinacialCompliance";
	public static final String Tradewatch = "Tradewatch";

	/**
	 * This is the one constant left out of the list that createActionPermissions returns, so it is
	 * absent wherever that list is used.
	 */
	public static final String Euro26EditGame = "Euro26EditGame";

	public static final String ManipulateMLM = "ManipulateMLM";
	public static final String PspIntegrator = "PspIntegrator";


	public static final String Dev = "Dev";

	public static final String ChangeGreenStatus = "ChangeGreenStatus";

	/**
	 * The value ends in Acces with one s and differs from the field name, so refer to the constant
	 * rather than retyping the string.
	 */
	public static final String RemoveKYCAccess = "RemoveKYCAcces";

	public static final String RemoveSuperviserAccess = "RemoveSuperviserAccess";

	/**
	 * Audit
	 */
	public static final String AUDIT = "Audit";

	/**
	 * Allows getting back the position. It runs off the existing position price
	 * even if license was revoked
	 */
	public static final String TradeForClient = "TradeForClient";
	
	/**
	 * This role is used to restrict user to see only data for their domain
	 */
	public static final String DashboardDataMonitor = "DashboardDataMonitor";

	/**
	 * Creates UserActionPermision list for the available disposers of the work
	 * positions
	 */
	public static final List<String> createActionPermissions() {
		// Arrays.asList wraps a new array on each call, so every caller gets its own fixed-size
		// list. Its elements can be replaced with set, but add or remove throws
		// UnsupportedOperationException. The order here starts with Backoffice, differs from the
		// declaration order, and is the order in which callers iterate.
		return Arrays.asList(Backoffice, ContactsSupervizorEditor, HumanResources, Retention, Aquisition, DemoAccess,
				LeadsAccess, Salesman, SendInvitation, ImportContacts, DatabaseAdmin, Accounting, Manager, Administrator,
				Affiliate, DataExport, MarketingOfficer, Introducer, Dealing, Support, Dev, DashboardDataMonitor,
				DomainDataMonitor, BonusRequest, WithdrawalRequest, DepositDeclaration, DataRestriction,
				DocumentCategoryUpload, AllwaysViewContactAddresses, EditContact, BusinessIntel, ModerateInvoice,
				UpdateLawData, SubscribeToNotifications, SendEmail, SendBulkEmailOffer, AppTester, ActivityLogViewer,
				ManipulateMLM, PspIntegrator, Tradewatch, TradeForClient, ChangeGreenStatus, RemoveKYCAccess,
				RemoveSuperviserAccess, StoreKeeper, CreateOrder, ViewDocuments, EditDocument, FTD, AUDIT);
	}
}
