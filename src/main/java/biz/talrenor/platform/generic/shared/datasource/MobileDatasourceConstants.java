package biz.talrenor.platform.generic.shared.datasource;

/**
 * The Class MobileDatasourceConstants.
 */
public class MobileDatasourceConstants {
	
	/** The Constant LABEL_PARENT. */
	public static final String LABEL_PARENT = "parent";
	
	/** The Constant LABEL_BRAND. */
	public static final String LABEL_BRAND = "brand";
	
	/** The Constant LABEL_CATEGORY. */
	public static final String LABEL_CATEGORY = "category";
	
	/** The Constant LABEL_START_DATE. */
	public static final String LABEL_START_DATE = "startDate";
	
	/** The Constant LABEL_END_DATE. */
	public static final String LABEL_END_DATE = "endDate";
	
	/** The Constant LABEL_LATITUDE. */
	public static final String LABEL_LATITUDE = "lat";
	
	/** The Constant LABEL_RADIUS. */
	public static final String LABEL_RADIUS = "radius";
	
	/** The Constant LABEL_LONGITUDE. */
	public static final String LABEL_LONGITUDE = "long";
	
	/** The Constant BRAND_INCENTIVE_MESSAGES. */
	public static final String BRAND_INCENTIVE_MESSAGES = "brandIncentiveMessages";
	
	/** The Constant PLACE_INCENTIVE_MESSAGES. */
	public static final String PLACE_INCENTIVE_MESSAGES = "placeIncentiveMessages";
	
	/** The Constant RESELLER_INCENTIVE_MESSAGES. */
	public static final String RESELLER_INCENTIVE_MESSAGES = "resellerIncentiveMessages";
	
	/** The datasource id that prefixes every query name below. */
	public static String REDCARPET_DATASOURCE_ID = "biz.talrenor.platform.generic.server.mobile.datasources.MobileDatasource";
	
	/** The Constant LEVEL_STATS. */
	public static final String LEVEL_STATS = REDCARPET_DATASOURCE_ID
			+ "<>getLevelStats";
	
	/** The Constant TIPS_ALL. */
	public static final String TIPS_ALL = REDCARPET_DATASOURCE_ID
			+ "<>getAllTips";
	
	/** The Constant TIPS_AVAILABLE. */
	public static final String TIPS_AVAILABLE = REDCARPET_DATASOURCE_ID
			+ "<>getAvailableTips";
	
	/** The Constant TIPS_PRODUCTION. */
	public static final String TIPS_PRODUCTION = REDCARPET_DATASOURCE_ID
			+ "<>getProductionTips";
	
	/** The Constant RUNNING_CAMPAIGNS. */
	public static final String RUNNING_CAMPAIGNS = REDCARPET_DATASOURCE_ID
			+ "<>getRunningCampaigns";
	
	/** The Constant TIPS_ENABLED. */
	public static final String TIPS_ENABLED = REDCARPET_DATASOURCE_ID
			+ "<>getEnabledTips";
	
	/** The Constant TIPS_TESTING. */
	public static final String TIPS_TESTING = REDCARPET_DATASOURCE_ID
			+ "<>getTestingTips";
	
	/** The Constant TIPS_DISABLED. */
	public static final String TIPS_DISABLED = REDCARPET_DATASOURCE_ID
			+ "<>getDisabledTips";
	
	/** The Constant USER_CHAT_ROOMS. */
	public static final String USER_CHAT_ROOMS = REDCARPET_DATASOURCE_ID
			+ "<>getChatRooms";
	
	/** The Constant GET_EVENT_CHATROOM. */
	public static final String GET_EVENT_CHATROOM = REDCARPET_DATASOURCE_ID
			+ "<>getEventChatroom";
	
	/** The Constant GET_PRIVATE_CHATROOM. */
	public static final String GET_PRIVATE_CHATROOM = REDCARPET_DATASOURCE_ID
			+ "<>getPrivateChatroom";
	
	/** The Constant GET_ALL_SUGGESTIONS. */
	public static final String GET_ALL_SUGGESTIONS = REDCARPET_DATASOURCE_ID
			+ "<>getAllSuggestions";
	
