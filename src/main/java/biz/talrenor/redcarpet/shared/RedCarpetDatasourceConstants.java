/*
 * Defines the string ids that name datasource queries, each built by joining one fully qualified
 * class name, the separator "<>", and a query name such as getByKey. It also holds a few
 * unprefixed keys and label names. Every field is a static final String made only from literals
 * and other such constants, so Java treats each as a compile-time constant and copies its value
 * into every class that reads it at compile time. Code that compares these ids sees only the text,
 * not the field. A renamed field keeps the same value, while an edited value needs every reader
 * recompiled.
 */
package biz.talrenor.redcarpet.shared;

/**
 * Holds only static final fields and no methods, so it is used by value alone; the default public
 * constructor allows instances, but they carry no state.
 */
public class RedCarpetDatasourceConstants {
    /**
     * This fully qualified class name starts every query id below, so changing it changes all of
     * them at once. For example, GET_BY_KEY becomes
     * "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getByKey".
     */
    public static final String REDCARPET_DATASOURCE_ID = "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource";
    
    /**
     * Each id is the prefix, then "<>", then a query name, and only the part after "<>" tells two
     * ids apart; two constants given the same suffix would hold identical text and could not be
     * told apart by value.
     */
    public static final String GET_BY_KEY = REDCARPET_DATASOURCE_ID + "<>getByKey";
    public static final String ALL_BY_KEYS = REDCARPET_DATASOURCE_ID + "<>getAllByKeys";
    public static final String ALL_OBJECTS = REDCARPET_DATASOURCE_ID + "<>getAllObjects";
    public static final String MY_OBJECTS = REDCARPET_DATASOURCE_ID + "<>getMyObjects";
    public static final String SPONSORED_PLACES = REDCARPET_DATASOURCE_ID + "<>getSponsoredPlaces";
    public static final String SPONSORED_BRANDS = REDCARPET_DATASOURCE_ID + "<>getSponsoredBrands";
    
    /**
     * The proximity ids name queries only; the LABEL_LATITUDE, LABEL_LONGITUDE and LABEL_RADIUS
     * strings further down are separate plain values, and nothing in this class ties the two
     * together.
     */
    public static final String PROXIMITY_PLACES = REDCARPET_DATASOURCE_ID + "<>getProximityPlaces";
    public static final String PROXIMITY_EVENTS = REDCARPET_DATASOURCE_ID + "<>getProximityEvents";
    
    /**
     * The query name after "<>" does not always echo the field name: CLOUDSEARCH_PLACES holds
     * getCloudSearchPlaces, but ALL_PEOPLE_CS holds getCloudSearchPeople and PEOPLE_COVERS holds
     * getCloudSearchCovers. Search by the string when tracing where a query is used.
     */
    public static final String CLOUDSEARCH_PLACES = REDCARPET_DATASOURCE_ID + "<>getCloudSearchPlaces";
    public static final String CLOUDSEARCH_EVENTS = REDCARPET_DATASOURCE_ID + "<>getCloudSearchEvents";
    
    public static final String NEXT_EVENTS = REDCARPET_DATASOURCE_ID + "<>getNextEvents";
    public static final String PAST_EVENTS = REDCARPET_DATASOURCE_ID + "<>getPastEvents";
    
    public static final String LOCATION_NEXT_EVENTS = REDCARPET_DATASOURCE_ID + "<>getLocationNextEvents";
    public static final String LOCATION_PAST_EVENTS = REDCARPET_DATASOURCE_ID + "<>getLocationPastEvents";
    public static final String LOCATION_EVENTS = REDCARPET_DATASOURCE_ID + "<>getLocationEvents";
    public static final String LOCATION_RATINGS = REDCARPET_DATASOURCE_ID + "<>getLocationRatings";
    public static final String EVENT_RATINGS = REDCARPET_DATASOURCE_ID + "<>getEventRatings";
    public static final String EVENT_PARTICIPANTS = REDCARPET_DATASOURCE_ID + "<>getEventParticipants";
    public static final String USER_VISITED_PLACES = REDCARPET_DATASOURCE_ID + "<>getUserVisitedPlaces";
    
    public static final String STARRED_OBJECTS = REDCARPET_DATASOURCE_ID + "<>getStarredObjects";
    /**
     * The stored query name is getTrashedEntities, so a text search using the field name's
     * wording, getTrashedObjects, will not find where this value is handled.
     */
    public static final String TRASHED_OBJECTS = REDCARPET_DATASOURCE_ID + "<>getTrashedEntities";
    
    public static final String USER_NEXT_EVENTS = REDCARPET_DATASOURCE_ID + "<>getUserNextEvents";
    public static final String USER_ATTENDED_EVENTS = REDCARPET_DATASOURCE_ID + "<>getUserAttendedEvents";
    
