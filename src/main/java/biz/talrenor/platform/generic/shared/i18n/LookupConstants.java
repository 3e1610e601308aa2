/*
 * Declares user-facing texts for a GWT client. GWT.create on this interface yields an
 * implementation whose methods return the string for the active locale. That string comes from the
 * locale's properties entry keyed by the method name, or from the method's DefaultStringValue when
 * that locale has no entry. Because the interface extends ConstantsWithLookup, the same texts can
 * also be fetched by name with getString(String). The String constants at the top plug into that
 * path: many of them hold exactly a method name, so code that carries only a key can turn it into
 * text. The link between a constant and a method is nothing but the exact, case-sensitive spelling
 * of the value.
 */
package biz.talrenor.platform.generic.shared.i18n;

import com.google.gwt.i18n.client.ConstantsWithLookup;

/**
 * <p>
 * The interface defining the lookups in the constants_xy.properties files.
 * </p>
 */

public interface LookupConstants extends ConstantsWithLookup
{
	/**
	 * Interface fields are implicitly public static final, so these modifiers add nothing. The
	 * value, not the field name, is what getString matches against method names. For example,
	 * getString(INSUFFICIENT_FUNDS) looks up "insufficientFunds" and returns insufficientFunds(),
	 * which is "Insufficient funds!" unless a properties file overrides it.
	 */
	static final String INSUFFICIENT_FUNDS = "insufficientFunds";
	static final String UNKNOWN_ERROR = "unknownError";
	static final String NO_POINTS_LEFT = "noPointsLeft";
	/**
	 * The field name and its value differ here. The value "noActivityPointsToPerformThisOperation"
	 * is what resolves to the method of that name, so renaming the method requires changing this
	 * string too.
	 */
	static final String NO_ACTIVITY_POINTS_LEFT_TO_PERFORM_THIS_OPERATION = "noActivityPointsToPerformThisOperation";
	static final String ACCOUNT_ALREADY_MODIFIED = "accountAlreadyModified";
	static final String ACCOUNT_SUSPENDED = "accountSuspended";
	static final String NO_REPORTWITH_THIS_NAME = "noReportWithThisName";
	static final String NO_ACTION_REQUIRED = "noActionRequired";
	static final String AVAILABLE_ONLY_FOR_USERS_WITH_PROFILE = "availableOnlyForUsersWithProfile";
	/**
	 * The value keeps the "EObject" spelling because that is how the method
	 * noRightsToInsertEObject is named. getString matches names case-sensitively, so
	 * "noRightsToInsertObject" would not reach it.
	 */
	static final String NO_RIGHTS_TO_INSERT_OBJECT = "noRightsToInsertEObject";
	static final String NO_RIGHTS_TO_READ_RELATIONS = "noRightsToRRelation";
	static final String NO_RIGHTS_TO_CREATE_RELATION = "noRightsToCreateRelation";
	static final String NO_RIGHTS_TO_DELETE_RELATIONS = "noRightsToDeleteRelation";
	static final String NO_RIGHTS_TO_UPDATE_RELATION = "noRightsToUpdateRelation";
	/**
	 * The value resolves to sessionExpiredExceptionSession(), whose default asks the user to
	 * refresh the page.
	 */
	static final String SESSION_EXPIRED_EXCEPTION_MESSAGE = "sessionExpiredExceptionSession";
	static final String NULL_PARAMETERS = "nullParameters";
	/**
	 * A field and a method may both be called OK (and NOK) because Java keeps fields and methods
	 * in separate namespaces. getString(OK) therefore looks up "OK" and returns OK().
	 */
	static final String OK = "OK";
	static final String NOK = "NOK";
	static final String WRONG_ACCOUNT_NAME = "wrongAccountName";
	static final String WRONG_PASSWORD = "wrongPassword";
	static final String SERVER_ERROR = "serverError";
	static final String NOT_REGISTERED = "userNotRegistered";
	static final String GENERIC_ERROR = "genericError";
	static final String OBJECT_ALREADY_IN_DS = "objectAlreadyInDS";
	static final String THIS_ACCCOUNT_IS_ALREADY_REGISTERED = "thisAccountIsAlreadyRegistered";
	static final String COULD_NOT_MAKE_DEPOSIT = "couldNotMakeDeposit";
	static final String MAX_TOTAL_DEPOSIT_REACHED = "maxTotalDepositReached";
	static final String MAX_PSP_TRANSACTION_DEPOSIT_REACHED = "maxPspTransactionDepositReached";
	static final String USER_ALREADY_EXIST_IN_DS = "userAlreadyInDS";
	static final String USER_IS_MISSING = "userMissingInDS";
	static final String ENTITY_MISSING = "Entity is missing!";
	static final String USER_ALREADY_IN_OTHER_GROUP = "userAlreadyInOtherGroup";
	static final String COULD_NOT_CREATE_USER_ACCOUNT = "couldNotCreateUserAccount";
	static final String COULD_NOT_CREATE_DOMAIN_FOR_USER = "couldNotCreateDomainForUser";
	static final String USER_NOT_INSERTED = "userNotInserted";
	static final String USER_INSERTED = "userInserted";
	static final String USERS_SUCCESSFULLY_DELETED = "usersSuccesfullyDeleted";
	static final String INVALID_PERMISSIONS = "invalidPermission";
	static final String EMAIL_ALREADY_REGISTERED = "emailAlreadyRegistered";
	static final String NO_USER_WITH_THIS_EMAIL = "noUsersWithThisEmail";
	static final String NICKNAME_ALREADY_REGISTERED = "nickNameAlreadyRegistered";
	static final String INVALID_COST_ID = "invalidCostId";
	static final String COULDNT_SEND_EMAIL = "couldntSendEmail";
	static final String COULDNT_SEND_EMAIL_TO_ALL_USERS = "couldntSendEmailToALlUsers";
	/**
	 * The key is "errorAtRegisteringUser", so getString(ERROR_AT_INSERTING_EQUSER) returns the
	 * registration error text from errorAtRegisteringUser(), whatever the field name suggests.
	 */
	static final String ERROR_AT_INSERTING_EQUSER = "errorAtRegisteringUser";
	static final String USER_MUST_COMPLETE_DATA = "userMustCompleteRegistration";
	static final String THIS_OPERATION_WAS_NOT_COMPLETED = "thisOperationWasNotCompleted";
	static final String INVALID_ID = "invalidId";
	static final String USER_ALREADY_LOGGEDIN = "userAlreadyLoggedIn";
	static final String BLACKLISTED = "blacklisted";
	static final String ADULT_CONTENT_NOT_ALLOWED = "adultContentNotAllowed";
	static final String DUPLICATE_FOUND = "duplicateFound";
	static final String NO_TAGS_FOR_YOUR_PROFILE = "noTagsForYourProfile";
	static final String ERROR_AT_INSERTING_GMAPS_CONTACTS = "errorAtInsertingGMapsContacts";
	static final String NO_PERMISSION_TO_RESERVE_FORMER_CLIENT = "noPermissionToReserveFormerClient";
	static final String NO_PERMISSION_TO_RE_RESERVE_CONTACT = "noPermissionToReReserveContact";
	static final String SOME_USERS_NOT_DELETED = "someUsersWasntDeleted";
	static final String SOME_USERS_NOT_REMOVED_FROM_GROUP = "someUsersNotRemovedFromGroup";
	static final String COULD_NOT_UPDATE_FATTABLE_ENTITY = "couldNotUpdateFatTableEntity";
	static final String COULD_NOT_READ_CONTACT = "cantReadContact";
	static final String USER_MUST_BE_IN_A_GROUP = "userMustBeInAGroup";
	static final String COULD_NOT_READ_GROUP_FROM_DS = "couldntReadGroupFromDS";
	static final String ERROR_AT_INCREMENTING_DOMAIN_NO_USERS = "errorAtIncrementingDomainNoUsers";
	static final String MAX_USERS_PER_DOMAIN_REACHED = "maxUsersPerDomainReached";
	static final String THIS_GROUP_HAS_WRONG_NOUSERS = "thisGroupHasWrongNoUsersValue";
	static final String COULD_NOT_DELETE_GROUP_WITH_USERS = "cantDeleteGroupWithUsers";
	static final String COULD_NOT_INSERT_CALENDAR_EVENTS = "cantInsertCalendarEvents";
	static final String NOT_IMPLEMENTED = "notImplemented";
	static final String THIS_USER_IS_NOT_IN_YOUR_DOMAIN = "thisUserIsNotInYourDomain";
	static final String DOMAIN_LINK_NOT_UPDATED = "domainLInkNotUpdated";
	static final String NOTIFICATION_UPDATE_INFO = "notificationsUpdateMessage";
	static final String NUMBER_OF_BAD_REVIEWS_EXCEEDED = "numberOfBadReviewsExceeded";
	static final String NUMBER_OF_GOOD_REVIEWS_EXCEEDED = "numberOfGoodReviewsExceeded";
	static final String NUMBER_OF_ALERTS_ON_SAVED_SEARCHES_EXCEEDED = "numberOfAlertsOnSavedSearchesExceeded";
	static final String EMAIL_OR_PHONE_REQUIRED_AT_INSERT = "emailOrPhoneRequiredAtInsert";
	static final String TASK_INSERT_MAIL_NOTIFICATION_FAILURE = "taskInsertErrorMailNotificationFailure";
	static final String DONT_HAVE_RIGHTS_TO_PERFORM_THIS_OPERATION = "dontHaveRightsToPerformThisOperation";
	static final String UPDATE_CONTACTS_DENIED_MESSAGE = "updateContactsDenied";
	static final String NO_RIGHTS_TO_UPDATE_OBJECT = "noRightsToUpdateEObject";
	static final String NO_RIGHTS_TO_DELETE_OBJECT = "noRightsToDeleteEObject";
	static final String NO_PEOPLE_IN_THE_PHOTO = "noPeopleInPhoto";
	static final String TWO_STEP_CODE_REQUIRED = "2stepCodeReq";
	static final String TWO_STEP_CODE_GEN_IMAGE_REQUIRED = "2stepCodeGenImgReq";
	static final String TWO_STEP_CODE_INVALID = "2stepCodeInvalid";
	static final String TWO_STEP_CODE_EXPIRED = "2stepCodeExp";
	static final String ALREADY_BOUGHT = "alreadyBought";
	static final String CONTACT_HAS_NO_USERS_DEFINED_IN_IAM = "contactHasNoUsersDefinedInIAM";
	static final String COULDNT_NOT_DELETE_OWN_ACCOUNT = "cantDeleteOwnAccount";
	static final String COULDNT_NOT_REMOVE_OWN_ACCOUNT = "couldNotRemoveOwnAccount";
	static final String READ_RIGHTS_ERROR = "readRightsError";