	/** The Constant GET_SUGGESTIONS. */
	public static final String GET_SUGGESTIONS = REDCARPET_DATASOURCE_ID
			+ "<>getSuggestions";
	
	/** The Constant MY_TRANSACTIONS. */
	public static final String MY_TRANSACTIONS = REDCARPET_DATASOURCE_ID
			+ "<>getMyTransactions";
	
	/** The Constant MY_INCOME_TRANSACTIONS. */
	public static final String MY_INCOME_TRANSACTIONS = REDCARPET_DATASOURCE_ID
			+ "<>getIncomeTransactions";
	
	/** The Constant MY_OUTGOING_TRANSACTIONS. */
	public static final String MY_OUTGOING_TRANSACTIONS = REDCARPET_DATASOURCE_ID
			+ "<>getOutgoingTransactions";
	
	/** The Constant USER_STATS. */
	public static final String USER_STATS = REDCARPET_DATASOURCE_ID
			+ "<>getUserStats";
	
	/** The Constant USER_FOLLOW_DATA. */
	public static final String USER_FOLLOW_DATA = REDCARPET_DATASOURCE_ID
			+ "<>getUserFollowData";
	
	/** The Constant USER_FOLLOWERS. */
	public static final String USER_FOLLOWERS = REDCARPET_DATASOURCE_ID
			+ "<>getUserFollowers";
	
	/** The Constant USER_FOLLOWING. */
	public static final String USER_FOLLOWING = REDCARPET_DATASOURCE_ID
			+ "<>getFollowedByUser";
	
	/** The Constant SUGGESTION_PEOPLE. */
	public static final String SUGGESTION_PEOPLE = REDCARPET_DATASOURCE_ID
			+ "<>getSuggestionPeople";
	
	/** The Constant ALL_PEOPLE. */
	public static final String ALL_PEOPLE = REDCARPET_DATASOURCE_ID
			+ "<>getAllPeople";
	
	/** The Constant ALL_PEOPLE_CS. */
	public static final String ALL_PEOPLE_CS = REDCARPET_DATASOURCE_ID
			+ "<>getCloudSearchPeople";
	
	/**
	 * Query name for the cloud-search place lookup, built like every name in this class: the
	 * datasource id, then the "<>" separator, then a method name. Here that gives
	 * "biz.talrenor.platform.generic.server.mobile.datasources.MobileDatasource<>getCloudSearchPlaces".
	 * REDCARPET_DATASOURCE_ID is not final, so none of these names is a compile-time constant.
	 * Each one is built once, when this class is initialized, from the id's value at that moment.
	 * Assigning a new id later does not change any name already built. Only code that concatenates
	 * the id itself would see the new value. The part after "<>" is compared as written, so a
	 * change in spelling or case makes a different name.
	 */
	public static final String CLOUDSEARCH_PLACES = REDCARPET_DATASOURCE_ID
			+ "<>getCloudSearchPlaces";
	
	/**
	 * Query name for the cloud-search event lookup. It has the same prefix and separator as
	 * CLOUDSEARCH_PLACES and differs only in the method part, "getCloudSearchEvents". Because this
	 * field is not a compile-time constant, the string is not copied into classes that read it.
	 * Reading it from another class loads and initializes this class first, so the id prefix is
	 * always set by then.
	 */
	public static final String CLOUDSEARCH_EVENTS = REDCARPET_DATASOURCE_ID
			+ "<>getCloudSearchEvents";
	
	/**
	 * Query name for people with a balance, "getPeopleWithBalance" after the shared prefix. No
	 * other constant here uses this method part. Renaming it affects only callers that look up
	 * this exact string.
	 */
	public static final String PEOPLE_WITH_BALANCE = REDCARPET_DATASOURCE_ID
			+ "<>getPeopleWithBalance";
	
	
	/** The Constant PUBLIC_PEOPLE. */
	public static final String PUBLIC_PEOPLE = REDCARPET_DATASOURCE_ID
			+ "<>getPublicPeople";
	
	/** The Constant PEOPLE_PLACES. */
	public static final String PEOPLE_PLACES = REDCARPET_DATASOURCE_ID
			+ "<>getPeoplePlaces";
	
	/** The Constant PEOPLE_BRANDS. */
	public static final String PEOPLE_BRANDS = REDCARPET_DATASOURCE_ID
			+ "<>getPeopleBrands";
	
