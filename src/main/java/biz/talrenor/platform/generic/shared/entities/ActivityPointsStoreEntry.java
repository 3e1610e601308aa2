package biz.talrenor.platform.generic.shared.entities;

import java.util.HashMap;
import java.util.Map;

/**
 * A user's activity point counts by action key (see UserActivityStoreUtils.createActionKey),
 * stored on the contact as one string of "key=count" entries separated by ";;".
 */
public class ActivityPointsStoreEntry {

	private Map<String, Long> counts = new HashMap<String, Long>();

	/**
	 * A null or empty text gives an empty entry.
	 */
	public static ActivityPointsStoreEntry toActivityPointsStoreEntry(String text) {
		ActivityPointsStoreEntry entry = new ActivityPointsStoreEntry();
		if (text == null || text.isEmpty()) {
			return entry;
		}
		for (String item : text.split(";;")) {
			int i = item.lastIndexOf('=');
			if (i > 0) {
				entry.counts.put(item.substring(0, i), Long.parseLong(item.substring(i + 1)));
			}
		}
		return entry;
	}

	public static String toString(ActivityPointsStoreEntry entry) {
		if (entry == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Long> e : entry.counts.entrySet()) {
			sb.append(e.getKey()).append('=').append(e.getValue()).append(";;");
		}
		return sb.toString();
	}
}