    public static final String GOING_EVENTS = REDCARPET_DATASOURCE_ID + "<>getGoingEvents";
    public static final String INTERESTED_EVENTS = REDCARPET_DATASOURCE_ID + "<>getInterestedEvents";
    public static final String SAVED_BY_OBJECTS = REDCARPET_DATASOURCE_ID + "<>getSavedByObjects";
    
    public static final String TIPS_ALL = REDCARPET_DATASOURCE_ID + "<>getAllTips";
    public static final String TIPS_AVAILABLE = REDCARPET_DATASOURCE_ID + "<>getAvailableTips";
    public static final String TIPS_ENABLED = REDCARPET_DATASOURCE_ID + "<>getEnabledTips";
    public static final String TIPS_DISABLED = REDCARPET_DATASOURCE_ID + "<>getDisabledTips";
    public static final String TIPS_TESTING = REDCARPET_DATASOURCE_ID + "<>getTestingTips";
    public static final String TIPS_PRODUCTION = REDCARPET_DATASOURCE_ID + "<>getProductionTips";
    public static final String TRANSLATE_ENTRIES = REDCARPET_DATASOURCE_ID + "<>getTranslateEntries";
    
    public static final String SHOP_ITEMS = REDCARPET_DATASOURCE_ID + "<>getShopItems";
    
    public static final String MANIFESTS_ALL = REDCARPET_DATASOURCE_ID + "<>getManifestsAll";
    public static final String MANIFESTS_AVAILABLE = REDCARPET_DATASOURCE_ID + "<>getManifestsAvailable";
    public static final String MANIFESTS_BOUGHT = REDCARPET_DATASOURCE_ID + "<>getManifestsBought";
    
    public static final String COVERS_ALL = REDCARPET_DATASOURCE_ID + "<>getCoversAll";
    public static final String COVERS_AVAILABLE = REDCARPET_DATASOURCE_ID + "<>getCoversAvailable";
    public static final String COVERS_BOUGHT = REDCARPET_DATASOURCE_ID + "<>getCoversBought";
    public static final String COVERS_RECENTLY_USED = REDCARPET_DATASOURCE_ID + "<>getCoversRecentlyUsed";
    
    public static final String GET_CONTACT_BY_USERNAME = REDCARPET_DATASOURCE_ID + "<>getContactByUserName";
    public static final String GET_CONTACT_BY_BEC = REDCARPET_DATASOURCE_ID + "<>getContactByBec";
    public static final String USER_FOLLOW_DATA = REDCARPET_DATASOURCE_ID + "<>getUserFollowData";
    public static final String USER_STATS = REDCARPET_DATASOURCE_ID + "<>getUserStats";
    public static final String MY_TRANSACTIONS = REDCARPET_DATASOURCE_ID + "<>getMyTransactions";
    public static final String USER_FOLLOWERS = REDCARPET_DATASOURCE_ID + "<>getUserFollowers";
    /**
     * USER_FOLLOWING holds getFollowedByUser, worded differently from getUserFollowers on the line
     * before; the two values differ, so swapping the fields would make each caller use the other's
     * id.
     */
    public static final String USER_FOLLOWING = REDCARPET_DATASOURCE_ID + "<>getFollowedByUser";
    public static final String MY_ACTIVITY = REDCARPET_DATASOURCE_ID + "<>getMyActivity";
    /**
     * The three closet ids hold getUserClosedAll, getUserClosedNotused and getUserClosedUsed while
     * the field names say CLOSET; only the stored text takes part in any comparison, so it must
     * stay exactly as written.
     */
    public static final String USER_CLOSET_ALL = REDCARPET_DATASOURCE_ID + "<>getUserClosedAll";
    public static final String USER_CLOSET_NOTUSED = REDCARPET_DATASOURCE_ID + "<>getUserClosedNotused";
    public static final String USER_CLOSET_USED = REDCARPET_DATASOURCE_ID + "<>getUserClosedUsed";
    public static final String MY_OUTGOING_TRANSACTIONS = REDCARPET_DATASOURCE_ID + "<>getOutgoingTransactions";
    public static final String MY_INCOME_TRANSACTIONS = REDCARPET_DATASOURCE_ID + "<>getIncomeTransactions";
    /**
     * Several notification ids sit close together with different values: getMyNotifications here,
     * getAllMyNotifications under MY_NOTIFICATIONS_ALL and getAllNotifications under
     * ALL_NOTIFICATIONS, so pick by value, not by how the field name reads.
     */
    public static final String MY_NOIFICATIONS = REDCARPET_DATASOURCE_ID + "<>getMyNotifications";
 
