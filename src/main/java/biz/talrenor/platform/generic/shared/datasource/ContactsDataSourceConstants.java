/*
 * Keys for the ContactsDataSource in two forms: method identifiers built as the id, "<>", and a
 * method name, such as "ContactsDataSource<>getAll", and bare label or field-name strings with no
 * prefix. All are compile-time constants, so javac inlines them into using classes, which need
 * recompiling when a value changes. Several constants resolve to the same or nearly the same
 * method strings, so tell them apart by value, not by field name.
 */
package biz.talrenor.platform.generic.shared.datasource;

public class ContactsDataSourceConstants {

    /**
     * Prefix for every method identifier in this class; the bare keys further down do not use it.
     */
    public final static String CONTACTS_DATASOURCE_ID = "ContactsDataSource";


    /**
     * METHOD_ALL is "getAll"; METHOD_ALL_NON_CLIENTS is a separate "getAllNonClients" identifier.
     */
    public final static String METHOD_ALL = CONTACTS_DATASOURCE_ID + "<>getAll";
    public final static String METHOD_ALL_NON_CLIENTS = CONTACTS_DATASOURCE_ID + "<>getAllNonClients";



    /**
     * TEST_MLM and TEST_MLM_PARENT carry no prefix; they are plain strings.
     */
    public final static String TEST_MLM = "testMLM";
    public final static String TEST_MLM_PARENT = "testParentMLM";
    /**
     * The two member-data identifiers are "getMLMMemberData" and "getHistoryMLMMemberData"; the
     * History word sits at the front of the second value.
     */
    public final static String METHOD_GET_MLM_MEMBER_DATA = CONTACTS_DATASOURCE_ID + "<>getMLMMemberData";
    public final static String METHOD_GET_MLM_HISTORY_MEMBER_DATA = CONTACTS_DATASOURCE_ID + "<>getHistoryMLMMemberData";

    public final static String METHOD_GET_MLM_PERSONAL_GROUP = CONTACTS_DATASOURCE_ID + "<>getPersonalGroupMembers";

    public final static String METHOD_GET_MLM_DEMO_MEMBERS = CONTACTS_DATASOURCE_ID + "<>getMLMDemoMembers";
    public final static String METHOD_GET_MLM_LEVEL1_MEMBERS = CONTACTS_DATASOURCE_ID + "<>getMLMLevel1Members";
    public final static String METHOD_GET_MLM_GENERATIONS = CONTACTS_DATASOURCE_ID + "<>getGenerations";

    public final static String METHOD_TOP_NBC_GAINERS = CONTACTS_DATASOURCE_ID + "<>getTopNBCGainers";
    public static final String METHOD_CONTACTS_GET_BY_STATUS = CONTACTS_DATASOURCE_ID + "<>getContactsByStatus";


    /**
     * Same value as Testers, "ContactsDataSource<>getTesters", so the two fields are
     * interchangeable.
     */
    public final static String METHOD_TESTERS = CONTACTS_DATASOURCE_ID + "<>getTesters";
    /**
     * All and MY resolve to "getNewAll" and "getNewMy", distinct from METHOD_ALL's "getAll".
     */
    public static final String All = CONTACTS_DATASOURCE_ID + "<>getNewAll";
    public static final String MY = CONTACTS_DATASOURCE_ID + "<>getNewMy";
    public static final String METHOD_GET_MY_EOBJECTS = CONTACTS_DATASOURCE_ID + "<>getMyEObjects";
    public static final String METHOD_GET_DOMAIN_EOBJECTS = CONTACTS_DATASOURCE_ID + "<>getDomainEObjects";
    /**
     * GET_CONTACT resolves to "getEObjectByKey".
     */
    public static final String GET_CONTACT = CONTACTS_DATASOURCE_ID + "<>getEObjectByKey";
    /**
     * From here to LABEL_AGENT the values are bare keys with no datasource prefix.
     */
    public static final String SUMMARY = "summary";
    public static final String IS_BELOW_HIERARCHY = "isBelowHierarchy";
    /**
     * Constant and value names differ: ASSOC_PARENTS is "treeParent", ASSOC_DIRECT_PARENT is
     * "directTreeParent".
     */
    public static final String ASSOC_PARENTS = "treeParent";
    public static final String ASSOC_DIRECT_PARENT = "directTreeParent";

    public static final String LABEL_AGENT = "agent";