	/** The Constant BLOCKED_PEOPLE. */
	public static final String BLOCKED_PEOPLE = REDCARPET_DATASOURCE_ID
			+ "<>getBlockedPeople";
	
	/** The Constant PEOPLE_RESELLERS. */
	public static final String PEOPLE_RESELLERS = REDCARPET_DATASOURCE_ID
			+ "<>getPeopleResellers";
	
	/** The Constant PEOPLE_PROFILES. */
	public static final String PEOPLE_PROFILES = REDCARPET_DATASOURCE_ID
			+ "<>getPeopleProfiles";
	
	
	/** The Constant PEOPLE_PROFILES_NEW. */
	public static final String PEOPLE_PROFILES_NEW = REDCARPET_DATASOURCE_ID
			+ "<>getPeopleProfilesNew";
	
	/** The Constant PEOPLE_RANKED_PROFILES. */
	public static final String PEOPLE_RANKED_PROFILES = REDCARPET_DATASOURCE_ID
			+ "<>getRankedProfiles";
	
	/** The Constant PEOPLE_COVERS. */
	public static final String PEOPLE_COVERS = REDCARPET_DATASOURCE_ID
			+ "<>getCloudSearchCovers";
	
	/** The Constant PEOPLE_COVERS_NEW. */
	public static final String PEOPLE_COVERS_NEW = REDCARPET_DATASOURCE_ID
			+ "<>getCloudSearchCoversNew";
	
	/** The Constant SUGGESTED_PEOPLE_TO_FOLLOW. */
	public static final String SUGGESTED_PEOPLE_TO_FOLLOW = REDCARPET_DATASOURCE_ID
			+ "<>getSuggestedPeopleToFollow";
	
	/** The Constant SUGGESTED_PEOPLE_TO_INVITE. */
	public static final String SUGGESTED_PEOPLE_TO_INVITE = REDCARPET_DATASOURCE_ID
			+ "<>getSuggestedPeopleToInvite";
	
	/** The Constant PARTNER_ORDERS. */
	public static final String PARTNER_ORDERS = REDCARPET_DATASOURCE_ID
			+ "<>getPartnerOrders";
	
	/** The Constant GROUP_PEOPLE. */
	public static final String GROUP_PEOPLE = REDCARPET_DATASOURCE_ID
			+ "<>getGroupPeople";
	
	/** The Constant SUSPENDED_PEOPLE. */
	public static final String SUSPENDED_PEOPLE = REDCARPET_DATASOURCE_ID
			+ "<>getSuspendedPeople";
	
	
	/** The Constant ALL_OBJECTS. */
	public static final String ALL_OBJECTS = REDCARPET_DATASOURCE_ID
			+ "<>getAllObjects";
	
	/** The Constant ALL_NOTIFICATIONS. */
	public static final String ALL_NOTIFICATIONS = REDCARPET_DATASOURCE_ID
			+ "<>getAllNotifications";
	
	/** The Constant MY_OBJECTS. */
	public static final String MY_OBJECTS = REDCARPET_DATASOURCE_ID
			+ "<>getMyObjects";
	
	/** The Constant TRASHED_OBJECTS. */
	public static final String TRASHED_OBJECTS = REDCARPET_DATASOURCE_ID
			+ "<>getTrashedEntities";
	
	/** The Constant ALL_OBJECTS_WITH_COUNTER. */
	public static final String ALL_OBJECTS_WITH_COUNTER = REDCARPET_DATASOURCE_ID
			+ "<>getAllObjectsWithCounter";
	
	/** The Constant ALL_PEOPLE_WITH_COUNTER. */
	public static final String ALL_PEOPLE_WITH_COUNTER = REDCARPET_DATASOURCE_ID
			+ "<>getAllPeopleWithCounter";
	
	/** The Constant STARRED_OBJECTS. */
	public static final String STARRED_OBJECTS = REDCARPET_DATASOURCE_ID
			+ "<>getStarredObjects";
	
	/** The Constant SAVED_BY_OBJECTS. */
	public static final String SAVED_BY_OBJECTS = REDCARPET_DATASOURCE_ID
			+ "<>getSavedByObjects";
	
