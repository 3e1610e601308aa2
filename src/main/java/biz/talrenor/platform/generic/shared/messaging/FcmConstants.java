/*
 * Shared string constants for Firebase messaging. They give the servlet path and the request
 * parameters for registering or unregistering a device token. They also give the keys of the
 * data-message entries that FcmModelUtils builds and reads, and the values carried in the type
 * entry.
 */
package biz.talrenor.platform.generic.shared.messaging;

public class FcmConstants {
	/**
	 * Servlet path for FCM requests, kept here so every user of the path refers to one value.
	 */
	public static final String FCM_SERVLET_PATH = "/fcm";

	/**
	 * Session attribute name for the stored FCM token, as opposed to the request parameter names
	 * that follow.
	 */
	public final static String SESSION_PARAM_TOKEN = "fcmToken";
	public final static String PARAM_REG_ID = "regId";
	public final static String PARAM_CHANNEL = "channel";
	public final static String PARAM_OPERATION = "operation";
	public final static String PARAM_ACCOUNT_ID = "accountId";

	/**
	 * Accepted values for the operation parameter.
	 */
	public final static String OPERATION_REGISTER = "register";
	public final static String OPERATION_UNREGISTER = "unregister";

	/**
	 * Keys of data-message entries; FcmModelUtils writes type, entityKey and entityName under
	 * these names and reads value for chat messages, so sender and receiver must agree on them.
	 */
	public final static String PARAM_MESSAGE_TYPE = "type";
	public final static String PARAM_MESSAGE_USER_NAME = "username";
	public final static String PARAM_MESSAGE_USER_DISPLAY_NAME = "userDisplayName";
	public final static String PARAM_MESSAGE_USER_CONTACT_KEY = "userContactKey";
	public final static String PARAM_MESSAGE_VALUE = "value";
	public final static String PARAM_MESSAGE_ENTITY_KEY = "entityKey";
	public final static String PARAM_MESSAGE_ENTITY_NAME = "entityName";
	public final static String PARAM_MESSAGE_ENTITY_CLASS = "entityClass";
	public final static String PARAM_MESSAGE_EVENT_KEY = "postEventKey";
	public final static String PARAM_MESSAGE_EVENT_NAME = "postEventName";
	public final static String PARAM_MESSAGE_SHARED_TYPE = "sharedType";
	public final static String PARAM_MESSAGE_TARGET_USER_NAME = "targetUsername";
	public final static String PARAM_MESSAGE_POST_KEY = "postKey";
	public final static String PARAM_MESSAGE_ACTION_DETAILS = "actionDetails";

	/**
	 * Keys describing the user who caused the message; the FcmModelUtils readers copy them into
	 * the notification under from-prefixed names.
	 */
	public final static String PARAM_MESSAGE_INITIATOR = "initiator";
	public final static String PARAM_MESSAGE_INITIATOR_NAME = "initiatorName";
	public final static String PARAM_MESSAGE_INITIATOR_IMAGE_LINK = "initiatorImageURL";
	public final static String PARAM_MESSAGE_INITIATOR_CONTACT_KEY = "initiatorCKey";
	public final static String PARAM_MESSAGE_INITIATOR_NICKNAME = "initiatorNickname";
	public final static String PARAM_MESSAGE_INITIATOR_USE_NICKNAME = "initiatorUseNickname";

	/**
	 * Values of the type entry; notificationToData always writes TYPE_NOTIFICATION, while
	 * chatMessageToNotification copies whatever type the data carries.
	 */
	public final static String TYPE_NOTIFICATION = "notification";
	public final static String TYPE_USER_FOLLOW = "userFollow";
	public final static String TYPE_CHAT_MESSAGE_PRIVATE = "chatMsgPrivate";
	public final static String TYPE_CHAT_MESSAGE_PUBLIC = "chatMsgPublic";
	public final static String TYPE_PING_USER = "pingUser";
	public final static String TYPE_COMMENT = "comment";
	public final static String TYPE_POST_STAR = "postStar";
	public final static String TYPE_UPDATE = "update";

	/**
	 * Names for marking one notification, or all of them, as read.
	 */
	public final static String MARK_NOTIF_AS_READ = "markNotifAsRead";
	public final static String MARK_ALL_NOTIFS_AS_READ = "markAllNotifsAsRead";
}
