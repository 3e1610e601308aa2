/*
 * Names the request parameters and values for loading translations, and lists the allowed output
 * formats.
 */
package biz.talrenor.platform.generic.shared;

import java.util.LinkedList;
import java.util.List;

public class DynamicI18nConstants {
	public static final String PARAM_LANGUAGE = "lang";
	public static final String PARAM_APPLICATION = "app";
	public static final String PARAM_FORMAT = "format";
	
	public static final String FORMAT_JS = "js";
	public static final String FORMAT_PROP = "prop";
	
	/**
	 * Public, static and not final. It gets "js" and "prop" when the class loads, and any code can
	 * change it afterwards.
	 */
	public static List<String> availableOutputs = new LinkedList<String>();
	
	public static final String APP_BASE = "base";
	
	public static final String LANG_EN = "en";
	
	static {

		availableOutputs.add(FORMAT_JS);
		availableOutputs.add(FORMAT_PROP);
		
	}
}
