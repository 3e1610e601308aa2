/*
 * Holds string keys for server actions, for some request parameters and for a few fixed parameter
 * values, as public static final fields grouped under block comments. The class has no methods and
 * no mutable state, so it only supplies values to other code. Each String field set from a literal
 * is a compile-time constant that javac copies into every class that reads it, so a changed value
 * takes effect only after those classes are recompiled. Comparisons see the string, not the field
 * name.
 */
package biz.talrenor.redcarpet.shared;

public class RedCarpetServerActionConstants {
	/*GENERAL*/
	public static final String READ_SETTINGS = "readSettings";
	public static final String READ_TRANSLATION = "readTranslation";
	public static final String SYNC_TRANSLATION = "syncTranslation";
	public static final String REMOVE_FOLLOWER  = "removeFollower";
	public static final String PING_USER_APP = "pingUserApp";
	public static final String UPDATE_COVER_PHOTO_LINKS = "updateCoverPhotoLinks";
	public static final String READ_PHOTO_INFO = "readPhotoInfo";
	/*CHAT*/
	public static final String CHAT_REGISTRATION = "chatRegistration";
	/**
	 * The value is "updateUserStatus", without the "Chat" in the field name, so code matching the
	 * string must use exactly that text.
	 */
	public static final String UPDATE_USER_CHAT_STATUS = "updateUserStatus";
	public static final String MARK_CHATROOM_AS_READ = "markChatRoomAsRead";
	/*USERS*/ 
	public static final String BAN_USER = "banUser";
	public static final String BLOCK_USER = "blockUser";
	public static final String SUSPEND_ACCOUNT = "suspendAccount";
	public static final String UPDATE_APPROPRIATE_STATUS = "setAppropriateStatus";
	public static final String FOLLOW_USER= "followUser";
	public static final String READ_VAT = "readVAT";
	/**
	 * The field starts with UPDATE_ but the value is "setUserBalance"; here, as elsewhere in this
	 * class, the field prefix and the verb in the value need not agree.
	 */
	public static final String UPDATE_SET_USER_BALANCE = "setUserBalance";
	/*NOTIFICATIONS*/
	public static final String MARK_ALL_NOTIFS_AS_READ = "markAllNotifsAsRead";
	public static final String MARK_NOTIF_AS_READ = "markNotifAsRead";
	/*COVERS*/
	public static final String BUY_COVER = "buyCover";
	public static final String USE_COVER = "useCover";
	public static final String UPDATE_CLOSET_ITEM_SAVED_STATUS = "updateClosetItemSavedStatus";
	/*EVENTS*/
	public static final String CHECK_USER_EVENT_PARTICIPATION = "checkUserEventParticipation";
	public static final String SET_USER_EVENT_INTEREST = "setUserEventInterest";
	/**
	 * This field and UPDATE_SPOTLIGHT_STATUS look alike but hold different strings,
	 * "updateSpotlightStatus" and "setSpotlightStatus", so swapping them changes the action named.
	 */
	public static final String UPDATE_CONTACT_SPOTLIGHT_STATUS ="updateSpotlightStatus";
	public static final String BUY_MANIFEST = "buyManifest";
	public static final String UPDATE_SPOTLIGHT_STATUS  = "setSpotlightStatus";
	/*SHARE POSTS*/
	public static final String SHARE_POST_ON_RC = "sharePost";
	/*CONTACTS*/
	public static final String INVITE_CONTACT = "inviteContact";
	public static final String SET_ROLE_FOR_CONTACT = "setRoleForContact";
	/*ORDERS */
	public static final String READ_ORDER_AMOUNTS = "readOrderAmounts";
	/*SYNC*/
	public static final String SYNC_PRODUCTS = "syncProducts";
	public static final String SYNC_SHIPPING = "syncShipping";
	/*GEOLOCATION*/
	public static final String PING_LOCATION = "pingLocation";
	/*PAYMENT ACTIONS*/
	public static final String BALANCE_OPERATION = "balanceOperation";
	public static final String SET_SPONSORED_LEVEL = "setSponsoredLevel";
	public static final String UPDATE_FOLLOW_RESPONSE = "followResponse";
	public static final String ASSIGN_USER_TO_BRAND = "assignUserToBrand";
	public static final String ASSIGN_USER_TO_RESELLER = "assignUserToReseller";
	public static final String ASSIGN_USER_TO_LOCATION = "assignUserToLocation";
	public static final String CANCEL_ORDER = "cancelOrder";
	public static final String FINALIZE_ORDER = "finalizeOrder";
	public static final String CHECK_PRODUCT_AVAILABILITY = "checkProductAvailability";
	public static final String SEND_APP_STATUS = "sendAppStatus";
	/*POSTS*/
	public static final String CHANGE_APPROPRIATE_STATUS = "changeAppropriateStatus";
	public static final String HIDE_POSTS = "hidePosts";
	/**
	 * HIDE_POSTS and HIDE_POST differ only by a trailing "s" in both field and value, so mistyping
	 * one still compiles and silently names the other action.
	 */
	public static final String HIDE_POST = "hidePost";
	public static final String PARAM_HIDE_ALL = "hideAll";
	/*ACCOUNTS */
	public static final String PARAM_SUBSCRIPTION_TYPE = "subscriptionType";
	public static final String GIVE_FEEDBACK_ON_POST = "giveFeedbackOnPost";
	public static final String SCAN_IMAGE = "scanImage";
	/*DRIVE */
	public static final String READ_DRIVE_TEMPLATE = "getDriveHtmlContent";
	/*STATIC VALUES*/
	public static final String VALUE_TYPE_GOING = "going";
	/**
	 * With VALUE_TYPE_GOING and VALUE_TYPE_NOT_INTERESTED this makes three lowercase values;
	 * String.equals is case-sensitive, and "not_interested" uses an underscore rather than
	 * camelCase.
	 */
	public static final String VALUE_TYPE_INTERESTED ="interested";
	public static final String VALUE_TYPE_NOT_INTERESTED = "not_interested";
	public static final String VALUE_CANCEL = "cancel";
	public static final String VALUE_FOLLOW = "follow";
	public static final String VALUE_UNFOLLOW = "unfollow";
	
	/*PARAMETERS STRINGS*/
	public static final String PARAM_EVENT_KEY = "eventKey";
	public static final String PARAM_VIES = "vies";


	
	/*ACCOUNT STATUS*/
	public static final String ADD_BONUS = "addBonus";
	public static final String SEND_ACCOUNT_PROMOTION = "accountPromotion";
	public static final String SEND_ACCOUNT_DEMOTION = "accountDemotion";
	public static final String SEND_ACCOUNT_REQUIREMENTS_NEEDED = "accountRequirementsNeeded";
	public static final String SEND_ACCOUNT_REQUIREMENT_MET = "accountRequirementMet";
	public static final String SYNC_USER_PRIVATE_CONTACTS = "syncUserPrivateContacts";
	public static final String UPDATE_PROFILE_DATA = "updateProfileData";
	public static final String SEND_HTML_NOTIF = "sendHtmlNotif";
	 
	/**
	 * Declared as Object, not String, so it is not a compile-time String constant: it cannot be a
	 * switch case label, and passing it where a String is required needs a cast, though equals
	 * still matches "sync".
	 */
	public static final Object PARAM_SYNC = "sync";
	
	/*PARAMETERS FOR QUERIES*/
	public static final String PARAM_PRICE_PER_RCC = "pricePerRCC";
	public static final String PARAM_RCC_DISCOUNT = "maxDiscount";

	
}
