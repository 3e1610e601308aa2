/*
 * Defines the string vocabulary for notifications (types, subtypes, actions and a guest status)
 * and builds three lookup tables from it the first time the class is initialized. A private map
 * sends known subtypes to a parent type, and getType reads that map, falling back to the Activity
 * string for anything it does not hold. A public list collects template setting keys, each made by
 * ETemplateNotificationDataModel.createSettingKey from a type, a subtype, an action and a fourth
 * value. A public map pairs all but one of those same argument sets with a string value, and
 * several keys share one value. Java runs the static blocks once, in the order they appear, so the
 * second block creates the list and the map before the third block fills the map.
 */
package biz.talrenor.platform.generic.shared;

import biz.talrenor.platform.generic.shared.entities.ETemplateNotificationDataModel;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Every member is static and nothing here creates instances. The String constants are compile-time
 * constants that get inlined where they are used, so reading one does not run the static blocks.
 * The first read of a table field, or the first call to getType, runs all three blocks. The JVM
 * does that under its class-initialization lock, before any other thread can see the tables.
 */
public class NotificationsConstants {

    // TYPES
    public static final String TYPE_FEEDBACK = "Feedback";

    public static final String TYPE_ACCOUNT = "Account";

    public static final String TYPE_MARKETING = "Marketing";

    public static final String TYPE_OPERATION = "Operation";

    /**
     * getType returns this for every subtype put under it in the first static block, for example
     * Correction, Bonus, Payout and the two currency-suffixed payout keys.
     */
    public static final String TYPE_TRANSACTION = "Transaction";

    public static final String TYPE_ASSOCIATION = "Association";

    /**
     * Only the Basic reminder subtype maps to this value, so getType("Basic reminder") is the only
     * call shown that returns Reminder.
     */
    public static final String TYPE_REMINDER = "Reminder";

    public static final String TYPE_AUDIT = "Audit";

    public static final String TYPE_MLM = "MLM";

    public static final String TYPE_STATS = "Stats";

    public static final String TYPE_HISTORY = "History";

    /**
     * Holds the same string as SUBTYPE_ACCOUNT_PAYMENT, so a plain equals check cannot tell the
     * type from that subtype once both have become bare strings.
     */
    public static final String TYPE_PAYMENT = "Payment";

    public static final String TYPE_PROSPECT = "Prospect";

    public static final String TYPE_DOMAIN_LINK = "Domain Link";

    // SUBTYPES
    public static final String SUBTYPE_ACCOUNT_PROMOTION = "Promotion";

    public static final String SUBTYPE_ACCOUNT_DEMOTION = "Demotion";

    public static final String SUBTYPE_ACCOUNT_INVITATION = "Invitation";

    public static final String SUBTYPE_ACCOUNT_STRUCTURE = "Structure";

    public static final String SUBTYPE_ACCOUNT_VOLUME = "Volume";

    /**
     * This subtype has no entry in the subtype map. getType("Payment") therefore returns the
     * Activity default and not TYPE_PAYMENT, even though the two strings are equal.
     */
    public static final String SUBTYPE_ACCOUNT_PAYMENT = "Payment";

    /**
     * Used as the subtype argument of the Protocol key and of both BTC address keys in the
     * template list and the map.
     */
    public static final String SUBTYPE_ACCOUNTS = "Accounts";

    /**
     * Although it is declared among the subtypes, this value is used only as the fourth argument
     * of createSettingKey. It is what separates the guest successful-login key from the otherwise
     * identical one whose fourth argument is NA.
     */
    public static final String STATUS_GUEST = "Guest Activity";

    /**
     * Mapped to Activity in the subtype map, and used as the subtype of the Download Limit
     * Exceeded template key.
     */
    public static final String SUBTYPE_WARNING = "Warning";

    public static final String SUBTYPE_SUGGESTION = "Suggestion";

    public static final String SUBTYPE_ATTN = "ATTN";

    public static final String SUBTYPE_DOWNLOAD = "Download";

    public static final String SUBTYPE_CORRECTION = "Correction";

    public static final String SUBTYPE_BONUS = "Bonus";

    public static final String SUBTYPE_INCOME = "Income";

    public static final String SUBTYPE_INCENTIVE = "Incentive";

    public static final String SUBTYPE_OUTGOING = "Outgoing";

    public static final String SUBTYPE_CHARGE = "Charge";

    /**
     * Mapped on its own and also as the base of two keys made by adding a space and a currency
     * code. Payout, Payout USD and Payout RUB all resolve to Transaction, while getType("Payout
     * EUR") finds no entry and returns Activity.
     */
    public static final String SUBTYPE_PAYOUT = "Payout";

    /**
     * Holds the same string as ACTION_WITHDRAWAL_BANK_TRANSFER. It is not in the subtype map, so
     * getType returns Activity for it.
     */
    public static final String SUBTYPE_BANK_TRAMSFER = "Bank Transfer";

    public static final String SUBTYPE_HTML = "Html";

    public static final String SUBTYPE_RESERVE = "Reserve";

    public static final String SUBTYPE_RELEASE = "Release";

    public static final String SUBTYPE_CREDIT = "Credit";

    public static final String SUBTYPE_DEPOSIT_SUCCESS = "Deposit success";

    public static final String SUBTYPE_DEPOSIT_FAILURE = "Deposit failure";

    public static final String SUBTYPE_CHANGE = "Change";

    public static final String SUBTYPE_CONVERT = "Convert";

    public static final String SUBTYPE_SERVICE_USAGE = "Service usage";

    public static final String SUBTYPE_NOTE = "Note";

    public static final String SUBTYPE_MESSAGE = "Message";

    public static final String SUBTYPE_ADDINVOICE = "Invoice created";

    public static final String SUBTYPE_ADDORDER = "Order created";

    public static final String SUBTYPE_BASIC_REMINDER = "Basic reminder";

