package biz.talrenor.platform.generic.shared;

import java.util.Map;

public class BrowserHistoryUtilsDEPR {
	public static final String TAB_ID = "tbid";
	public static final String INNER_TAB_ID = "intbid";
	public static final String INNER_OBJECT_ID = "inid";
	public static final String MODULE_ID = "moduleid";
	
	public static String createCustomParamsToken(Map<String, String> params) {
		String result = Utils.encodeStringParams(params, "=", "&");
		return result;
	}
	
	public static Map<String, String> decodeCustomParams(String params) {
		return Utils.decodeStringParams(params, "=", "&");
	}
}