	/** The Constant POST_RATED_BY. */
	public static final String POST_RATED_BY = REDCARPET_DATASOURCE_ID
			+ "<>getPostRatedBy";
	
	/** The Constant LOCATION_EVENTS. */
	public static final String LOCATION_EVENTS = REDCARPET_DATASOURCE_ID
			+ "<>getLocationEvents";
	
	/** The Constant LOCATION_RATINGS. */
	public static final String LOCATION_RATINGS = REDCARPET_DATASOURCE_ID
			+ "<>getLocationRatings";
	
	/** The Constant LOCATION_PAST_EVENTS. */
	public static final String LOCATION_PAST_EVENTS = REDCARPET_DATASOURCE_ID
			+ "<>getLocationPastEvents";
	
	/** The Constant LOCATION_NEXT_EVENTS. */
	public static final String LOCATION_NEXT_EVENTS = REDCARPET_DATASOURCE_ID
			+ "<>getLocationNextEvents";
	
	/** The Constant PROXIMITY_PLACES. */
	public static final String PROXIMITY_PLACES = REDCARPET_DATASOURCE_ID
			+ "<>getProximityPlaces";
	
	/** The Constant USER_VISITED_PLACES. */
	public static final String USER_VISITED_PLACES = REDCARPET_DATASOURCE_ID
			+ "<>getUserVisitedPlaces";
	
	/** The Constant PROXIMITY_EVENTS. */
	public static final String PROXIMITY_EVENTS = REDCARPET_DATASOURCE_ID
			+ "<>getProximityEvents";
	
	/** The Constant EVENT_PARTICIPANTS. */
	public static final String EVENT_PARTICIPANTS = REDCARPET_DATASOURCE_ID
			+ "<>getEventParticipants";
	
	/** The Constant EVENT_RATINGS. */
	public static final String EVENT_RATINGS = REDCARPET_DATASOURCE_ID
			+ "<>getEventRatings";
	
	/** The Constant PAST_EVENTS. */
	public static final String PAST_EVENTS = REDCARPET_DATASOURCE_ID
			+ "<>getPastEvents";
	
	/** The Constant NEXT_EVENTS. */
	public static final String NEXT_EVENTS = REDCARPET_DATASOURCE_ID
			+ "<>getNextEvents";
	
	/** The Constant INTERESTED_EVENTS. */
	public static final String INTERESTED_EVENTS = REDCARPET_DATASOURCE_ID
			+ "<>getInterestedEvents";
	
	/** The Constant GOING_EVENTS. */
	public static final String GOING_EVENTS = REDCARPET_DATASOURCE_ID
			+ "<>getGoingEvents";
	
	/** The Constant USER_NEXT_EVENTS. */
	public static final String USER_NEXT_EVENTS = REDCARPET_DATASOURCE_ID
			+ "<>getUserNextEvents";
	
	/** The Constant USER_ATTENDED_EVENTS. */
	public static final String USER_ATTENDED_EVENTS = REDCARPET_DATASOURCE_ID
			+ "<>getUserAttendedEvents";
	
	/** The Constant PRIVATE_CHAT_MESSAGES. */
	public static final String PRIVATE_CHAT_MESSAGES = REDCARPET_DATASOURCE_ID
			+ "<>getPrivateChatMessages";
	
	/** The Constant PUBLIC_CHAT_MESSAGES. */
	public static final String PUBLIC_CHAT_MESSAGES = REDCARPET_DATASOURCE_ID
			+ "<>getPublicChatMessages";
	
	/** The Constant SHOP_ITEMS. */
	public static final String SHOP_ITEMS = REDCARPET_DATASOURCE_ID
			+ "<>getShopItems";
	
	/** The Constant USER_CLOSET_ALL. */
	public static final String USER_CLOSET_ALL = REDCARPET_DATASOURCE_ID
			+ "<>getUserClosedAll";
	
	/** The Constant USER_CLOSET_USED. */
	public static final String USER_CLOSET_USED = REDCARPET_DATASOURCE_ID
			+ "<>getUserClosedUsed";
	
	/** The Constant USER_CLOSET_NOTUSED. */
	public static final String USER_CLOSET_NOTUSED = REDCARPET_DATASOURCE_ID
			+ "<>getUserClosedNotused";
	