    /**
     * Put in the subtype map with Activity as its value, so getType returns the same result as the
     * fallback would.
     */
    public static final String SUBTYPE_MEETING = "Meeting";

    public static final String SUBTYPE_MERGED_WITH = "Merged with";

    /**
     * Used in two roles: as a mapped subtype that resolves to Activity, and as the subtype of the
     * three Document status-change template keys.
     */
    public static final String SUBTYPE_STATUS_CHANGE = "Status change";

    public static final String SUBTYPE_SYNC = "Sync";

    public static final String SUBTYPE_RUN = "Run";

    public static final String SUBTYPE_COMMENT = "Comment";

    public static final String SUBTYPE_JOURNAL = "Journal";

    public static final String SUBTYPE_PHOTOS = "Photos";

    public static final String SUBTYPE_REVIEW = "Review";

    public static final String SUBTYPE_REPORT = "Report";

    public static final String SUBTYPE_SHOP = "Shop";

    public static final String SUBTYPE_SEND_CREDENTIALS = "Send credentials";

    public static final String SUBTYPE_COMPLIANCE = "Compliance";

    public static final String SUBTYPE_SEND_CONTACT = "Contract sent";

    /**
     * This one value plays three roles: the type argument of most template keys, the value stored
     * for the activity-group subtypes, and the fallback returned by getType. Changing it changes
     * all three at once.
     */
    public static final String SUBTYPE_ACTIVITY = "Activity";

    /**
     * Forms the import template key together with ACTION_IMPORT_CONTACTS, whose value is Contacts.
     */
    public static final String SUBTYPE_IMPORT = "Import";

    public static final String SUBTYPE_REQUIREMENTS_NEEDED = "RequirementsNeeded";

    public static final String SUBTYPE_EMAIL = "Email";

    public static final String SUBTYPE_INACTIVITY = "Inactivity";

    public static final String SUBTYPE_NEWS_LEVEL = "News Level";

    public static final String SUBTYPE_ACTIVITY_POINTS = "ActivityPoints";

    public static final String SUBTYPE_RATE_APP = "RateApp";

    public static final String SUBTYPE_READ_MESSAGE = "ReadMessage";

    /**
     * Holds the same string as ACTION_EXPORT, so the two compare equal wherever they meet as plain
     * strings.
     */
    public static final String SUBTYPE_EXPORT = "Export";

    public static final String SUBTYPE_LINK = "Link";

    public static final String TFA_RESET = "TFA Reset";

    public static final String SUBTYPE_REQUIREMENT_MET = "RequirementMet";

    public static final String SUBTYPE_REBATE_PLAN_COMMISSION = "RebatePlanCommission";

    public static final String SUBTYPE_PENDING = "Pending";

    /**
     * Lookups compare strings exactly, so any code that matches on this subtype should refer to
     * the constant rather than retype the word.
     */
    public static final String SUBTYPE_WITHDRAWAL = "Widthdrawal";

    /**
     * Mapped to Activity, and used as the subtype of two template keys: one with NA as its action
     * and one with the FollowUp survey action.
     */
    public static final String SUBTYPE_PHONE_CONTACT = "Phone call";

    /**
     * Mapped to Activity, so getType returns the same value with or without this entry.
     */
    public static final String SUBTYPE_EMAIL_OFFER = "Email offer";

    // ACTION
    public static final String ACTION_AML_DEPOSITS = "AML Deposit";

    public static final String ACTION_CHANGE_GROUP = "ChangeGroup";

    public static final String ACTION_COMMISSION = "Commission";

    public static final String ACTION_PROFIT = "Profit";

    public static final String ACTION_VALIDATE_REQUEST = "ValidateRequest";

    public static final String ACTION_VALIDATED = "Validated";

    public static final String ACTION_SUSPICIOUS_ACTIVITY = "SuspiciousActivity";

    public static final String ACTION_IMPORT_CONTACTS = "Contacts";

    public static final String ACTION_RESPONSE = "Response";

    public static final String ACTION_REQUEST = "Request";

    // WITHDRAWAL METHODS
    public static final String ACTION_WITHDRAWAL_BANK_TRANSFER = "Bank Transfer";

    public static final String ACTION_WITHDRAWAL_REFUND = "Refund";

    // INCOME METHODS
    public static final String ACTION_DEPOSIT = "Deposit";

    public static final String ACTION_CHANGE_DORMANT = "Dormant";

    public static final String ACTION_CREATE_DEMO_ACCOUNT = "Create Demo Account";

    public static final String ACTION_CREATE_REAL_ACCOUNT = "Create Real Account";

    public static final String ACTION_DEMO_ACCOUNT_CREATED = "Demo created";

    public static final String ACTION_UPDATE_DEPOSIT_COMMISSION = "Deposit commission change";

    /**
     * Holds the same string as ACTION_LOGIN_CHANGE_PASSWORD, so a setting key built from either
     * constant gets identical arguments. The compliance template key uses this one.
     */
    public static final String ACTION_CHANGE_PASSWORD = "Change password";

    public static final String ACTION_SWITCH_ACCOUNT_TO_REAL = "Switched to real";

    /**
     * Used as the action of a compliance template key with NA as the fourth argument, and
     * registered again with the same arguments in the third block.
     */
    public static final String ACION_KYC_FILLED = "KYC form filled";

    public static final String ACTION_APPROVE_KYC_FORM = "KYC form approved";

    public static final String ACTION_DECLINE_KYC_FORM = "KYC form declined";

    public static final String ACION_DOWNLOAD_LIMIT_EXCEEDED = "Download Limit Exceeded";

    /**
     * Used as an action under SUBTYPE_ACCOUNTS. Its template key shares one map value with the
     * withdrawal address key.
     */
    public static final String BTC_DEPOSIT_ADDRESS = "BTC Deposit Address";

