/*
 * Holds the fixed strings that label notification objects: one object type, several subtypes,
 * statuses, actions, and the key names used for extra notification data. All are compile-time
 * String constants, so their values are copied into reading classes and comparisons see only the
 * text.
 */
package biz.talrenor.redcarpet.shared;

public class RedCarpetNotificationConstants {
    // Object types
    public static final String TYPE_ACTIVITY = "Activity";

    // Object subtypes
    public static final String SUBTYPE_COMMENT = "Comment";
    /**
     * Some subtype values repeat action values: "Follow" is both SUBTYPE_FOLLOW and ACTION_FOLLOW.
     * A stored value alone therefore does not show which set it came from, and the field it was
     * read from decides.
     */
    public static final String SUBTYPE_CONTACT = "Contact";
    public static final String SUBTYPE_COVER = "Cover";
    public static final String SUBTYPE_OUTFIT = "Outfit";
    public static final String SUBTYPE_FEEDBACK = "Feedback";
    public static final String SUBTYPE_HTML = "Html";
    public static final String SUBTYPE_FOLLOW = "Follow";
    public static final String SUBTYPE_CLOSET_ITEM = "ClosetItem";
    public static final String SUBTYPE_PHOTOS = "Photos";
    public static final String SUBTYPE_RATE_APP = "RateApp";
    public static final String SUBTYPE_RATE_BRAND = "RateBrand";
    public static final String SUBTYPE_PROFILE_COMMENT = "ProfileComment"; 
    
    // Object statuses
    public static final String STATUS_NEW = "New";
    /**
     * STATUS_DECLINED and ACTION_DECLINED both hold "Declined", so an equality test against either
     * constant accepts the same text.
     */
    public static final String STATUS_DONE = "Done";
    public static final String STATUS_HAS_REPLY = "HasReply";
    public static final String STATUS_DECLINED = "Declined";
    public static final String STATUS_BANNED = "Banned";
    public static final String STATUS_APPROVED = "Approved";
    public static final String STATUS_PUBLIC = "Public";
    public static final String STATUS_CANCELED = "Canceled";
    
    // Object actions
    public static final String ACTION_REQUEST = "Request";
    public static final String ACTION_RESPONSE = "Response";
    public static final String ACTION_ACCEPTED = "Accepted";
    public static final String ACTION_DECLINED = "Declined";
    public static final String ACTION_POSTPONED = "Postponed";
    public static final String ACTION_CHANGE = "Change";
    public static final String ACTION_REMOVE = "Remove";
    public static final String ACTION_LIKE = "Like";
    public static final String ACTION_FOLLOW = "Follow";
    public static final String ACTION_UNLIKE = "Unlike";
    public static final String ACTION_UNFOLLOW = "Unfollow";
    /**
     * These two action values contain a space, so they must be matched as whole strings.
     */
    public static final String ACTION_COVER_BOUGHT = "Cover Bought";
    public static final String ACTION_MANIFEST_BOUGHT = "Manifest Bought";
    
    // Notification data field names
    public static final String RESERVED_DATA_FIELD_PARENT_COMMENT = "parentComment";
    /**
     * Data field names are short keys whose wording can differ from the constant name, as
     * RESERVED_DATA_FIELD_PHOTO_CONTACT_KEY holding "photoCKey" shows. Use the constant rather
     * than retyping the key.
     */
    public static final String RESERVED_DATA_FIELD_PHOTO_OWNER = "photoOwner";
    public static final String RESERVED_DATA_FIELD_PHOTO_CONTACT_KEY = "photoCKey";
    public static final String RESERVED_DATA_FIELD_PHOTO_CONTACT_NAME = "photoOwnerName";
    
    public static final String RESERVED_DATA_FIELD_LOCATION_NAME = "locName";
    public static final String RESERVED_DATA_FIELD_LOCATION_KEY = "locKey";
    public static final String RESERVED_DATA_FIELD_EVENT_NAME = "evName";
    public static final String RESERVED_DATA_FIELD_EVENT_KEY = "evKey";
    public static final String RESERVED_DATA_FIELD_FLAG_OTHERS = "flagOthers";
    
    public static final String RESERVED_DATA_FIELD_ITEM_NAME = "itemName";
    public static final String RESERVED_DATA_FIELD_ITEM_IMAGE_LINK = "itemImageLink";
    public static final String RESERVED_DATA_FIELD_ITEM_CATEGORY = "itemCategory";
    public static final String RESERVED_DATA_FIELD_ITEM_THUMBNAIL_IMAGE_LINK = "itemThumbnailImageLink";
    
    public static final String RESERVED_DATA_FIELD_POST_TITLE = "postTitle";
    public static final String RESERVED_DATA_FIELD_POST_IMAGE_LINK = "postImageLink";
    public static final String RESERVED_DATA_FIELD_POST_THUMBNAIL_IMAGE_LINK = "postThumbnailImageLink";
    
    /**
     * "brand" is also the value of LABEL_BRAND in RedCarpetDatasourceConstants, so the same text
     * serves both as a label and as a notification data key.
     */
    public static final String RESERVED_DATA_FIELD_BRAND = "brand";
}