    /**
     * METHOD_ALL_MLM is "getAllMLMContacts", while METHOD_CONTACTS_GET_MLM_CONTACTS below is
     * "getMyMLMContacts".
     */
    public final static String METHOD_ALL_MLM = CONTACTS_DATASOURCE_ID + "<>getAllMLMContacts";
    public final static String METHOD_CONTACTS_ALL_GROUP = CONTACTS_DATASOURCE_ID + "<>getGroupContacts";
    public final static String METHOD_CONTACTS_ALL = CONTACTS_DATASOURCE_ID + "<>getAllContacts";
    public final static String METHOD_CONTACTS_BY_SECONDARY_STATUS = CONTACTS_DATASOURCE_ID + "<>getContactsBySecondaryStatus";
    public final static String METHOD_CONTACTS_STANDBY = CONTACTS_DATASOURCE_ID + "<>getStandByContacts";
    public final static String METHOD_CONTACTS_MYCLIENTS = CONTACTS_DATASOURCE_ID + "<>getMyClientsContacts";
    public final static String METHOD_CONTACTS_GET_MLM_CONTACTS = CONTACTS_DATASOURCE_ID + "<>getMyMLMContacts";
    public final static String METHOD_CONTACTS_TREE_CONTACT = CONTACTS_DATASOURCE_ID + "<>getMLMTreeContact";
    public final static String METHOD_CONTACTS_GET_COMPANIES = CONTACTS_DATASOURCE_ID + "<>getCompanies";
    public final static String METHOD_CONTACTS_GET_PERSONS = CONTACTS_DATASOURCE_ID + "<>getPersons";
    public final static String METHOD_CONTACTS_GET_APPLICANT = CONTACTS_DATASOURCE_ID + "<>getApplicant";
    public final static String METHOD_CONTACTS_GET_NEW_FROM_GMAPS = CONTACTS_DATASOURCE_ID + "<>getNewContactsFromGMaps";
    public final static String METHOD_CONTACTS_TEST_FTS = CONTACTS_DATASOURCE_ID + "<>getFTSText";
    /**
     * These two differ by one letter, "getPublicContactsFromQuadrants" and
     * "getPublicContactsFromQuadran", and are separate method identifiers.
     */
    public final static String METHOD_CONTACTS_QUADRANTS_PUBLIC = CONTACTS_DATASOURCE_ID + "<>getPublicContactsFromQuadrants";
    public final static String METHOD_CONTACTS_QUADRAN_PUBLIC = CONTACTS_DATASOURCE_ID + "<>getPublicContactsFromQuadran";
    public final static String METHOD_CONTACTS_PUBLIC = CONTACTS_DATASOURCE_ID + "<>getPublicContacts";
    public final static String METHOD_CONTACTS_FREE = CONTACTS_DATASOURCE_ID + "<>getFreeContacts";
    public final static String METHOD_CONTACTS_GET_EMPLOYEES = CONTACTS_DATASOURCE_ID + "<>getEmployees";
    public final static String METHOD_CONTACTS_GROUP_LEADS = CONTACTS_DATASOURCE_ID + "<>getGroupLeads";
    public final static String METHOD_CONTACTS_GROUP_READY_TO_CALL = CONTACTS_DATASOURCE_ID + "<>getGroupReadyToCall";
    public final static String METHOD_CONTACTS_GROUP_ORANGE = CONTACTS_DATASOURCE_ID + "<>getGroupOrangeContacts";
    public final static String METHOD_CONTACTS_GROUP_ORANGE_WITH_DEPOSIT = CONTACTS_DATASOURCE_ID + "<>getGroupOrangeWithDepositContacts";
    public final static String METHOD_CONTACTS_GROUP_DEMO_CLIENTS = CONTACTS_DATASOURCE_ID + "<>getGroupDemoClients";
    public final static String METHOD_CONTACTS_GROUP_REAL_CLIENTS = CONTACTS_DATASOURCE_ID + "<>getGroupRealClients";
    public final static String METHOD_CONTACTS_GROUP_GREEN_WITHOUT_DEPOSIT = CONTACTS_DATASOURCE_ID + "<>getGroupGreenWithoutDepositContacts";
    public final static String METHOD_CONTACTS_GROUP_GREEN = CONTACTS_DATASOURCE_ID + "<>getGroupGreenContacts";
    /**
     * Value is "getBlacklisted", not the "getBlacklist" held by Blacklist further down.
     */
    public final static String METHOD_CONTACTS_GET_BLACKLISTED = CONTACTS_DATASOURCE_ID + "<>getBlacklisted";
    public final static String METHOD_CONTACTS_GROUP_WHITE = CONTACTS_DATASOURCE_ID + "<>getGroupWhiteContacts";
    public static final String METHOD_CONTACTS_DOWNLINE = CONTACTS_DATASOURCE_ID + "<>getDownlineContacts";
    /**
     * Value uses the singular "getContactsByUsername".
     */
    public static final String METHOD_CONTACTS_BY_USERNAMES = CONTACTS_DATASOURCE_ID + "<>getContactsByUsername";
    public static final String METHOD_CONTACTS_GUEST_WITH_EMAIL = CONTACTS_DATASOURCE_ID + "<>getGuestWithEmail";