    public static final String BTC_WITHDRAWAL_ADDRESS = "BTC Withdrawal Address";

    /**
     * This and the next two decline reasons are the only actions paired with Declined rather than
     * NA as the fourth argument of createSettingKey.
     */
    public static final String ACTION_KYC_DECLINE_INSUFFICIENT_DEMO_ACTIVITY = "Insufficient demo activity";

    public static final String ACTION_KYC_DECLINE_INVALID_CLASIFICATION = "Invalid classification";

    /**
     * A generic word, so a key built from it can only be told apart by the Declined fourth
     * argument and the compliance subtype around it.
     */
    public static final String ACTION_KYC_DECLINE_OTHER = "Other";

    public static final String MISSING_DOCUMENTS = "Missing Documents";

    public static final String ACTION_SEARCH_RESULTS = "Search results";

    public static final String ACTION_UPDATE_USER_LEVERAGE = "Update leverage";

    public static final String ACTION_UPDATE_USER_RISK_LEVEL = "Update risk level";

    public static final String ACTION_UPDATE_BAN_STATUS = "Ban Status Change";

    public static final String ACTION_SAVED_SEARCH_NUMBER = "Saved Search Number";

    public static final String ACTION_ACCOUNT_RESTORED = "Restored";

    public static final String ACTION_CHANGE_SUPERVISER = "Superviser change";

    public static final String ACTION_CHANGE_TRADING_STATUS = "Trading Status Changed";

    public static final String ACTION_TRANSFER = "Transfer";

    public static final String ACTION_EXPORT = "Export";

    public static final String ACTION_TEST = "Test";

    /**
     * Starts with a lowercase letter, unlike most actions, and string comparisons are
     * case-sensitive, so Scheduled would not match it.
     */
    public static final String ACTION_MEETING_SCHEDULED = "scheduled";

    public static final String ACTION_MEETING_FINALIZED = "finalized";

    public static final String ACTION_PRODUCTS = "Products";


    public static final String ACTION_FOLLOW = "Follow";

    public static final String ACTION_UNFOLLOW = "Unfollow";

    public static final String CHANGE_NICKNAME = "Change nickname";

    public static final String ACTION_READY_TO_CALL = "Ready to call";

    public static final String ACTION_LIKE = "Like";

    public static final String ACTION_UNLIKE = "Unlike";

    /**
     * Holds the same string as the Login literal that several template keys use as their subtype.
     */
    public static final String ACTION_LOGIN = "Login";

    /**
     * Forms the very first template key, under SUBTYPE_ACCOUNTS with NA as the fourth argument.
     */
    public static final String ACTION_PROTOCOL = "Protocol";

    public static final String ACTION_LOGOUT = "Logout";

    public static final String ACTION_REMOVE = "Remove";

    public static final String ACTION_DEPOSIT_PERMISSIONS = "Deposit permissions";

    /** ACTIONS FOR ACCOUNT */
    public static final String ACTION_CREDINT_GRANT = "Grant";

    public static final String ACTION_CREDINT_REIMBURSEMENT = "Reimbursement";

    public static final String ACTION_ACCOUNT_SUSPENDED = "Account suspended";

    public static final String ACTION_ACCOUNT_CHANGED = "Account Changed";

    /**
     * Used as a compliance action in one template key and in one map put with matching arguments.
     */
    public static final String ACTION_APPROVE_MLM_MEMBER = "Approve member";

    /** ACTIONS FOR SUSPICIOUS ACTIVITY **/
    public static final String ACTION_LOGIN_REFRESH = "Refresh";

    /**
     * Holds the same string as ACTION_CHANGE_PASSWORD, so the two constants cannot be told apart
     * once they become plain strings.
     */
    public static final String ACTION_LOGIN_CHANGE_PASSWORD = "Change password";

    /** ACTIONS FOR SEND CREDENTIALS */
    public static final String ACTION_LOGIN_SUCCESSFUL = "Successful";

    /**
     * Used in the Login template key with NA as its fourth value.
     */
    public static final String ACTION_LOGIN_BANNED = "Banned";

    public static final String ACTION_LOGIN_FORGOT_PASSWORD = "Forgot Password";

    public static final String ACTION_LOGIN_FAILURE = "Failure";

    public static final String ACTION_ISLAMIC_ACCOUNT = "Islamic account";

    public static final String ACTION_FOLLOWUP_SURVEY = "FollowUp survey";

    /**
     * Holds the same string as the Insert literal used as the subtype of the Document
     * search-results key.
     */
    public static final String ACTION_MLM_MEMBER_ADDED = "Insert";

    public static final String ACTION_MLM_MEMBER_REMOVED = "Delete";

    /**
     * Keys are subtype strings and values are type strings, whatever the name suggests. The map is
     * private, filled only by the first static block and read only by getType. It is created at
     * its declaration, which Java runs before the later static blocks because it comes first in
     * the text.
     */
    private static final Map<String, String> MAPPED_TYPE_SUBTYPE = new HashMap<>();

    /**
     * The final field must be assigned exactly once, and that happens in the second static block.
     * The LinkedList keeps insertion order, so readers see the keys in the order they were added.
     * The list itself can still be changed in place, and callers sharing it would see any such
     * change.
     */
    public static final List<String> AVAILABLE_NOTIFICATION_TEMPLATE_KEYS;
    /**
     * The HashMap does not keep insertion order, so iterating it can give an order unrelated to
     * the puts. A lookup finds a value only when the key was built from the same four
     * createSettingKey arguments as the put.
     */
    public static final Map<String, String> AVAILABLE_NOTIFICATION_TEMPLATES_DOC_DEMO;