	/**
	 * Each method below is generated by GWT. Its name is the properties key, and the annotation
	 * supplies the fallback text. Renaming a method therefore orphans its existing translations
	 * and breaks any getString key that spelled the old name.
	 */
	@DefaultStringValue("Basic reminder")
	String Basic_reminder();

	@DefaultStringValue("Prospect")
	String Prospect();

	@DefaultStringValue("Data restriction")
	String DataRestriction();

	/**
	 * The lookup key is FinacialCompliance, spelled exactly as it stands, while its default text
	 * is "Backoffice". Properties files must use the method name, not the displayed text.
	 */
	@DefaultStringValue("Backoffice")
	String FinacialCompliance();

	@DefaultStringValue("Moderate invoice")
	String ModerateInvoice();

	@DefaultStringValue("Always view contacts addresses")
	String AllwaysViewContactAddresses();

	@DefaultStringValue("Request for free training")
	String FreeTraining();

	@DefaultStringValue("Upload compliance documents")
	String DocumentCategoryUpload();

	@DefaultStringValue("Salesman")
	String Salesman();

	/**
	 * This is the target of getString(OK). Its default text equals its own name.
	 */
	@DefaultStringValue("OK")
	String OK();

	@DefaultStringValue("Phone contact")
	String Phone_contact();

