/*
 * Converts notifications to and from the flat string map carried by a Firebase data message.
 * notificationToData flattens a notification, plus optional sender and recipient contacts, into
 * string entries. dataToNotification reads the same keys back into a new notification.
 * chatMessageToNotification reads the smaller set of keys that a chat message uses. Sender details
 * travel under the initiator keys from FcmConstants and come back as from-prefixed reserved-map
 * entries.
 */
package biz.talrenor.platform.generic.shared.messaging;

import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ENotificationModel;

import java.util.HashMap;
import java.util.Map;

public class FcmModelUtils {

	/**
	 * Initiator and recipient may be null and are then left out, but notification must not be null
	 * because its getters are called unconditionally.
	 */
	public static Map<String, String> notificationToData(EContactModel initiator, EContactModel recipient, ENotificationModel notification) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(FcmConstants.PARAM_MESSAGE_TYPE, FcmConstants.TYPE_NOTIFICATION);

		if (initiator != null) {
			params.put(FcmConstants.PARAM_MESSAGE_INITIATOR, initiator.readUsername());
			params.put(FcmConstants.PARAM_MESSAGE_INITIATOR_NAME, initiator.getName());
			params.put(FcmConstants.PARAM_MESSAGE_INITIATOR_IMAGE_LINK, initiator.getThumbnailOrImage());
			params.put(FcmConstants.PARAM_MESSAGE_INITIATOR_CONTACT_KEY, initiator.getKey());
			params.put(FcmConstants.PARAM_MESSAGE_INITIATOR_NICKNAME, initiator.readNickname());
			// Stored as the text true or false; a missing pref_useNickname entry gives the default
			// false passed to toBoolean.
			params.put(FcmConstants.PARAM_MESSAGE_INITIATOR_USE_NICKNAME, "" + ParserUtils.toBoolean(initiator.getCustomDataMap().get("pref_useNickname"), false));
		}

		if (recipient != null) {
			// These recipient keys have no FcmConstants entries, and no method in this class reads
			// them back by name.
			params.put("toCKey", recipient.getKey());
			params.put("toNickname", recipient.readNickname());
			params.put("toImLink", recipient.getThumbnailOrImage());
			params.put("toUser", recipient.readUsername());
		}

		// all notification properties
		if (notification.getValue() != null) {
			// Written only when present, as decimal text such as 2.5; both readers parse it back
			// with a default of 0.
			params.put("float1", "" + notification.getValue());
		}
		if (!Utils.isEmpty(notification.getValueType())) {
			params.put("string25", notification.getValueType());
		}
		params.put(FcmConstants.PARAM_MESSAGE_ENTITY_KEY, notification.getKey());
		params.put(FcmConstants.PARAM_MESSAGE_ENTITY_NAME, ENotificationModel.class.getName());
		if (notification.getMasterKey() != null) {
			params.put("key1", notification.getMasterKey());
		}
		if (notification.getSlaveKey() != null) {
			params.put("key2", notification.getSlaveKey());
		}
		if (notification.getAction() != null) {
			params.put("string15", notification.getAction());
		}
		// Statuses travel as one comma-joined string, which dataToNotification splits again.
		params.put("statuses", Utils.createCommaString(notification.getStatuses()));
		// These three are put even when null, which HashMap accepts.
		params.put("string1", notification.getNotificationType());
		params.put("string16", notification.getNotificationSubtype());
		params.put("string13", notification.getMessage());
		// Reserved entries go in last, so one whose key matches an entry written above replaces
		// it; empty values are skipped so they cannot blank out those entries.
		for (Map.Entry<String, String> entry : notification.getReservedDataMap().entrySet()) {
			if (!Utils.isEmpty(entry.getValue())) {
				params.put(entry.getKey(), entry.getValue());
			}
		}

		return params;
	}

	/**
	 * Rebuilds a notification from a map produced by notificationToData: the whole map is handed
	 * to addToReservedMap first, then each known key is set on its own field.
	 */
	public static ENotificationModel dataToNotification(Map<String, String> data) {
		ENotificationModel model = new ENotificationModel();
		// add all
		model.addToReservedMap(data);
		// set specific ones
		String valueStr = data.get("float1");
		if (valueStr != null) {
			model.setValue(ParserUtils.toDouble(valueStr, 0d));
		}
		model.setValueType(data.get("string25"));
		model.setKey(data.get(FcmConstants.PARAM_MESSAGE_ENTITY_KEY));
		model.setMasterKey(data.get("key1"));
		model.setSlaveKey(data.get("key2"));
		model.setAction(data.get("string15"));
		model.setStatuses(Utils.convertStringToStringList(data.get("statuses"), ", "));
		model.setNotificationType(data.get("string1"));
		model.setNotificationSubtype(data.get("string16"));
		model.setMessage(data.get("string13"));
		// add initiator info
		model.addToReservedMap("frImLink", data.get(FcmConstants.PARAM_MESSAGE_INITIATOR_IMAGE_LINK));
		model.addToReservedMap("fromUser", data.get(FcmConstants.PARAM_MESSAGE_INITIATOR));
		model.addToReservedMap("fromFullName", data.get(FcmConstants.PARAM_MESSAGE_INITIATOR_NAME));
		model.addToReservedMap("frCKey", data.get(FcmConstants.PARAM_MESSAGE_INITIATOR_CONTACT_KEY));
		model.addToReservedMap("fromNickanme", data.get(FcmConstants.PARAM_MESSAGE_INITIATOR_NICKNAME));
		model.addToReservedMap("fromUseNickname", data.get(FcmConstants.PARAM_MESSAGE_INITIATOR_USE_NICKNAME));
		return model;
	}

	/**
	 * Converts Firebase Data Message data from chat message to Notification model.
	 */
	public static ENotificationModel chatMessageToNotification(Map<String, String> data) {
		// Unlike dataToNotification, the type comes from the type entry and the text from the
		// value entry, and valueType, the master and slave keys, action and statuses are not set
		// here.
		ENotificationModel model = new ENotificationModel();
		// add all
		model.addToReservedMap(data);
		// set specific ones
		String valueStr = data.get("float1");
		if (valueStr != null) {
			model.setValue(ParserUtils.toDouble(valueStr, 0d));
		}
		model.setKey(data.get(FcmConstants.PARAM_MESSAGE_ENTITY_KEY));
		model.setNotificationType(data.get(FcmConstants.PARAM_MESSAGE_TYPE));
		model.setMessage(data.get(FcmConstants.PARAM_MESSAGE_VALUE));
		// add initiator info
		model.addToReservedMap("frImLink", data.get(FcmConstants.PARAM_MESSAGE_INITIATOR_IMAGE_LINK));
		model.addToReservedMap("fromUser", data.get(FcmConstants.PARAM_MESSAGE_INITIATOR));
		model.addToReservedMap("fromFullName", data.get(FcmConstants.PARAM_MESSAGE_INITIATOR_NAME));
		model.addToReservedMap("frCKey", data.get(FcmConstants.PARAM_MESSAGE_INITIATOR_CONTACT_KEY));
		model.addToReservedMap("fromNickanme", data.get(FcmConstants.PARAM_MESSAGE_INITIATOR_NICKNAME));
		model.addToReservedMap("fromUseNickname", data.get(FcmConstants.PARAM_MESSAGE_INITIATOR_USE_NICKNAME));
		return model;
	}
}