    static {
        // Transaction mapping
        MAPPED_TYPE_SUBTYPE.put(NotificationsConstants.SUBTYPE_CORRECTION, NotificationsConstants.TYPE_TRANSACTION);
        MAPPED_TYPE_SUBTYPE.put(NotificationsConstants.SUBTYPE_BONUS, NotificationsConstants.TYPE_TRANSACTION);
        MAPPED_TYPE_SUBTYPE.put(NotificationsConstants.SUBTYPE_INCOME, NotificationsConstants.TYPE_TRANSACTION);
        MAPPED_TYPE_SUBTYPE.put(NotificationsConstants.SUBTYPE_OUTGOING, NotificationsConstants.TYPE_TRANSACTION);
        MAPPED_TYPE_SUBTYPE.put(NotificationsConstants.SUBTYPE_CHARGE, NotificationsConstants.TYPE_TRANSACTION);
        MAPPED_TYPE_SUBTYPE.put(NotificationsConstants.SUBTYPE_PAYOUT, NotificationsConstants.TYPE_TRANSACTION);
        // String concatenation gives the key Payout USD, and the next put gives Payout RUB. Only
        // these exact strings resolve to Transaction, with the single space between the two words.
        MAPPED_TYPE_SUBTYPE.put(NotificationsConstants.SUBTYPE_PAYOUT + " USD",
                NotificationsConstants.TYPE_TRANSACTION);
        MAPPED_TYPE_SUBTYPE.put(NotificationsConstants.SUBTYPE_PAYOUT + " RUB",
                NotificationsConstants.TYPE_TRANSACTION);
        MAPPED_TYPE_SUBTYPE.put(NotificationsConstants.SUBTYPE_DEPOSIT_SUCCESS, NotificationsConstants.TYPE_TRANSACTION);
        MAPPED_TYPE_SUBTYPE.put(NotificationsConstants.SUBTYPE_DEPOSIT_FAILURE, NotificationsConstants.TYPE_TRANSACTION);
        MAPPED_TYPE_SUBTYPE.put(NotificationsConstants.SUBTYPE_CREDIT, NotificationsConstants.TYPE_TRANSACTION);
        MAPPED_TYPE_SUBTYPE.put(NotificationsConstants.SUBTYPE_SERVICE_USAGE, NotificationsConstants.TYPE_TRANSACTION);

        // Activity mapping
        MAPPED_TYPE_SUBTYPE.put(NotificationsConstants.SUBTYPE_NOTE, NotificationsConstants.SUBTYPE_ACTIVITY);
        // This entry and the other activity-group entries store the same value getType already
        // returns when a subtype is missing. For these subtypes the result is Activity either way,
        // so the entries only matter if the fallback changes.
        MAPPED_TYPE_SUBTYPE.put(NotificationsConstants.SUBTYPE_WARNING, NotificationsConstants.SUBTYPE_ACTIVITY);
        MAPPED_TYPE_SUBTYPE.put(NotificationsConstants.SUBTYPE_ADDINVOICE, NotificationsConstants.SUBTYPE_ACTIVITY);
        MAPPED_TYPE_SUBTYPE.put(NotificationsConstants.SUBTYPE_ADDORDER, NotificationsConstants.SUBTYPE_ACTIVITY);
        MAPPED_TYPE_SUBTYPE.put(NotificationsConstants.SUBTYPE_EMAIL_OFFER, NotificationsConstants.SUBTYPE_ACTIVITY);
        MAPPED_TYPE_SUBTYPE.put(NotificationsConstants.SUBTYPE_PHONE_CONTACT, NotificationsConstants.SUBTYPE_ACTIVITY);
        MAPPED_TYPE_SUBTYPE.put(NotificationsConstants.SUBTYPE_MEETING, NotificationsConstants.SUBTYPE_ACTIVITY);
        MAPPED_TYPE_SUBTYPE.put(NotificationsConstants.SUBTYPE_STATUS_CHANGE,
                NotificationsConstants.SUBTYPE_ACTIVITY);

        // Reminder mapping
        MAPPED_TYPE_SUBTYPE.put(NotificationsConstants.SUBTYPE_BASIC_REMINDER, NotificationsConstants.TYPE_REMINDER);

        // Sits after the reminder entry but maps to Activity. None of the keys put in this block
        // repeats, so no put replaces an earlier value.
        MAPPED_TYPE_SUBTYPE.put(NotificationsConstants.SUBTYPE_SUGGESTION, NotificationsConstants.SUBTYPE_ACTIVITY);
    }