	/** The Constant SIMILAR_PRODUCTS. */
	public static final String SIMILAR_PRODUCTS = REDCARPET_DATASOURCE_ID
			+ "<>getSimilarProducts";
	
	/** The Constant BRAND_CLOSET_ALL. */
	public static final String BRAND_CLOSET_ALL = REDCARPET_DATASOURCE_ID
			+ "<>getBrandItems";
	
	/** The Constant GET_BRAND_BY_NAME. */
	public static final String GET_BRAND_BY_NAME = REDCARPET_DATASOURCE_ID
			+ "<>getBrandByName";
	
	/** The Constant GET_BRAND_BY_NAME2. */
	public static final String GET_BRAND_BY_NAME2 = REDCARPET_DATASOURCE_ID
			+ "<>getBrandByName2";
	
	/** The Constant GET_SHUFFLED_BRANDS. */
	public static final String GET_SHUFFLED_BRANDS = REDCARPET_DATASOURCE_ID
			+ "<>getBrands";
	
	/** The Constant SPONSORED_BRANDS. */
	public static final String SPONSORED_BRANDS = REDCARPET_DATASOURCE_ID
			+ "<>getSponsoredBrands";
	
	/** The Constant SPONSORED_PLACES. */
	public static final String SPONSORED_PLACES = REDCARPET_DATASOURCE_ID
			+ "<>getSponsoredPlaces";
	
	/** The Constant SPONSORED_GOLD. */
	public static final String SPONSORED_GOLD = REDCARPET_DATASOURCE_ID
			+ "<>getSponsorsGold";
	
	/** The Constant SPONSORED_SILVER. */
	public static final String SPONSORED_SILVER = REDCARPET_DATASOURCE_ID
			+ "<>getSponsorsSilver";
	
	/** The Constant SPONSORED_BRONZE. */
	public static final String SPONSORED_BRONZE = REDCARPET_DATASOURCE_ID
			+ "<>getSponsorsBronze";
	
	/** The Constant GET_PHOTO_LIKES. */
	public static final String GET_PHOTO_LIKES = REDCARPET_DATASOURCE_ID
			+ "<>getPhotoLikes";
	
	/** The Constant GET_CLOSET_ITEM_LIKES. */
	public static final String GET_CLOSET_ITEM_LIKES = REDCARPET_DATASOURCE_ID
			+ "<>getClosetItemLikes";
	
	/** The Constant GET_PROFILE_LIKES. */
	public static final String GET_PROFILE_LIKES = REDCARPET_DATASOURCE_ID
			+ "<>getProfileLikes";
	
	/** The Constant MY_NOTIFICATIONS_ALL. */
	public static final String MY_NOTIFICATIONS_ALL = REDCARPET_DATASOURCE_ID
			+ "<>getAllMyNotifications";
	
	/** The Constant MY_NOTIFICATIONS_UNREAD. */
	public static final String MY_NOTIFICATIONS_UNREAD = REDCARPET_DATASOURCE_ID
			+ "<>getUnreadNotifications";
	
	/**
	 * Query name for follow-request notifications, "getFollowRequestsNotifications" after the
	 * shared prefix. This is a separate name from GET_FOLLOW_REQUESTS further down, whose method
	 * part is spelled "getFolllowRequests". The two strings differ, so neither can stand in for
	 * the other. Each caller must keep using the constant it already uses.
	 */
	public static final String MY_NOTIFICATIONS_FOLLOW_REQUESTS = REDCARPET_DATASOURCE_ID
			+ "<>getFollowRequestsNotifications";
	
	
	/** The Constant MY_NOIFICATIONS. */
	public static final String MY_NOIFICATIONS = REDCARPET_DATASOURCE_ID
			+ "<>getMyNotifications";
	
	/** The Constant FILTERED_NOIFICATIONS. */
	public static final String FILTERED_NOIFICATIONS = REDCARPET_DATASOURCE_ID
			+ "<>getFilteredNotifications";
	
	/** The Constant MY_ACTIVITY. */
	public static final String MY_ACTIVITY = REDCARPET_DATASOURCE_ID
			+ "<>getMyActivity";
	