	@DefaultStringValue("Note")
	String Note();

	@DefaultStringValue("Send Email")
	String SendEmail();

	@DefaultStringValue("Meeting")
	String Meeting();

	@DefaultStringValue("Status change")
	String Status_change();

	@DefaultStringValue("Order created")
	String Order_created();

	@DefaultStringValue("Service usage")
	String Service_usage();

	@DefaultStringValue("Email offer")
	String Email_offer();

	@DefaultStringValue("Send bulk email offer")
	String SendBulkEmailOffer();

	/**
	 * Invoice_created is a separate key from Order_created even though both defaults read "Order
	 * created". A locale file can therefore give the two keys different wording.
	 */
	@DefaultStringValue("Order created")
	String Invoice_created();

	@DefaultStringValue("Attention")
	String ATTN();

	/**
	 * Each US-status question has its own key, so every question can be translated on its own
	 * while the USq_ prefix keeps the group together in properties files.
	 */
	@DefaultStringValue("Are you a US citizen or resident?")
	String USq_CitizenOrRezident();

	@DefaultStringValue("Is your place of birth in the US?")
	String USq_Birthplace();

	@DefaultStringValue("Do you have a current mailing or residence address (including a US post-office box or US 'in-care-of' address)?")
	String USq_CurrentMailingOrResidenceAddress();