    static {
        // Both tables are created here, before any entry is added. This block must stay above the
        // third block, which writes into the map and relies on textual initializer order to find
        // it already created.
        AVAILABLE_NOTIFICATION_TEMPLATE_KEYS = new LinkedList<String>();
        AVAILABLE_NOTIFICATION_TEMPLATES_DOC_DEMO = new HashMap<>();

        // Subtype Account
        AVAILABLE_NOTIFICATION_TEMPLATE_KEYS.add(ETemplateNotificationDataModel.createSettingKey(
                NotificationsConstants.SUBTYPE_ACTIVITY, NotificationsConstants.SUBTYPE_ACCOUNTS,
                NotificationsConstants.ACTION_PROTOCOL, "NA"));

        // Compliance keys follow one pattern: SUBTYPE_ACTIVITY as the type, SUBTYPE_COMPLIANCE as
        // the subtype, a varying action and NA as the fourth value.
        AVAILABLE_NOTIFICATION_TEMPLATE_KEYS.add(ETemplateNotificationDataModel.createSettingKey(
                NotificationsConstants.SUBTYPE_ACTIVITY, NotificationsConstants.SUBTYPE_COMPLIANCE,
                NotificationsConstants.ACTION_APPROVE_KYC_FORM, "NA"));
        AVAILABLE_NOTIFICATION_TEMPLATE_KEYS.add(ETemplateNotificationDataModel.createSettingKey(
                NotificationsConstants.SUBTYPE_ACTIVITY, NotificationsConstants.SUBTYPE_COMPLIANCE,
                NotificationsConstants.ACTION_DECLINE_KYC_FORM, "NA"));
        AVAILABLE_NOTIFICATION_TEMPLATE_KEYS.add(ETemplateNotificationDataModel.createSettingKey(
                NotificationsConstants.SUBTYPE_ACTIVITY, NotificationsConstants.SUBTYPE_COMPLIANCE,
                NotificationsConstants.ACION_KYC_FILLED, "NA"));
        // No put in the third block uses these arguments. Code that looks up map values for list
        // keys must therefore cope with a null result for this entry.
        AVAILABLE_NOTIFICATION_TEMPLATE_KEYS.add(ETemplateNotificationDataModel.createSettingKey(NotificationsConstants
                .SUBTYPE_ACTIVITY, NotificationsConstants.SUBTYPE_COMPLIANCE,
                NotificationsConstants.ACTION_SWITCH_ACCOUNT_TO_REAL, "NA"));
        // Its argument set also heads the third block's puts, so the list key and the map key are
        // made from the same values.
        AVAILABLE_NOTIFICATION_TEMPLATE_KEYS.add(ETemplateNotificationDataModel.createSettingKey(
                NotificationsConstants.SUBTYPE_ACTIVITY, NotificationsConstants.SUBTYPE_COMPLIANCE,
                NotificationsConstants.ACTION_UPDATE_USER_LEVERAGE, "NA"));

        // Subtype Warning
        AVAILABLE_NOTIFICATION_TEMPLATE_KEYS.add(ETemplateNotificationDataModel.createSettingKey(
                NotificationsConstants.SUBTYPE_ACTIVITY, NotificationsConstants.SUBTYPE_WARNING,
                NotificationsConstants.ACION_DOWNLOAD_LIMIT_EXCEEDED, "NA"));

        // Subtype Phone call
        AVAILABLE_NOTIFICATION_TEMPLATE_KEYS.add(ETemplateNotificationDataModel.createSettingKey(
                NotificationsConstants.SUBTYPE_ACTIVITY, NotificationsConstants.SUBTYPE_PHONE_CONTACT,
                "NA", "NA"));

        //Subtype Note
        AVAILABLE_NOTIFICATION_TEMPLATE_KEYS.add(ETemplateNotificationDataModel.createSettingKey(
                NotificationsConstants.SUBTYPE_ACTIVITY, NotificationsConstants.SUBTYPE_NOTE,
                "NA", "NA"));

        //Subtype Compliance
         //approve member notification
        AVAILABLE_NOTIFICATION_TEMPLATE_KEYS.add(ETemplateNotificationDataModel.createSettingKey(
                NotificationsConstants.SUBTYPE_ACTIVITY, NotificationsConstants.SUBTYPE_COMPLIANCE,
                NotificationsConstants.ACTION_APPROVE_MLM_MEMBER, "NA"));
        //Subtype Login
        //login successful
        AVAILABLE_NOTIFICATION_TEMPLATE_KEYS.add(ETemplateNotificationDataModel.createSettingKey(
                NotificationsConstants.SUBTYPE_ACTIVITY, "Login",
                NotificationsConstants.ACTION_LOGIN_SUCCESSFUL, NotificationsConstants.STATUS_GUEST));
        //login banned
        AVAILABLE_NOTIFICATION_TEMPLATE_KEYS.add(ETemplateNotificationDataModel.createSettingKey(
                NotificationsConstants.SUBTYPE_ACTIVITY, "Login",
                NotificationsConstants.ACTION_LOGIN_BANNED, "NA"));
        //FollowUp survey
        AVAILABLE_NOTIFICATION_TEMPLATE_KEYS.add(ETemplateNotificationDataModel.createSettingKey(
                NotificationsConstants.SUBTYPE_ACTIVITY, NotificationsConstants.SUBTYPE_PHONE_CONTACT,
                NotificationsConstants.ACTION_FOLLOWUP_SURVEY, "NA"));

        // TYPE Document
        //Status change - Validate
        AVAILABLE_NOTIFICATION_TEMPLATE_KEYS.add(ETemplateNotificationDataModel.createSettingKey(
                "Document", NotificationsConstants.SUBTYPE_STATUS_CHANGE,
                "Validate", "NA"));

        //Status change - Irrelevant
        AVAILABLE_NOTIFICATION_TEMPLATE_KEYS.add(ETemplateNotificationDataModel.createSettingKey(
                "Document", NotificationsConstants.SUBTYPE_STATUS_CHANGE,
                "Irelevant", "NA"));

        //Status change - Invalidate
        AVAILABLE_NOTIFICATION_TEMPLATE_KEYS.add(ETemplateNotificationDataModel.createSettingKey(
                "Document", NotificationsConstants.SUBTYPE_STATUS_CHANGE,
                "Invalidate", "NA"));

        // The type Document and the subtype Insert are written as literals here and again in the
        // matching put. Both places must spell them identically for the lookup to match.
        AVAILABLE_NOTIFICATION_TEMPLATE_KEYS.add(ETemplateNotificationDataModel.createSettingKey("Document", "Insert", NotificationsConstants.ACTION_SEARCH_RESULTS, "NA"));

        // SUBTYPE COMPLIANCE
        AVAILABLE_NOTIFICATION_TEMPLATE_KEYS.add(ETemplateNotificationDataModel.createSettingKey(
                NotificationsConstants.SUBTYPE_ACTIVITY, NotificationsConstants.SUBTYPE_COMPLIANCE,
                NotificationsConstants.ACTION_CREATE_DEMO_ACCOUNT, "NA"));
        // Shares one map value with the demo-account key just above it.
        AVAILABLE_NOTIFICATION_TEMPLATE_KEYS.add(ETemplateNotificationDataModel.createSettingKey(
                NotificationsConstants.SUBTYPE_ACTIVITY, NotificationsConstants.SUBTYPE_COMPLIANCE,
                NotificationsConstants.ACTION_CREATE_REAL_ACCOUNT, "NA"));

        // Built with ACTION_CHANGE_PASSWORD. ACTION_LOGIN_CHANGE_PASSWORD holds the same string,
        // so it would give the same arguments.
        AVAILABLE_NOTIFICATION_TEMPLATE_KEYS.add(ETemplateNotificationDataModel.createSettingKey(
                NotificationsConstants.SUBTYPE_ACTIVITY, NotificationsConstants.SUBTYPE_COMPLIANCE,
                NotificationsConstants.ACTION_CHANGE_PASSWORD, "NA"));

        // Differs from the earlier successful-login key only in its fourth argument, NA instead of
        // STATUS_GUEST, so the list holds both, each with its own put.
        AVAILABLE_NOTIFICATION_TEMPLATE_KEYS.add(ETemplateNotificationDataModel.createSettingKey(
                NotificationsConstants.SUBTYPE_ACTIVITY, "Login",
                NotificationsConstants.ACTION_LOGIN_SUCCESSFUL, "NA"));

        // Pairs the import subtype with the Contacts action, with NA as the fourth value.
        AVAILABLE_NOTIFICATION_TEMPLATE_KEYS.add(ETemplateNotificationDataModel.createSettingKey(
                NotificationsConstants.SUBTYPE_ACTIVITY, NotificationsConstants.SUBTYPE_IMPORT,
                NotificationsConstants.ACTION_IMPORT_CONTACTS, "NA"));

        // The deposit and withdrawal address keys differ only in their action. Both are filed
        // under SUBTYPE_ACCOUNTS.
        AVAILABLE_NOTIFICATION_TEMPLATE_KEYS.add(ETemplateNotificationDataModel.createSettingKey(
                NotificationsConstants.SUBTYPE_ACTIVITY, NotificationsConstants.SUBTYPE_ACCOUNTS,
                NotificationsConstants.BTC_DEPOSIT_ADDRESS, "NA"));
        AVAILABLE_NOTIFICATION_TEMPLATE_KEYS.add(ETemplateNotificationDataModel.createSettingKey(
                NotificationsConstants.SUBTYPE_ACTIVITY, NotificationsConstants.SUBTYPE_ACCOUNTS,
                NotificationsConstants.BTC_WITHDRAWAL_ADDRESS, "NA"));

        // Uses NA for both the action and the fourth value, so only the Document type and the
        // Attachment subtype set it apart.
        AVAILABLE_NOTIFICATION_TEMPLATE_KEYS.add(ETemplateNotificationDataModel.createSettingKey(
                "Document", "Attachment", "NA", "NA"));

        // Declined as the fourth argument separates these three keys from the other compliance
        // keys, which use NA.
        AVAILABLE_NOTIFICATION_TEMPLATE_KEYS.add(ETemplateNotificationDataModel.createSettingKey(
                NotificationsConstants.SUBTYPE_ACTIVITY, NotificationsConstants.SUBTYPE_COMPLIANCE,
                NotificationsConstants.ACTION_KYC_DECLINE_INSUFFICIENT_DEMO_ACTIVITY, "Declined"));
        AVAILABLE_NOTIFICATION_TEMPLATE_KEYS.add(ETemplateNotificationDataModel.createSettingKey(
                NotificationsConstants.SUBTYPE_ACTIVITY, NotificationsConstants.SUBTYPE_COMPLIANCE,
                NotificationsConstants.ACTION_KYC_DECLINE_INVALID_CLASIFICATION, "Declined"));
        // The last key added to the list. Because it is a LinkedList, it always comes last in
        // iteration unless other code changes the list.
        AVAILABLE_NOTIFICATION_TEMPLATE_KEYS.add(ETemplateNotificationDataModel.createSettingKey(
                NotificationsConstants.SUBTYPE_ACTIVITY, NotificationsConstants.SUBTYPE_COMPLIANCE,
                NotificationsConstants.ACTION_KYC_DECLINE_OTHER, "Declined"));
    }