	/** The Constant GET_BY_KEY. */
	public static final String GET_BY_KEY = REDCARPET_DATASOURCE_ID
			+ "<>getByKey";
	
	/** The Constant GET_CONTACT_BY_BEC. */
	public static final String GET_CONTACT_BY_BEC = REDCARPET_DATASOURCE_ID
			+ "<>getContactByBec";
	
	/** The Constant GET_CONTACT_BY_USERNAME. */
	public static final String GET_CONTACT_BY_USERNAME = REDCARPET_DATASOURCE_ID
			+ "<>getContactByUserName";
	
	/** The Constant GET_FOLLOW_REQUESTS. */
	public static final String GET_FOLLOW_REQUESTS = REDCARPET_DATASOURCE_ID
			+ "<>getFolllowRequests";
	
	/** The Constant GET_POST_COMMENTS. */
	public static final String GET_POST_COMMENTS = REDCARPET_DATASOURCE_ID
			+ "<>getPostComments";
	
	/** The Constant GET_PROFILE_COMMENTS. */
	public static final String GET_PROFILE_COMMENTS = REDCARPET_DATASOURCE_ID
			+ "<>getProfileComments";
	
	/** The Constant ALL_BY_KEYS. */
	public static final String ALL_BY_KEYS = REDCARPET_DATASOURCE_ID
			+ "<>getAllByKeys";
	
	/** The Constant GET_GROUP_USERS. */
	public static final String GET_GROUP_USERS = REDCARPET_DATASOURCE_ID
			+ "<>getGroupUsers";
	
	/** The Constant COVERS_ALL. */
	public static final String COVERS_ALL = REDCARPET_DATASOURCE_ID
			+ "<>getCoversAll";
	
	/** The Constant COVERS_RECENTLY_USED. */
	public static final String COVERS_RECENTLY_USED = REDCARPET_DATASOURCE_ID
			+ "<>getCoversRecentlyUsed";
	
	/** The Constant COVERS_BOUGHT. */
	public static final String COVERS_BOUGHT = REDCARPET_DATASOURCE_ID
			+ "<>getCoversBought";
	
	/** The Constant COVERS_AVAILABLE. */
	public static final String COVERS_AVAILABLE = REDCARPET_DATASOURCE_ID
			+ "<>getCoversAvailable";
	
	/** The Constant MANIFESTS_ALL. */
	public static final String MANIFESTS_ALL = REDCARPET_DATASOURCE_ID
			+ "<>getManifestsAll";
	
	/** The Constant MANIFESTS_BOUGHT. */
	public static final String MANIFESTS_BOUGHT = REDCARPET_DATASOURCE_ID
			+ "<>getManifestsBought";
	
	/** The Constant MANIFESTS_AVAILABLE. */
	public static final String MANIFESTS_AVAILABLE = REDCARPET_DATASOURCE_ID
			+ "<>getManifestsAvailable";
	
	/** The Constant TRANSLATE_ENTRIES. */
	public static final String TRANSLATE_ENTRIES = REDCARPET_DATASOURCE_ID
			+ "<>getTranslateEntries";
	
	/** The Constant PRODUCTS. */
	public static final String PRODUCTS = REDCARPET_DATASOURCE_ID
			+ "<>getPartnerProducts";
	
	/** The Constant BRAND_RESELLERS. */
	public static final String BRAND_RESELLERS = REDCARPET_DATASOURCE_ID
			+ "<>getBrandResellers";
	
	/** The Constant TAGGED_ITEM_RESELLERS. */
	public static final String TAGGED_ITEM_RESELLERS = REDCARPET_DATASOURCE_ID
			+ "<>getTaggedItemResellers";
	
	/** The Constant PRODUCT_RCC. */
	public static final String PRODUCT_RCC = REDCARPET_DATASOURCE_ID
			+ "<>getRCCProduct";
	
	/** The Constant PRODUCTS_MEMBERSHIP. */
	public static final String PRODUCTS_MEMBERSHIP = REDCARPET_DATASOURCE_ID
			+ "<>getMembershipProducts";
	
	/** The Constant SUPERALL_PEOPLE_CS. */
	public static final String SUPERALL_PEOPLE_CS = REDCARPET_DATASOURCE_ID
			+ "<>getSuperAllPeople";
}
