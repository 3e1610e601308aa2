package biz.talrenor.platform.generic.shared;

import biz.talrenor.platform.generic.shared.obfuscation.ObfuscatorUtils;

import java.util.Map;

public class BrowserHistoryUtils {
	public static final String TAB_ID = "tbid";
	public static final String INNER_TAB_ID = "intbid";
	
	public static final String OBJECT_ID = "objid";
	public static final String ACTIVITY_OBJECT_ID = "actobid";
	public static final String INNER_OBJECT_ID = "inid";
	
	public static final String MODULE_ID = "moduleid";
	public static final String SEARCH_TEXT = "searchtext";

	public static final String OVERLAY_ACTIVITY_ID = "ovactivity";
	
	public static final String BACKTYPE = "backtype";
	public static final String BACKTYPE_HISTORY = "history";
	
	public static final String VALUE_NOTHING = "none_sel";
	public static final String EDIT = "edit";
	
	public static String createCustomParamsToken(Map<String, String> params, UrlCoder urlCoder) {
		for (Map.Entry<String, String> entry: params.entrySet()) {
			if (entry.getKey() != null && entry.getKey().equals(OBJECT_ID)) {
				params.put(OBJECT_ID, urlCoder.encode(ObfuscatorUtils.obfuscate(entry.getValue())));
			} else if (entry.getKey() != null && entry.getKey().equals(INNER_OBJECT_ID)) {
				params.put(INNER_OBJECT_ID, urlCoder.encode(ObfuscatorUtils.obfuscate(entry.getValue())));
			} else if (entry.getKey() != null && entry.getKey().equals(ACTIVITY_OBJECT_ID)) {
				params.put(ACTIVITY_OBJECT_ID, urlCoder.encode(ObfuscatorUtils.obfuscate(entry.getValue())));
			} else if (entry.getValue() != null) {
				params.put(entry.getKey(), urlCoder.encode(entry.getValue()));
			}
		}
		String result = Utils.encodeStringParams(params, "=", "&", true);
		return result;
	}
	
	/**
	 * Reverses createCustomParamsToken. For id keys, the value is URL-decoded first and then
	 * passed to illuminate; the order must mirror the encoding side or the ids will not come back.
	 */
	public static Map<String, String> decodeCustomParams(String params, UrlCoder urlCoder) {
		Map<String, String> result = Utils.decodeStringParams(params, "=", "&");
		for (Map.Entry<String, String> entry: result.entrySet()) {
			if (entry.getKey() != null && entry.getKey().equals(OBJECT_ID)) {
				result.put(OBJECT_ID, ObfuscatorUtils.illuminate(urlCoder.decode(entry.getValue())));
			} else if (entry.getKey() != null && entry.getKey().equals(INNER_OBJECT_ID)) {
				result.put(INNER_OBJECT_ID, ObfuscatorUtils.illuminate(urlCoder.decode(entry.getValue())));
			} else if (entry.getKey() != null && entry.getKey().equals(ACTIVITY_OBJECT_ID)) {
				result.put(ACTIVITY_OBJECT_ID, ObfuscatorUtils.illuminate(urlCoder.decode(entry.getValue())));
			} else {
				result.put(entry.getKey(), urlCoder.decode(entry.getValue()));
			}
		}
		return result;
	}
	
	/**
	 * For example, module "inbox" produces "m=inbox/" followed by the encoded parameter string.
	 */
	public static String getModuleHistoryToken(String moduleId, Map<String, String> moduleParams, UrlCoder urlCoder) {
		String token = "m=" + moduleId + "/" + createCustomParamsToken(moduleParams, urlCoder);
		return token;
	}
	
	public static String getModuleHistoryToken(String moduleId) {
		return "m=" + moduleId;
	}
	
	/**
	 * Lets each caller plug in its own URL encoding and decoding.
	 */
	public static interface UrlCoder {
		public String encode(String value);
		public String decode(String value);
	}
}