	@DefaultStringValue("Do you have a current US telephone number?")
	String USq_CurrentTelNumber();

	@DefaultStringValue("Do you have standing instructions to transfer funds to an account maintained in the United States?")
	String USq_InstructionsToTransferFunds();

	@DefaultStringValue("Do you have an 'in-care-of' or 'hold mail' address that is the sole address for the Account Holder?")
	String USq_MailSoleAddress();

	@DefaultStringValue("Do you have currently effective power of attorney or signature authority granted to a person with a US address?")
	String USq_EffectvePowerOfAttorney();

	@DefaultStringValue("Do you have a US Tax Identification Number?")
	String USq_TaxIDNumber();
	
	@DefaultStringValue("Are you a US Reportable person")
	String USReportablePerson();

	/**
	 * These profile-field labels use lower-camel-case names. Their properties keys must match that
	 * casing exactly.
	 */
	@DefaultStringValue("Nationality")
	String nationality();

	@DefaultStringValue("Occupation")
	String occupation();

	@DefaultStringValue("Employer")
	String employer();

	@DefaultStringValue("Politically exposed person")
	String polExposedPerson();

	@DefaultStringValue("Studies")
	String studies();

	@DefaultStringValue("Birth date")
	String birthDate();

	@DefaultStringValue("Experience level")
	String experienceLevel();

	@DefaultStringValue("Income source")
	String profitFunds();

	@DefaultStringValue("Activity in the last trimester")
	String activityPerLastTrimester();

	@DefaultStringValue("Activity in the last month")
	String activityPerLastMonth();

	@DefaultStringValue("Activity in the last week")
	String activityPerLastWeek();

	@DefaultStringValue("Trading frequency")
	String tradingFrequency();

	@DefaultStringValue("Net worth")
	String netWorth();

	@DefaultStringValue("Bank name")
	String bankName();

	/**
	 * The key is iban, but the default label is the more general "Bank account number".
	 */
	@DefaultStringValue("Bank account number")
	String iban();

	@DefaultStringValue("Currency")
	String currency();

	@DefaultStringValue("Purpose of trading")
	String purposeOfTrading();

	@DefaultStringValue("Average trading volume per trade")
	String avgTradingVolume();

	@DefaultStringValue("Estimated gross income")
	String estimatedGrossIncomePerMonth();

	@DefaultStringValue("Security question")
	String securityQuestion();

	@DefaultStringValue("Security question answer")
	String securityQuestionAnswer();

	/**
	 * analitikTrainingCheck and FreeTraining share the same default text but remain distinct keys
	 * with separate translations.
	 */
	@DefaultStringValue("Request for free training")
	String analitikTrainingCheck();

	/**
	 * These two status words default to lower case. Any capitalisation a locale wants has to go
	 * into its properties entry.
	 */
	@DefaultStringValue("finalized")
	String finalized();

	@DefaultStringValue("scheduled")
	String scheduled();

