/*
 * Holds string constants for push messages: type names, payload parameter names, and a channel
 * name, with no methods or state.
 */
package biz.talrenor.redcarpet.shared.messaging;

public class RedCarpetFcmConstants {
	/*TYPES*/ 
	public static final String TYPE_NOTIFICATION = "notification";
	public static final String TYPE_CHAT_MESSAGE_PUBLIC= "chatMsgPublic";
	public static final String TYPE_CHAT_MESSAGE_PRIVATE= "chatMsgPrivate";
	public static final String TYPE_PING_USER = "pingUser";
	public static final String TYPE_COMMENT= "comment";
	public static final String TYPE_POST_STAR= "postStar";
    public static final String TYPE_USER_FOLLOW= "userFollow";


	public static final String PARAM_MESSAGE_POST_KEY = "postKey";
	/**
	 * The value "postEventKey" differs from RedCarpetServerActionConstants.PARAM_EVENT_KEY
	 * ("eventKey"), so the two keys are not interchangeable.
	 */
	public static final String PARAM_MESSAGE_EVENT_KEY = "postEventKey";
	public static final String PARAM_MESSAGE_EVENT_NAME = "postEventName";
	public static final String CHANNEL_NAME = "RedCarpet-Main";
}
