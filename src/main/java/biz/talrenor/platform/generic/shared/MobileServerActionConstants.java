/*
 * String identifiers for operations, each naming one action, mixed with parameter names (PARAM_)
 * and fixed parameter values (VALUE_) that sit next to related actions. The class holds no state
 * or methods. Many values do not follow their constant names; for example, an UPDATE_ constant may
 * hold a string beginning with "set". Any matching therefore depends on the string, and a search
 * by constant name can miss a use that compares the raw string.
 */
package biz.talrenor.platform.generic.shared;

public class MobileServerActionConstants {
    public static final String CLEAR_NOTIFICATIONS = "clearNotifications";
    public static final String HIDE_POST = "hidePost";
    public static final String HIDE_POSTS = "hidePosts";
    public static final String REMOVE_FOLLOWER = "removeFollower";

    public static final String PARAM_HIDE_ALL = "hideAll";

    /**
     * The string is "updateUserStatus", without the word chat that the constant name carries.
     */
    public static final String UPDATE_USER_CHAT_STATUS = "updateUserStatus";
    public static final String BAN_USER = "banUser";
    public static final String SUSPEND_ACCOUNT = "suspendAccount";
    public static final String SEND_APP_STATUS = "sendAppStatus";
    public static final String CLEAR_CHAT_MESSAGES = "clearChatMessages";
    public static final String REMOVE_MESSAGE_FROM_CHAT = "removeMessageFromChat";
    public static final String MARK_CHATROOM_AS_READ = "markChatRoomAsRead";
    public static final String SCAN_IMAGE = "scanImage";
    public static final String UPDATE_COVER_PHOTO_LINKS = "updateCoverPhotoLinks";

    public static final String USE_COVER = "useCover";

    public static final String FOLLOW_USER = "followUser";
    public static final String BLOCK_USER = "blockUser";

    /**
     * The three VALUE_ strings below are lowercase, so the notification constant "Follow" does not
     * equal VALUE_FOLLOW.
     */
    public static final String UPDATE_FOLLOW_RESPONSE = "followResponse";
    public static final String VALUE_FOLLOW = "follow";
    public static final String VALUE_UNFOLLOW = "unfollow";
    public static final String VALUE_CANCEL = "cancel";

    /**
     * The value is "sharePost"; the suffix in the constant name is not part of the string.
     */
    public static final String SHARE_POST_ON_RC = "sharePost";

    public static final String PING_USER_APP = "pingUserApp";

    public static final String INVITE_CONTACT = "inviteContact";
    public static final String UPDATE_PROFILE_DATA = "updateProfileData";
    public static final String SEND_HTML_NOTIF = "sendHtmlNotif";

    public static final String CHAT_REGISTRATION = "chatRegistration";
    public static final String CHECK_USER_EVENT_PARTICIPATION = "checkUserEventParticipation";
    /**
     * Interest values mix styles: "interested" and "going" are single words, while the negative
     * one uses an underscore, "not_interested".
     */
    public static final String SET_USER_EVENT_INTEREST ="setUserEventInterest";
    public static final String VALUE_TYPE_INTERESTED ="interested";
    public static final String VALUE_TYPE_GOING ="going";
    public static final String VALUE_TYPE_NOT_INTERESTED ="not_interested";

    public static final String PARAM_EVENT_KEY = "eventKey";
    public static final String RATE_POST = "ratePost";
    public static final String GIVE_FEEDBACK_ON_POST = "giveFeedbackOnPost";

    /**
     * These names cross over: UPDATE_SPOTLIGHT_STATUS holds "setSpotlightStatus", while
     * UPDATE_CONTACT_SPOTLIGHT_STATUS holds "updateSpotlightStatus", so the two must not be
     * swapped.
     */
    public static final String UPDATE_SPOTLIGHT_STATUS = "setSpotlightStatus";
    public static final String UPDATE_CONTACT_SPOTLIGHT_STATUS = "updateSpotlightStatus";

    /**
     * UPDATE_APPROPRIATE_STATUS and CHANGE_APPROPRIATE_STATUS hold different strings,
     * "setAppropriateStatus" and "changeAppropriateStatus", and are not interchangeable.
     */
    public static final String UPDATE_APPROPRIATE_STATUS = "setAppropriateStatus";

    public static final String SET_ROLE_FOR_CONTACT = "setRoleForContact";

    public static final String SYNC_PRODUCTS = "syncProducts";
    public static final String SYNC_TRANSLATION = "syncTranslation";

    /**
     * The string starts with "get", although the constant says READ.
     */
    public static final String READ_DRIVE_TEMPLATE = "getDriveHtmlContent";

    public static final String SYNC_SHIPPING = "syncShipping";
    public static final String UPDATE_CLOSET_ITEM_SAVED_STATUS = "updateClosetItemSavedStatus";

    public static final String BUY_MANIFEST = "buyManifest";
    public static final String BUY_COVER = "buyCover";

    public static final String CHANGE_APPROPRIATE_STATUS = "changeAppropriateStatus";
    public static final String SET_SPONSORED_LEVEL = "setSponsoredLevel";
    public static final String ASSIGN_USER_TO_BRAND = "assignUserToBrand";
    public static final String ASSIGN_USER_TO_RESELLER = "assignUserToReseller";
    public static final String ASSIGN_USER_TO_LOCATION = "assignUserToLocation";
    public static final String REMOVE_TAG = "removeTag";

    public static final String READ_ORDER_AMOUNTS = "readOrderAmounts";
    public static final String SYNC_USER_PRIVATE_CONTACTS = "syncUserPrivateContacts";
    public static final String FINALIZE_ORDER = "finalizeOrder";
    public static final String CANCEL_ORDER = "cancelOrder";
    public static final String PARAM_SYNC = "sync";

    public static final String READ_TRANSLATION = "readTranslation";
    public static final String READ_SETTINGS = "readSettings";
    public static final String PING_LOCATION = "pingLocation";
    public static final String PING_SERVER = "pingServer";
    /**
     * The four account strings drop the SEND prefix; for example, SEND_ACCOUNT_DEMOTION is
     * "accountDemotion".
     */
    public static final String SEND_ACCOUNT_DEMOTION = "accountDemotion";
    public static final String SEND_ACCOUNT_PROMOTION = "accountPromotion";
    public static final String SEND_ACCOUNT_REQUIREMENTS_NEEDED = "accountRequirementsNeeded";
    public static final String SEND_ACCOUNT_REQUIREMENT_MET = "accountRequirementMet";
    public static final String PARAM_SUBSCRIPTION_TYPE = "subscriptionType";
    public static final String PARAM_PRICE_PER_RCC = "pricePerRCC";
    public static final String UPDATE_SET_USER_BALANCE = "setUserBalance";
    public static final String BALANCE_OPERATION = "balanceOperation";
    public static final String READ_VAT = "readVAT";
    public static final String PARAM_VIES = "vies";
    /**
     * PARAM_RCC_DISCOUNT is the key "maxDiscount", which does not contain RCC.
     */
    public static final String PARAM_RCC_DISCOUNT = "maxDiscount";
    public static final String CHECK_PRODUCT_AVAILABILITY = "checkProductAvailability";

    public static final String ADD_BONUS = "addBonus";
}
