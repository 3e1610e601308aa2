/*
 * Holds the string keys that select methods of the notifications datasource, each written as the
 * datasource id, then "<>", then a method name. The class has only public static final String
 * fields and no behaviour, so callers read the fields directly. Every value is a compile-time
 * constant, so the strings are interned, can serve as switch case labels, and are inlined into the
 * classes that read them; a changed value only reaches a caller once that caller is recompiled.
 */
package biz.talrenor.platform.generic.shared.datasource;

public class NotificationsDataSourceConstants {
    /**
     * Shared prefix of the method keys below, for example METHOD_GET_COUNTER is
     * "NotificationsDataSource<>getCounter"; only the trading group reads this field, while the
     * earlier keys spell the same prefix out as a literal and must be edited by hand if it
     * changes.
     */
    public static final String NOTIFICATIONS_DATASOURCE_ID = "NotificationsDataSource";

    /**
     * Unlike the other fields this value carries no datasource prefix or "<>" separator, so it is
     * a bare label rather than a datasource-plus-method key.
     */
    public static final String LABEL_NOTIF_SUBTYPE = "notifSubtype";

    /**
     * Joining literals with + is folded at compile time, so this value is exactly the single
     * literal "NotificationsDataSource<>getUserStatistics" and compares equal to a key written in
     * one piece.
     */
    public static final String METHOD_GET_USER_STATISTICS = "NotificationsDataSource" + "<>" + "getUserStatistics";
    /**
     * The field name speaks of login notifications, but the key selects getLoginActivity; whatever
     * matches on the string sees only that method name.
     */
    public static final String METHOD_GET_LOGIN_NOTIFICATIONS = "NotificationsDataSource" + "<>" + "getLoginActivity";
    public static final String METHOD_NOTIFICATIONS_GET_FOR_USER = "NotificationsDataSource<>getLastNotificationsForUser";
    public static final String METHOD_GET_MY_NOTIFICATIONS = "NotificationsDataSource" + "<>" + "getMyNotifications";
    public static final String METHOD_GET_MY_RESPONSIVE_NOTIFICATIONS = "NotificationsDataSource" + "<>" + "getMyResponsiveNotifications";
    public static final String METHOD_GET_STATS_NOTIFICATIONS = "NotificationsDataSource" + "<>" + "getStatsNotifications";

    public static final String METHOD_GET_MY_MESSAGES = "NotificationsDataSource" + "<>" + "getMyMessages";
    public static final String METHOD_GET_THREAD_MESSAGES = "NotificationsDataSource" + "<>" + "getThreadMessages";

    public static final String METHOD_NOTIFICATIONS_GET_GROUP_NOTIFS = "NotificationsDataSource<>getGroupNotifications";
    public static final String METHOD_NOTIFICATIONS_GET_BALANCE_NOTIFS = "NotificationsDataSource<>getBalanceNotifs";
    public static final String METHOD_NOTIFICATIONS_GET_CILENT_CASHFLOW = "NotificationsDataSource<>getClientCashFlow";

    public static final String METHOD_NOTIFICATIONS_GET_PAYERS = "NotificationsDataSource<>getPayersNotifications";

    public static final String METHOD_TEMPLATE_NOTIFICATIONS = "NotificationsDataSource<>getTemplateNotifications";

    public static final String METHOD_NOTIFICATIONS_GET_DOMAIN_NOTIFS = "NotificationsDataSource<>getDomainNotifications";
    public static final String METHOD_NOTIFICATIONS_GET_NON_STATUS_DOMAIN_NOTIFICATIONS = "NotificationsDataSource<>getNonStatusDomainNotifications";

    /**
     * This field has no METHOD_ prefix in its name yet holds a key of the same id-plus-method form
     * as its neighbours.
     */
    public static final String USER_PUSH_NOTIFS = "NotificationsDataSource" + "<>" + "getUserPushNotifications";

    public static final String METHOD_DOMAIN_ANALYSIS = "NotificationsDataSource" + "<>" + "getDomainAnalysis";

    public static final String METHOD_CURRENT_USER_GET_WITHDRAWAL_REQUESTS = "NotificationsDataSource" + "<>" + "getCurrentUserWithdrawalRequests";
    public static final String METHOD_GET_WITHDRAWAL_REQUESTS = "NotificationsDataSource" + "<>" + "getWithdrawalRequests";
    public static final String METHOD_GET_WITHDRAWAL_PENDING_OPERATIONS = "NotificationsDataSource" + "<>" + "getWithdrawalPendingOperations";

    public static final String METHOD_GET_DOMAIN_LINK = "NotificationsDataSource" + "<>" + "getDomainLinkForContact";
    public static final String METHOD_GET_CONTACT_DOMAIN_NOTIFICATIONS = "NotificationsDataSource" + "<>" + "getContactDomainNotifications";
    public static final String METHOD_DOMAIN_EMPLOYEES_ACTIVITY = "NotificationsDataSource" + "<>" + "getDomainEmployeesActivity";

    public static final String METHOD_GET_DEMO_ACCOUNTS_LOGINS = "NotificationsDataSource" + "<>" + "getDemoLogins";