	/**
	 * From here on, most methods are the message texts that the key constants resolve to. For
	 * example, THIS_ACCCOUNT_IS_ALREADY_REGISTERED holds "thisAccountIsAlreadyRegistered", which
	 * reaches the next method but one.
	 */
	@DefaultStringValue("There was an error at registering account! Please retry later!")
	String errorAtRegisteringUser();

	@DefaultStringValue("This account is already registered!")
	String thisAccountIsAlreadyRegistered();

	@DefaultStringValue("User must complete registration!")
	String userMustCompleteRegistration();

	@DefaultStringValue("Object Already in Datastore")
	String objectAlreadyInDS();

	/**
	 * Reached through COULD_NOT_MAKE_DEPOSIT. The two methods that follow pair with
	 * MAX_TOTAL_DEPOSIT_REACHED and MAX_PSP_TRANSACTION_DEPOSIT_REACHED in the same way.
	 */
	@DefaultStringValue("Deposits via this service is currently unavailable!")
	String couldNotMakeDeposit();

	@DefaultStringValue("Total deposit limit reached on this account!")
	String maxTotalDepositReached();

	@DefaultStringValue("You cannot deposit this amount via credit card!")
	String maxPspTransactionDepositReached();

	@DefaultStringValue("Currently you can not make deposits in this currency. Contact compliance@company.example for details!")
	String czkDepositsNotEnabled();

	/**
	 * GENERIC_ERROR resolves here, and SERVER_ERROR resolves to the method after it. Both defaults
	 * tell the user to retry later.
	 */
	@DefaultStringValue("An error has occured. Please try again later or refresh the page.")
	String genericError();

	@DefaultStringValue("Server error. Please try again later")
	String serverError();

	@DefaultStringValue("Session expired! Refresh page to continue")
	String sessionExpiredExceptionSession();

	@DefaultStringValue("Insufficient funds!")
	String insufficientFunds();

	@DefaultStringValue("Login via Google")
	String loginViaGoogle();

	@DefaultStringValue("Login via Yahoo")
	String loginViaYahoo();

	@DefaultStringValue("Login Guest")
	String loginGuest();

	/**
	 * Reached through UNKNOWN_ERROR.
	 */
	@DefaultStringValue("Error unknown")
	String unknownError();

	@DefaultStringValue("You don't have points to open this document!")
	String noPointsLeft();

	@DefaultStringValue("No activity points left to perform this operation!")
	String noActivityPointsToPerformThisOperation();

	/**
	 * Reached through ACCOUNT_ALREADY_MODIFIED, and accountSuspended() through ACCOUNT_SUSPENDED.
	 */
	@DefaultStringValue("This account was already modified! Please refresh and try again!")
	String accountAlreadyModified();

	@DefaultStringValue("Account suspended! Contact support for further details!")
	String accountSuspended();

	@DefaultStringValue("No action required for this operation!")
	String noActionRequired();

	/**
	 * This is a constant, not a generated method, so getString cannot return it. Its trailing
	 * underscore means it is a prefix that has to be joined with a suffix before it can form a
	 * complete key.
	 */
	String PREFIX_ACCOUNT_TYPE = "accessType_";

	/**
	 * USER_ALREADY_EXIST_IN_DS holds "userAlreadyInDS" and resolves to this method.
	 */
	@DefaultStringValue("This user is already in our application. Please update!")
	String userAlreadyInDS();

	@DefaultStringValue("User must be in a group!")
	String userMustBeInAGroup();

	@DefaultStringValue("Error at reading group!")
	String couldntReadGroupFromDS();

	@DefaultStringValue("This group has wrong no users value!")
	String thisGroupHasWrongNoUsersValue();

	/**
	 * COULD_NOT_UPDATE_FATTABLE_ENTITY resolves here. The default text presents it as an internal
	 * database update failure.
	 */
	@DefaultStringValue("Internal error - could not update object in database!")
	String couldNotUpdateFatTableEntity();

	@DefaultStringValue("Domain link update error")
	String domainLInkNotUpdated();

	@DefaultStringValue("Couldn't insert calendar events! Please retry this operation!")
	String cantInsertCalendarEvents();

	@DefaultStringValue("Can't delete group with users!")
	String cantDeleteGroupWithUsers();

	@DefaultStringValue("Not implemented!")
	String notImplemented();