    public static final String FILTERED_NOIFICATIONS = REDCARPET_DATASOURCE_ID + "<>getFilteredNotifications";
    public static final String ALL_NOTIFICATIONS = REDCARPET_DATASOURCE_ID + "<>getAllNotifications";
    public static final String GET_POST_COMMENTS = REDCARPET_DATASOURCE_ID + "<>getPostComments";
    public static final String GET_PHOTO_LIKES = REDCARPET_DATASOURCE_ID + "<>getPhotoLikes";
    public static final String GET_GROUP_USERS = REDCARPET_DATASOURCE_ID + "<>getGroupUsers";
    /**
     * The stored query name is getFolllowRequests exactly as written, so a search for
     * getFollowRequests will not find it. It is a different id from
     * MY_NOTIFICATIONS_FOLLOW_REQUESTS, which holds getFollowRequestsNotifications.
     */
    public static final String GET_FOLLOW_REQUESTS = REDCARPET_DATASOURCE_ID + "<>getFolllowRequests";
    public static final String GET_SUGGESTIONS = REDCARPET_DATASOURCE_ID + "<>getSuggestions";
    public static final String TAGGED_ITEM_RESELLERS = REDCARPET_DATASOURCE_ID + "<>getTaggedItemResellers";
    public static final String ALL_PEOPLE = REDCARPET_DATASOURCE_ID + "<>getAllPeople";
    public static final String ALL_PEOPLE_CS = REDCARPET_DATASOURCE_ID + "<>getCloudSearchPeople";
    public static final String PUBLIC_PEOPLE = REDCARPET_DATASOURCE_ID + "<>getPublicPeople";
    public static final String SUSPENDED_PEOPLE = REDCARPET_DATASOURCE_ID + "<>getSuspendedPeople";
    public static final String BLOCKED_PEOPLE = REDCARPET_DATASOURCE_ID + "<>getBlockedPeople";
    public static final String ALL_PEOPLE_WITH_COUNTER = REDCARPET_DATASOURCE_ID + "<>getAllPeopleWithCounter";
    public static final String ALL_OBJECTS_WITH_COUNTER = REDCARPET_DATASOURCE_ID + "<>getAllObjectsWithCounter";
    
    public static final String USER_CHAT_ROOMS = REDCARPET_DATASOURCE_ID + "<>getChatRooms";
    public static final String GET_EVENT_CHATROOM = REDCARPET_DATASOURCE_ID + "<>getEventChatroom";
    public static final String GET_PRIVATE_CHATROOM = REDCARPET_DATASOURCE_ID + "<>getPrivateChatroom";
    
    public static final String PRIVATE_CHAT_MESSAGES = REDCARPET_DATASOURCE_ID + "<>getPrivateChatMessages";
    public static final String PUBLIC_CHAT_MESSAGES = REDCARPET_DATASOURCE_ID + "<>getPublicChatMessages";
    
    public static final String SPONSORED_GOLD = REDCARPET_DATASOURCE_ID + "<>getSponsorsGold";
    public static final String SPONSORED_SILVER = REDCARPET_DATASOURCE_ID + "<>getSponsorsSilver";
    public static final String SPONSORED_BRONZE = REDCARPET_DATASOURCE_ID + "<>getSponsorsBronze";
    
    public static final String PRODUCTS = REDCARPET_DATASOURCE_ID + "<>getPartnerProducts";
    public static final String PRODUCTS_MEMBERSHIP = REDCARPET_DATASOURCE_ID + "<>getMembershipProducts";
    public static final String SIMILAR_PRODUCTS = REDCARPET_DATASOURCE_ID + "<>getSimilarProducts";
    public static final String PRODUCT_RCC = REDCARPET_DATASOURCE_ID + "<>getRCCProduct";
    public static final String PARTNER_ORDERS = REDCARPET_DATASOURCE_ID + "<>getPartnerOrders";
    
    public static final String LEVEL_STATS = REDCARPET_DATASOURCE_ID + "<>getLevelStats";
    public static final String GET_BRAND_BY_NAME = REDCARPET_DATASOURCE_ID + "<>getBrandByName";
    /**
     * GET_BRAND_BY_NAME2 differs from GET_BRAND_BY_NAME only by the trailing 2, which is enough to
     * make it a separate id.
     */
    public static final String GET_BRAND_BY_NAME2 = REDCARPET_DATASOURCE_ID + "<>getBrandByName2";
    
    
    public static final String SUGGESTED_PEOPLE_TO_FOLLOW = REDCARPET_DATASOURCE_ID + "<>getSuggestedPeopleToFollow";
    public static final String SUGGESTED_PEOPLE_TO_INVITE = REDCARPET_DATASOURCE_ID + "<>getSuggestedPeopleToInvite";
    
    public static final String RUNNING_CAMPAIGNS = REDCARPET_DATASOURCE_ID + "<>getRunningCampaigns";
    
