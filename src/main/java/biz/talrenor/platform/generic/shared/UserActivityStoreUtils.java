/*
 * Builds and splits the composite action keys used for activity counters, and converts a contact's
 * stored activity-points string to and from an ActivityPointsStoreEntry.
 */
package biz.talrenor.platform.generic.shared;

import biz.talrenor.platform.generic.shared.entities.ActivityPointsStoreEntry;
import biz.talrenor.platform.generic.shared.entities.EContactModel;

public class UserActivityStoreUtils {
	
	/**
	 * Positions of the parts in the array returned by createTokensFromActionKey, matching the
	 * order in which createActionKey joins them.
	 */
	public static int INDEX_MODULE_ID  = 0;
	public static int INDEX_ENTITY     = 1;
	public static int INDEX_FILTER     = 2;
	public static int INDEX_OPERATION  = 3;
	
	public static String KEY_LAST_TIMESTAMP_SAVE = "upcnttstmp";
	public static String KEY_COUNTER_PREFIX      = "upcnt__";
	public static String KEY_TOTAL_ACTIVITY      = "totalActivity";
	public static String KEY_ALL_COUNTERS_LIST   = "upcntlst";
		
	/**
	 * Joins the four parts, each followed by "<s>": ("m","e","f","op") gives "m<s>e<s>f<s>op<s>".
	 * String.split drops the trailing empty piece, so splitting that key gives four tokens. A null
	 * moduleId or operation becomes the text "null".
	 */
	public static String createActionKey(String moduleId,String entity, String filter, String operation){
		return moduleId + "<s>"
			   + Utils.createNotNullString(entity) + "<s>"
			   + Utils.createNotNullString(filter) + "<s>"
			   + operation + "<s>";
	}
	
	public static String[] createTokensFromActionKey(String actionkey){
		if(actionkey == null){
			return null;
		}
		return actionkey.split("<s>");
	}
	

	public static ActivityPointsStoreEntry getActivityPointsCountEntry(EContactModel model){
		return ActivityPointsStoreEntry.toActivityPointsStoreEntry(model.getActivityPointsCountMap());
	}
	
	public static void setActivityPointsCountEntry(ActivityPointsStoreEntry entry, EContactModel model){
		model.setActivityPointsCountMap(ActivityPointsStoreEntry.toString(entry));
	}
}