	/**
	 * NOTIFICATION_UPDATE_INFO resolves here through the value "notificationsUpdateMessage", not
	 * through a name derived from the field.
	 */
	@DefaultStringValue("Notifications update not implemented!")
	String notificationsUpdateMessage();

	@DefaultStringValue("Could not create user account")
	String couldNotCreateUserAccount();

	@DefaultStringValue("Could not create domain for this client")
	String couldNotCreateDomainForUser();

	@DefaultStringValue("No report with this name")
	String noReportWithThisName();

	@DefaultStringValue("User not inserted!")
	String userNotInserted();

	/**
	 * USERS_SUCCESFULLY_DELETED holds "usersSuccesfullyDeleted", matching this method's spelling
	 * character for character.
	 */
	@DefaultStringValue("Users deleted!")
	String usersSuccesfullyDeleted();

	@DefaultStringValue("User already in other group!")
	String userAlreadyInOtherGroup();

	/**
	 * INVALID_PERMISSIONS is plural, but its value "invalidPermission" is singular, matching this
	 * method.
	 */
	@DefaultStringValue("You don't have access to this operation!")
	String invalidPermission();

	@DefaultStringValue("This nickname is already registered! Please chose a new one!")
	String nickNameAlreadyRegistered();

	@DefaultStringValue("Email already registered!")
	String emailAlreadyRegistered();

	/**
	 * NO_USER_WITH_THIS_EMAIL holds "noUsersWithThisEmail", the plural spelling used by this
	 * method name.
	 */
	@DefaultStringValue("No user with this email")
	String noUsersWithThisEmail();

	@DefaultStringValue("User inserted!")
	String userInserted();

	@DefaultStringValue("Invalid cost ID!")
	String invalidCostId();

	/**
	 * MAX_USERS_PER_DOMAIN_REACHED resolves here.
	 */
	@DefaultStringValue("The maxim number of users has been reached!")
	String maxUsersPerDomainReached();

	@DefaultStringValue("Couldn't send emails. Try again in a few minutes!")
	String couldntSendEmail();

	/**
	 * The capital L in "ALlUsers" is part of the key and is mirrored in
	 * COULDNT_SEND_EMAIL_TO_ALL_USERS.
	 */
	@DefaultStringValue("Couldn't send emails to all users!")
	String couldntSendEmailToALlUsers();

	@DefaultStringValue("This operation was not completed! Please retry later...")
	String thisOperationWasNotCompleted();

	@DefaultStringValue("Invalid id")
	String invalidId();

	/**
	 * WRONG_PASSWORD resolves here, and WRONG_ACCOUNT_NAME to wrongAccountName() below.
	 */
	@DefaultStringValue("The input password is incorrect!")
	String wrongPassword();

	@DefaultStringValue("Incorrect username!")
	String wrongAccountName();

	/**
	 * BLACKLISTED resolves here. The default text is a plain "Permission denied!" rather than
	 * anything naming the list.
	 */
	@DefaultStringValue("Permission denied!")
	String blacklisted();

	@DefaultStringValue("You don't have rights to perform this operation!")
	String dontHaveRightsToPerformThisOperation();

	/**
	 * ERROR_AT_INSERTING_GMAPS_CONTACTS resolves here. The key spelling, not the default text, is
	 * what the lookup matches.
	 */
	@DefaultStringValue("There was an error at taking contacts from PhoneCodesMap")
	String errorAtInsertingGMapsContacts();

	/**
	 * READ_RIGHTS_ERROR resolves here, and USER_IS_MISSING resolves to userMissingInDS() after it.
	 */
	@DefaultStringValue("You don't have rights to read this object!")
	String readRightsError();

	@DefaultStringValue("This user is missing!")
	String userMissingInDS();

	@DefaultStringValue("Some users were not deleted!")
	String someUsersWasntDeleted();

	@DefaultStringValue("Some users were not removed from group!")
	String someUsersNotRemovedFromGroup();

	@DefaultStringValue("Couldn't read contact. Please retry!")
	String cantReadContact();