    /**
     * Fields from here to SOCIAL_PROFILES use mixed naming but the same id-plus-"<>" format;
     * Testers repeats METHOD_TESTERS.
     */
    public final static String Testers = CONTACTS_DATASOURCE_ID + "<>getTesters";
    /**
     * Starred is "getStarred" while METHOD_STARRED is "getStarredEObjects"; they are different
     * identifiers.
     */
    public final static String Starred = CONTACTS_DATASOURCE_ID + "<>getStarred";
    /**
     * Duplicates, ContactDuplicates and ContactDuplicatesByLabels resolve to three distinct method
     * names.
     */
    public final static String Duplicates = CONTACTS_DATASOURCE_ID + "<>getDuplicates";
    public final static String METHOD_STARRED = CONTACTS_DATASOURCE_ID + "<>getStarredEObjects";
    public final static String ContactDuplicates = CONTACTS_DATASOURCE_ID + "<>getContactDuplicates";
    public static final String ContactDuplicatesByLabels = CONTACTS_DATASOURCE_ID + "<>getContactDuplicatesByLabels";
    /**
     * The colour fields resolve to short names such as "getBlue", separate from the
     * METHOD_CONTACTS_GROUP_ identifiers like "getGroupGreenContacts".
     */
    public final static String Blue = CONTACTS_DATASOURCE_ID + "<>getBlue";
    public final static String Green = CONTACTS_DATASOURCE_ID + "<>getGreen";
    public final static String Blacklist = CONTACTS_DATASOURCE_ID + "<>getBlacklist";
    public final static String White = CONTACTS_DATASOURCE_ID + "<>getWhite";
    public final static String Orange = CONTACTS_DATASOURCE_ID + "<>getOrange";
    public final static String METHOD_REVIEWS = CONTACTS_DATASOURCE_ID + "<>getReviews";
    /**
     * DOMAIN_PROFILES and SOCIAL_PROFILES carry the prefix even though their names lack METHOD_.
     */
    public final static String DOMAIN_PROFILES = CONTACTS_DATASOURCE_ID + "<>getDomainProfiles";
    public final static String SOCIAL_PROFILES = CONTACTS_DATASOURCE_ID + "<>getSocialProfiles";



    /**
     * Bare label keys with no datasource prefix.
     */
    public final static String LABEL_ACCOUNT_TYPE = "accountType";
    public final static String LABEL_MONTH = "month";
    public final static String LABEL_CONTACT_STATUS = "contactStatus";
    public final static String LABEL_CURRENCY = "currency";

    /**
     * Keys for career fields; each value is a plain string such as "careerName".
     */
    public final static String CURRENT_CAREER_NAME = "careerName";
    public final static String CURRENT_CAREER_SHORTNAME = "careerShortName";
    /**
     * CURRENT_CAREER_CATEOGORY resolves to just "career".
     */
    public final static String CURRENT_CAREER_CATEOGORY = "career";
    /**
     * Values from here through CPV_REQUIRED, plus PDEP and CDEP, share a "number_" prefix, e.g.
     * CURRENT_CAREER_NO_CLIENTS is "number_clients".
     */
    public final static String CURRENT_CAREER_NO_CLIENTS = "number_clients";
    public final static String CURRENT_CAREER_NO_DONWLINE_AGENTS = "number_downlineAgents";
    public final static String CURRENT_CAREER_PCV = "number_PCV";
    public final static String CURRENT_CAREER_PCV_REQUIRED = "number_PCVRequired";
    public final static String CURRENT_CAREER_CPV = "number_CPV";
    public final static String CURRENT_CAREER_CPV_REQUIRED = "number_CPVRequired";
    public final static String CURRENT_CAREER_PDEP = "number_PDEP";
    public final static String CURRENT_CAREER_CDEP = "number_CDEP";
    /**
     * CURRENT_CAREER_COLOR uses "career_" rather than "number_", giving "career_color".
     */
    public final static String CURRENT_CAREER_COLOR = "career_color";


}