    public static final String MY_NOTIFICATIONS_ALL = REDCARPET_DATASOURCE_ID + "<>getAllMyNotifications";
    public static final String MY_NOTIFICATIONS_FOLLOW_REQUESTS = REDCARPET_DATASOURCE_ID + "<>getFollowRequestsNotifications";
    public static final String MY_NOTIFICATIONS_UNREAD = REDCARPET_DATASOURCE_ID + "<>getUnreadNotifications";
    
    public static final String SUPERALL_PEOPLE_CS = REDCARPET_DATASOURCE_ID + "<>getSuperAllPeople";
    
    /**
     * Unlike the ids above, these three values have no class-name prefix and no "<>", so none of
     * them can equal any query id in this class.
     */
    public static final String BRAND_INCENTIVE_MESSAGES = "brandIncentiveMessages";
    public static final String PLACE_INCENTIVE_MESSAGES = "placeIncentiveMessages";
    public static final String RESELLER_INCENTIVE_MESSAGES = "resellerIncentiveMessages";
    
    // Labels
    public static final String LABEL_CATEGORY = "category";
    /**
     * Label values are short field names, not query ids, and since none contains "<>" they never
     * equal an id. LABEL_BRAND's "brand" is the same text as RESERVED_DATA_FIELD_BRAND in
     * RedCarpetNotificationConstants.
     */
    public static final String LABEL_PARENT = "parent";
    public static final String LABEL_BRAND = "brand";
    public static final String LABEL_START_DATE = "startDate";
    public static final String LABEL_END_DATE = "endDate";
    /**
     * Latitude and longitude use the short forms "lat" and "long"; any lookup by these labels
     * matches exact text, so a key written as "latitude" or "lng" would not match.
     */
    public static final String LABEL_LATITUDE = "lat";
    public static final String LABEL_LONGITUDE = "long";
    public static final String LABEL_RADIUS = "radius";
    
    /**
     * Query ids resume here in the same prefix-plus-"<>" form; where a field sits in the class has
     * no effect, since each one stands alone.
     */
    public static final String BRAND_RESELLERS = REDCARPET_DATASOURCE_ID + "<>getBrandResellers";
    public static final String GROUP_PEOPLE = REDCARPET_DATASOURCE_ID + "<>getGroupPeople";
    
    public static final String SUGGESTION_PEOPLE = REDCARPET_DATASOURCE_ID + "<>getSuggestionPeople";
    
    public static final String PEOPLE_BRANDS = REDCARPET_DATASOURCE_ID + "<>getPeopleBrands";
    public static final String PEOPLE_RESELLERS = REDCARPET_DATASOURCE_ID + "<>getPeopleResellers";
    public static final String PEOPLE_PROFILES = REDCARPET_DATASOURCE_ID + "<>getPeopleProfiles";
    public static final String PEOPLE_PROFILES_NEW = REDCARPET_DATASOURCE_ID + "<>getPeopleProfilesNew";
    public static final String PEOPLE_RANKED_PROFILES = REDCARPET_DATASOURCE_ID + "<>getRankedProfiles";
    public static final String PEOPLE_SUSPENDED_PROFILES = REDCARPET_DATASOURCE_ID + "<>getSuspendedProfiles";
    public static final String PEOPLE_COVERS = REDCARPET_DATASOURCE_ID + "<>getCloudSearchCovers";
    public static final String PEOPLE_COVERS_NEW = REDCARPET_DATASOURCE_ID + "<>getCloudSearchCoversNew";
    public static final String PEOPLE_WITH_BALANCE = REDCARPET_DATASOURCE_ID + "<>getPeopleWithBalance";
    public static final String PEOPLE_PLACES = REDCARPET_DATASOURCE_ID + "<>getPeoplePlaces";
    
    public static final String GET_ALL_SUGGESTIONS = REDCARPET_DATASOURCE_ID + "<>getAllSuggestions";
    
    /**
     * The word shuffled appears only in the field name; the id text is the plain getBrands.
     */
    public static final String GET_SHUFFLED_BRANDS = REDCARPET_DATASOURCE_ID + "<>getBrands";
    public static final String GET_PROFILE_LIKES = REDCARPET_DATASOURCE_ID + "<>getProfileLikes";
    public static final String GET_CLOSET_ITEM_LIKES = REDCARPET_DATASOURCE_ID + "<>getClosetItemLikes";
    public static final String GET_PROFILE_COMMENTS = REDCARPET_DATASOURCE_ID + "<>getProfileComments";
    
    /**
     * BRAND_CLOSET_ALL holds getBrandItems, with no "Closet" in the stored text; like the other
     * prefixed ids it is the class name, "<>" and this suffix.
     */
    public static final String BRAND_CLOSET_ALL = REDCARPET_DATASOURCE_ID + "<>getBrandItems";
    
    
}
