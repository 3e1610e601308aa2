package biz.talrenor.platform.generic.shared.entities;

import java.util.HashMap;
import java.util.Map;

/**
 * A contact's answer to one survey. A contact keeps its surveys as one string, "id=answer"
 * entries separated by ";".
 */
public class ContactSurvey {

	private String answer;

	public ContactSurvey(String answer) {
		this.answer = answer;
	}

	/**
	 * A null or empty text gives an empty map.
	 */
	public static Map<String, ContactSurvey> toContactSurveyMap(String text) {
		Map<String, ContactSurvey> map = new HashMap<String, ContactSurvey>();
		if (text == null || text.isEmpty()) {
			return map;
		}
		for (String entry : text.split(";")) {
			int i = entry.indexOf('=');
			if (i > 0) {
				map.put(entry.substring(0, i), new ContactSurvey(entry.substring(i + 1)));
			}
		}
		return map;
	}

	public static String toString(Map<String, ContactSurvey> map) {
		if (map == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, ContactSurvey> e : map.entrySet()) {
			sb.append(e.getKey()).append('=').append(e.getValue().answer).append(';');
		}
		return sb.toString();
	}
}