    static {
        // Documentation
        // Subtype Compliance
        AVAILABLE_NOTIFICATION_TEMPLATES_DOC_DEMO.put(
                ETemplateNotificationDataModel.createSettingKey(NotificationsConstants.SUBTYPE_ACTIVITY,
                        NotificationsConstants.SUBTYPE_COMPLIANCE, NotificationsConstants.ACTION_UPDATE_USER_LEVERAGE,
                        "NA"),
                "https://docs.google.com/document/d/demo-doc-01/edit");
        // Subtype Warning
        AVAILABLE_NOTIFICATION_TEMPLATES_DOC_DEMO.put(
                ETemplateNotificationDataModel.createSettingKey(NotificationsConstants.SUBTYPE_ACTIVITY,
                        NotificationsConstants.SUBTYPE_WARNING, NotificationsConstants.ACION_DOWNLOAD_LIMIT_EXCEEDED,
                        "NA"),
                "https://docs.google.com/document/d/demo-doc-02/edit");
        // This value is shared with the approve and decline KYC keys that follow. Sharing values
        // does no harm, since each put uses a distinct argument set and so writes its own entry.
        AVAILABLE_NOTIFICATION_TEMPLATES_DOC_DEMO.put(
                ETemplateNotificationDataModel.createSettingKey(NotificationsConstants.SUBTYPE_ACTIVITY,
                        NotificationsConstants.SUBTYPE_ACCOUNTS, NotificationsConstants.ACTION_PROTOCOL,
                        "NA"),
                "https://docs.google.com/document/d/demo-doc-03/edit");
        // Shares its value with the Protocol key above and the decline key below.
        AVAILABLE_NOTIFICATION_TEMPLATES_DOC_DEMO.put(
                ETemplateNotificationDataModel.createSettingKey(NotificationsConstants.SUBTYPE_ACTIVITY,
                        NotificationsConstants.SUBTYPE_COMPLIANCE, NotificationsConstants.ACTION_APPROVE_KYC_FORM,
                        "NA"),
                "https://docs.google.com/document/d/demo-doc-03/edit");
        AVAILABLE_NOTIFICATION_TEMPLATES_DOC_DEMO.put(
                ETemplateNotificationDataModel.createSettingKey(NotificationsConstants.SUBTYPE_ACTIVITY,
                        NotificationsConstants.SUBTYPE_COMPLIANCE, NotificationsConstants.ACTION_DECLINE_KYC_FORM,
                        "NA"),
                "https://docs.google.com/document/d/demo-doc-03/edit");
        // The KYC-filled key has a value of its own, unlike the approve and decline keys.
        AVAILABLE_NOTIFICATION_TEMPLATES_DOC_DEMO.put(ETemplateNotificationDataModel.createSettingKey(
                NotificationsConstants.SUBTYPE_ACTIVITY, NotificationsConstants.SUBTYPE_COMPLIANCE,
                NotificationsConstants.ACION_KYC_FILLED, "NA"),
                "https://docs.google.com/document/d/demo-doc-04/edit");
        // The phone-call key and the note key below both use NA for their action and fourth value,
        // and they share one value.
        AVAILABLE_NOTIFICATION_TEMPLATES_DOC_DEMO.put(ETemplateNotificationDataModel.createSettingKey(
                NotificationsConstants.SUBTYPE_ACTIVITY, NotificationsConstants.SUBTYPE_PHONE_CONTACT,
                "NA", "NA"),
                "https://docs.google.com/document/d/demo-doc-05/edit");
        AVAILABLE_NOTIFICATION_TEMPLATES_DOC_DEMO
                .put(ETemplateNotificationDataModel.createSettingKey(NotificationsConstants.SUBTYPE_ACTIVITY,
                        NotificationsConstants.SUBTYPE_NOTE, "NA",
                        "NA"),
                        "https://docs.google.com/document/d/demo-doc-05/edit");
        // Matches the approve-member list key argument for argument.
        AVAILABLE_NOTIFICATION_TEMPLATES_DOC_DEMO.put(
                ETemplateNotificationDataModel.createSettingKey(NotificationsConstants.SUBTYPE_ACTIVITY,
                        NotificationsConstants.SUBTYPE_COMPLIANCE, NotificationsConstants.ACTION_APPROVE_MLM_MEMBER,
                        "NA"),
                "https://docs.google.com/document/d/demo-doc-06/edit");
        // The guest successful-login key shares its value with the FollowUp survey key and with
        // the NA successful-login key further down.
        AVAILABLE_NOTIFICATION_TEMPLATES_DOC_DEMO.put(
                ETemplateNotificationDataModel.createSettingKey(NotificationsConstants.SUBTYPE_ACTIVITY,
                        "Login", NotificationsConstants.ACTION_LOGIN_SUCCESSFUL,
                        NotificationsConstants.STATUS_GUEST),
                "https://docs.google.com/document/d/demo-doc-07/edit");
        // The banned-login key has a value of its own.
        AVAILABLE_NOTIFICATION_TEMPLATES_DOC_DEMO.put(
                ETemplateNotificationDataModel.createSettingKey(NotificationsConstants.SUBTYPE_ACTIVITY,
                        "Login", NotificationsConstants.ACTION_LOGIN_BANNED,
                        "NA"),
                "https://docs.google.com/document/d/demo-doc-08/edit");
        AVAILABLE_NOTIFICATION_TEMPLATES_DOC_DEMO.put(
                ETemplateNotificationDataModel.createSettingKey(NotificationsConstants.SUBTYPE_ACTIVITY,
                        NotificationsConstants.SUBTYPE_PHONE_CONTACT, NotificationsConstants.ACTION_FOLLOWUP_SURVEY,
                        "NA"),
                "https://docs.google.com/document/d/demo-doc-07/edit");

        // TYPE Document
        //Status change
        AVAILABLE_NOTIFICATION_TEMPLATES_DOC_DEMO.put(
                ETemplateNotificationDataModel.createSettingKey("Document",
                        NotificationsConstants.SUBTYPE_STATUS_CHANGE, "Validate",
                        "NA"),
                "https://docs.google.com/document/d/demo-doc-09/edit");
        // The Validate, Invalidate and Irelevant status-change keys all map to one value. Each
        // action literal must match its list entry character for character.
        AVAILABLE_NOTIFICATION_TEMPLATES_DOC_DEMO.put(
                ETemplateNotificationDataModel.createSettingKey("Document",
                        NotificationsConstants.SUBTYPE_STATUS_CHANGE, "Invalidate",
                        "NA"),
                "https://docs.google.com/document/d/demo-doc-09/edit");
        // Irelevant is spelled the same way here as in the list entry, so the two keys match.
        AVAILABLE_NOTIFICATION_TEMPLATES_DOC_DEMO.put(
                ETemplateNotificationDataModel.createSettingKey("Document",
                        NotificationsConstants.SUBTYPE_STATUS_CHANGE, "Irelevant",
                        "NA"),
                "https://docs.google.com/document/d/demo-doc-09/edit");

        // Subtype Insert
        AVAILABLE_NOTIFICATION_TEMPLATES_DOC_DEMO.put(
                ETemplateNotificationDataModel.createSettingKey("Document", "Insert", NotificationsConstants.ACTION_SEARCH_RESULTS, "NA"),
                "https://docs.google.com/document/d/demo-doc-10/edit");

        // Subtype Compliance
        AVAILABLE_NOTIFICATION_TEMPLATES_DOC_DEMO.put(ETemplateNotificationDataModel.createSettingKey(
                NotificationsConstants.SUBTYPE_ACTIVITY, NotificationsConstants.SUBTYPE_COMPLIANCE,
                NotificationsConstants.ACTION_CREATE_DEMO_ACCOUNT, "NA"),
                "https://docs.google.com/document/d/demo-doc-11/edit");
        // Shares its value with the demo-account put just above.
        AVAILABLE_NOTIFICATION_TEMPLATES_DOC_DEMO.put(ETemplateNotificationDataModel.createSettingKey(
                NotificationsConstants.SUBTYPE_ACTIVITY, NotificationsConstants.SUBTYPE_COMPLIANCE,
                NotificationsConstants.ACTION_CREATE_REAL_ACCOUNT, "NA"),
                "https://docs.google.com/document/d/demo-doc-11/edit");

        // Built from ACTION_CHANGE_PASSWORD, the same constant as its list entry.
        AVAILABLE_NOTIFICATION_TEMPLATES_DOC_DEMO.put(
                ETemplateNotificationDataModel.createSettingKey(NotificationsConstants.SUBTYPE_ACTIVITY,
                        NotificationsConstants.SUBTYPE_COMPLIANCE, NotificationsConstants.ACTION_CHANGE_PASSWORD,
                        "NA"),
                "https://docs.google.com/document/d/demo-doc-12/edit");

        // Together with the guest put, this gives both successful-login list keys a value, because
        // their fourth arguments differ.
        AVAILABLE_NOTIFICATION_TEMPLATES_DOC_DEMO.put(
                ETemplateNotificationDataModel.createSettingKey(NotificationsConstants.SUBTYPE_ACTIVITY,
                        "Login", NotificationsConstants.ACTION_LOGIN_SUCCESSFUL,
                        "NA"),
                "https://docs.google.com/document/d/demo-doc-07/edit");

        // Matches the import list key, which has Contacts as its action.
        AVAILABLE_NOTIFICATION_TEMPLATES_DOC_DEMO.put(
                ETemplateNotificationDataModel.createSettingKey(NotificationsConstants.SUBTYPE_ACTIVITY,
                        NotificationsConstants.SUBTYPE_IMPORT, NotificationsConstants.ACTION_IMPORT_CONTACTS,
                        "NA"),
                "https://docs.google.com/document/d/demo-doc-13/edit");

        
        // The deposit and withdrawal address puts share one value.
        AVAILABLE_NOTIFICATION_TEMPLATES_DOC_DEMO.put(
                ETemplateNotificationDataModel.createSettingKey(NotificationsConstants.SUBTYPE_ACTIVITY,
                        NotificationsConstants.SUBTYPE_ACCOUNTS, NotificationsConstants.BTC_DEPOSIT_ADDRESS,
                        "NA"),
                "https://docs.google.com/document/d/demo-doc-14/edit");

        AVAILABLE_NOTIFICATION_TEMPLATES_DOC_DEMO.put(
                ETemplateNotificationDataModel.createSettingKey(NotificationsConstants.SUBTYPE_ACTIVITY,
                        NotificationsConstants.SUBTYPE_ACCOUNTS, NotificationsConstants.BTC_WITHDRAWAL_ADDRESS,
                        "NA"),
                "https://docs.google.com/document/d/demo-doc-14/edit");
        
        // Matches the Document Attachment list key, which uses NA for both its action and its
        // fourth value.
        AVAILABLE_NOTIFICATION_TEMPLATES_DOC_DEMO.put(
                ETemplateNotificationDataModel.createSettingKey("Document",
                        "Attachment", "NA",
                        "NA"),
                "https://docs.google.com/document/d/demo-doc-15/edit");
        
        // This and the next two decline-reason puts share one value and use Declined as their
        // fourth argument, the same as their list entries.
        AVAILABLE_NOTIFICATION_TEMPLATES_DOC_DEMO.put(
                ETemplateNotificationDataModel.createSettingKey(NotificationsConstants.SUBTYPE_ACTIVITY,
                        NotificationsConstants.SUBTYPE_COMPLIANCE, NotificationsConstants.ACTION_KYC_DECLINE_INSUFFICIENT_DEMO_ACTIVITY,
                        "Declined"),
                "https://docs.google.com/document/d/demo-doc-16/edit");
        
        AVAILABLE_NOTIFICATION_TEMPLATES_DOC_DEMO.put(
                ETemplateNotificationDataModel.createSettingKey(NotificationsConstants.SUBTYPE_ACTIVITY,
                        NotificationsConstants.SUBTYPE_COMPLIANCE, NotificationsConstants.ACTION_KYC_DECLINE_INVALID_CLASIFICATION,
                        "Declined"),
                "https://docs.google.com/document/d/demo-doc-16/edit");
        
        // The last put in the block. After this the map holds an entry for every list key except
        // switch-to-real.
        AVAILABLE_NOTIFICATION_TEMPLATES_DOC_DEMO.put(
                ETemplateNotificationDataModel.createSettingKey(NotificationsConstants.SUBTYPE_ACTIVITY,
                        NotificationsConstants.SUBTYPE_COMPLIANCE, NotificationsConstants.ACTION_KYC_DECLINE_OTHER,
                        "Declined"),
                "https://docs.google.com/document/d/demo-doc-16/edit");
    }

    /**
     * Method that extracts the specific type, based on the sub-type.
     * 
     * @param subtype of the notification.
     *            
     * @return the extracted type. The default is 'NotificationsConstants.SUBTYPE_ACTIVITY'.
     */
    public static String getType(String subtype) {

        // HashMap.get returns null both for a subtype that is not stored and for a null argument,
        // since no null key is ever put. For example, Bonus gives Transaction, Basic reminder
        // gives Reminder, and Login or null gives null here.
        String type = MAPPED_TYPE_SUBTYPE.get(subtype);

        // No stored value is null, so null here can only mean the subtype is not in the map.
        if (type == null) {
            type = NotificationsConstants.SUBTYPE_ACTIVITY;
        }

        // Never returns null. A caller always gets one of Transaction, Reminder or Activity.
        return type;
    }
}