	/**
	 * COULDNT_NOT_DELETE_OWN_ACCOUNT holds "cantDeleteOwnAccount" and resolves here. The similar
	 * text below is a separate key reached through COULDNT_NOT_REMOVE_OWN_ACCOUNT.
	 */
	@DefaultStringValue("You can't delete your own account")
	String cantDeleteOwnAccount();

	@DefaultStringValue("You can not remove own account!")
	String couldNotRemoveOwnAccount();

	@DefaultStringValue("This user is not in your domain")
	String thisUserIsNotInYourDomain();

	/**
	 * ERROR_AT_INCREMENTING_DOMAIN_NO_USERS resolves here, and
	 * TASK_INSERT_MAIL_NOTIFICATION_FAILURE to the next method through
	 * "taskInsertErrorMailNotificationFailure".
	 */
	@DefaultStringValue("Error at incrementing domain no users!")
	String errorAtIncrementingDomainNoUsers();

	@DefaultStringValue("Email notification send error!")
	String taskInsertErrorMailNotificationFailure();

	@DefaultStringValue("Email or phone is required at insert contact!")
	String emailOrPhoneRequiredAtInsert();

	/**
	 * UPDATE_CONTACTS_DENIED_MESSAGE holds "updateContactsDenied" and resolves here.
	 */
	@DefaultStringValue("You don't have rights to modify this contact!")
	String updateContactsDenied();

	@DefaultStringValue("The item was already bought!")
	String alreadyBought();

	/**
	 * NULL_PARAMETERS resolves here.
	 */
	@DefaultStringValue("No null parameters allowed")
	String nullParameters();

	/**
	 * Reached through NUMBER_OF_ALERTS_ON_SAVED_SEARCHES_EXCEEDED. The two review-limit methods
	 * that follow pair with the matching NUMBER_OF_*_REVIEWS_EXCEEDED constants.
	 */
	@DefaultStringValue("The number of alerts on saved searches exceeded!")
	String numberOfAlertsOnSavedSearchesExceeded();

	@DefaultStringValue("No more bad reviews can be added for this user!")
	String numberOfBadReviewsExceeded();

	@DefaultStringValue("No more good reviews can be added for this user!")
	String numberOfGoodReviewsExceeded();

	/**
	 * The insert, update and delete rights messages use the "EObject" spelling, matching
	 * NO_RIGHTS_TO_*_OBJECT and DONT_HAVE_RIGHTS_TO_PERFORM_THIS_OPERATION's sibling keys exactly.
	 */
	@DefaultStringValue("You don't have rights to update this object!")
	String noRightsToUpdateEObject();

	@DefaultStringValue("You don't have rights to delete this object!")
	String noRightsToDeleteEObject();

	@DefaultStringValue("You don't have rights to insert this object")
	String noRightsToInsertEObject();

	/**
	 * The relation-rights methods each pair with one NO_RIGHTS_TO_*_RELATION constant. The read
	 * variant's key is "noRightsToRRelation".
	 */
	@DefaultStringValue("No rights to create relation between this users!")
	String noRightsToCreateRelation();

	@DefaultStringValue("No rights to remove relation between this users!")
	String noRightsToDeleteRelation();

	@DefaultStringValue("No rights to update relation between this users!")
	String noRightsToUpdateRelation();

	/**
	 * NO_RIGHTS_TO_READ_RELATIONS holds "noRightsToRRelation", so the doubled R is required for
	 * the lookup to land here.
	 */
	@DefaultStringValue("No rights to read relation between this users!")
	String noRightsToRRelation();

	@DefaultStringValue("Available only for users with profile!")
	String availableOnlyForUsersWithProfile();

	/**
	 * This is the target of getString(NOK). Its default, like OK(), repeats its own name.
	 */
	@DefaultStringValue("NOK")
	String NOK();

	/**
	 * NOT_REGISTERED holds "userNotRegistered" and resolves here.
	 */
	@DefaultStringValue("User not registered!")
	String userNotRegistered();

	/**
	 * USER_ALREADY_LOGGEDIN resolves here through "userAlreadyLoggedIn". Note the differing
	 * capitalisation between the field name and the key.
	 */
	@DefaultStringValue("User already logged in!")
	String userAlreadyLoggedIn();

}