    public static final String METHOD_GET_DD_DEPOSIT_NOTIFICATIONS = "NotificationsDataSource" + "<>" + "getDDNotifications";
    public static final String METHOD_GET_NON_DD_DEPOSIT_NOTIFICATIONS = "NotificationsDataSource" + "<>" + "getNonDDNotifications";
    public static final String METHOD_GET_PENDING_DEPOSITS = "NotificationsDataSource" + "<>" + "getPendingDeposits";

    public static final String METHOD_GET_COUNTER = "NotificationsDataSource" + "<>" + "getCounter";

    public static final String METHOD_GET_FATTABLE_NOTIFS = "NotificationsDataSource" + "<>" + "getFatTableNotifs";


    public static final String METHOD_GET_BONUS_REQUESTS = "NotificationsDataSource" + "<>" + "getBonusRequests";

    /**
     * Of the master group, this key's method segment getObjectUserActivities is the only one
     * without "Master" in it.
     */
    public static final String METHOD_NOTIFICATIONS_GET_MASTER_CUSTOM_CRTUSER = "NotificationsDataSource<>getObjectUserActivities";
    public static final String METHOD_NOTIFICATIONS_GET_MASTER_REFUNDABLE_DEPOSITS = "NotificationsDataSource<>getMasterEObjectRefundableDepositsNotifications";
    public static final String METHOD_NOTIFICATIONS_GET_MASTER_REVISION = "NotificationsDataSource<>getMasterEObjectRevisionNotifications";
    public static final String METHOD_NOTIFICATIONS_GET_MASTER_NOTE = "NotificationsDataSource<>getMasterEObjectNoteNotifications";
    public static final String METHOD_NOTIFICATIONS_GET_MASTER_WITHDRAWALS = "NotificationsDataSource<>getMasterEObjectWithdrawalNotifications";
    public static final String METHOD_NOTIFICATIONS_GET_MASTER_ATTACHED_DOCUMENT = "NotificationsDataSource<>getMasterEObjectAttachedDocumentsNotifications";
    public static final String METHOD_NOTIFICATIONS_GET_MASTER_CUSTOM = "NotificationsDataSource<>getMasterEObjectCustomNotifications";
    /**
     * getMasterCalendar, getMasterClient and getMasterInvoices drop the "EObject" segment that the
     * other master keys carry.
     */
    public static final String METHOD_NOTIFICATIONS_GET_MASTER_CALENDAR = "NotificationsDataSource<>getMasterCalendar";
    public static final String METHOD_NOTIFICATIONS_GET_MASTER_CLIENT = "NotificationsDataSource<>getMasterClient";
    public static final String METHOD_NOTIFICATIONS_GET_MASTER_ALL = "NotificationsDataSource<>getMasterEObjectAllNotifications";
    public static final String METHOD_NOTIFICATIONS_GET_MASTER_TRANSACTIONS = "NotificationsDataSource<>getMasterEObjectTransactions";
    public static final String METHOD_NOTIFICATIONS_GET_MASTER_INVOICES = "NotificationsDataSource<>getMasterInvoices";

    public static final String METHOD_GUEST_USER_NOTIFICATIONS = "NotificationsDataSource" + "<>" + "getGuestUserNotifications";

    public static final String METHOD_NOTIFICATIONS_GET_BY_CURRENCY = "NotificationsDataSource<>getNotificationsByCurrency";
    public static final String METHOD_NOTIFICATIONS_GET_SPECIFIED_TRANSACTIONS = "NotificationsDataSource<>getSpecifiedTransactions";
    public static final String METHOD_NOTIFICATIONS_GET_SPECIFIED_ACTIVITIES = "NotificationsDataSource<>getSpecifiedActivities";

    // Trading
    public static final String METHOD_HISTORY_POSITIONS = NOTIFICATIONS_DATASOURCE_ID + "<>getHistoryPositions";
    /**
     * The trading keys are built from NOTIFICATIONS_DATASOURCE_ID, so they follow any change to
     * the id; METHOD_HISTORY_SWAP, for instance, resolves to
     * "NotificationsDataSource<>getHistorySwap".
     */
    public static final String METHOD_HISTORY_ORDERS = NOTIFICATIONS_DATASOURCE_ID + "<>getHistoryOrders";
    public static final String METHOD_HISTORY_TRADES = NOTIFICATIONS_DATASOURCE_ID + "<>getHistoryTrades";
    public static final String METHOD_HISTORY_SWAP = NOTIFICATIONS_DATASOURCE_ID + "<>getHistorySwap";
    public static final String METHOD_HISTORY_BALANCE = NOTIFICATIONS_DATASOURCE_ID + "<>getHistoryBalance";
    public static final String METHOD_HISTORY_STARRED = NOTIFICATIONS_DATASOURCE_ID + "<>getHistoryStarred";
    /**
     * The method segment here is getExchangeHistoryTrades, not a getHistory name like the rest of
     * the trading group.
     */
    public static final String METHOD_HISTORY_EXCHANGE_ALL = NOTIFICATIONS_DATASOURCE_ID + "<>getExchangeHistoryTrades";
}
