/*
 * Groups item name constants with helpers: one maps a contact's reserved "followStatus" text to a
 * FollowStatus, and the others turn a settings map into category-to-kind maps, sorted category
 * lists and a kind lookup with an "Other" fallback. Brand and place readers differ only in the
 * setting key they pass to one private parser, and the list readers build on the map readers.
 */
package biz.talrenor.redcarpet.shared;

import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ECurrencyExchangeRateModel;
import biz.talrenor.platform.generic.shared.entities.ESettingModel;
import biz.talrenor.platform.generic.shared.entities.EUserProfileModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RCSharedUtils {
	
    public enum FollowStatus{
    	REQUESTED, NOTFOLLOWED, BANNED, FOLLOWED
    }
    
    /**
     * ITEM_HOME and NAV_ITEM_HOME, and ITEM_BRANDS and NAV_ITEM_BRANDS, hold the same text and
     * compare equal.
     */
    public static final String ITEM_HOME = "Home";
    public static final String ITEM_ABOUT = "About";
    public static final String ITEM_COVERS = "Covers";
    public static final String ITEM_CLOSET = "Closet";
    public static final String ITEM_PEOPLE = "People";
    public static final String ITEM_MANIFESTS = "Manifests";

    public static final String NAV_ITEM_HOME = "Home";
    public static final String NAV_ITEM_BRANDS = "Brands";
    public static final String NAV_ITEM_PROFILES = "Profiles";
    public static final String NAV_ITEM_SEARCH = "Search";
    public static final String ITEM_CHAT = "Chat";
    public static final String NAV_ITEM_INBOX = "Inbox";
    
    public static final String ITEM_PROFILE = "Profile";
    public static final String ITEM_SETTINGS = "Settings";
    public static final String ITEM_NOTIFICATIONS = "Notifications";
    public static final String ITEM_PLACES = "Places";
    public static final String ITEM_BRANDS = "Brands";
    public static final String ITEM_MAP = "Map";
    public static final String ITEM_EVENTS = "Events";
    public static final String ITEM_SPONSORS = "Sponsors";
    public static final String ITEM_TIPS = "Tips";
    public static final String ITEM_INVITE_FRIENDS = "InviteFriends";
    public static final String ITEM_RC_CREDITS = "RCCredits";
    public static final String ITEM_GROUPS = "Groups";
    public static final String ITEM_SPOT = "Spot";
    public static final String ITEM_SHOP = "Shop";
    public static final String ITEM_SHOPPING_CART = "ShoppingCart";

    
    public static final String IMAGE_COVER_PLACEHOLDER_NAME = "image_cover_placeholder.jpg";

	
    /**
     * Only four exact texts map to a status, with "declined" giving BANNED; a missing or
     * unrecognised value, or one differing in case such as "Followed", gives NOTFOLLOWED. The
     * target's reserved data map must not be null, or the lookup throws.
     */
    public static FollowStatus getUserFollowingStatus(EUserProfileModel loggedUser, EContactModel target){
    	String status = target.getReservedDataMap().get("followStatus");
    	if("followed".equals(status)){
    		return FollowStatus.FOLLOWED;
    	} else if("requested".equals(status)){
    		return FollowStatus.REQUESTED;
    	} else if("notFollowed".equals(status)){
    		return FollowStatus.NOTFOLLOWED;
    	}else if("declined".equals(status)){
    		return FollowStatus.BANNED;
    	}
    	return FollowStatus.NOTFOLLOWED;
    }
    
	public static final Map<String, String> readBrandItemCategoryKindMap(Map<String, String> settingMap){
		return readItemCategoryKindMap(settingMap, "brandProductCategories");
	}
	
	public static final Map<String, String> readPlaceItemCategoryKindMap(Map<String, String> settingMap){
		return readItemCategoryKindMap(settingMap, "placeProductCategories");
	}

	private static final Map<String, String> readItemCategoryKindMap(Map<String, String> settingMap, String key){
		    // The for-each loop below needs this list to be non-null.
		    List<String> kindCategories = ESettingModel.getListValues(key, settingMap);
			Map<String, String> categoryKinds = new HashMap<String, String>();
			// each entry reads "kind:category;category"
			for(String kindCategory : kindCategories){
				if(Utils.isEmpty(kindCategory)) continue;
				// An entry with no text after ":", such as "k:" or "k", splits to one element and
				// is skipped. With "k:a:b", everything after the second ":" is ignored.
				String[] kindCatSplit  = kindCategory.split(":");
				if(kindCatSplit.length < 2) continue;
				String kind = kindCatSplit[0];
				// With the text split on ";", the entry "Shoes:boots;sandals" maps both boots and
				// sandals to Shoes.
				for(String s : Utils.convertStringToStringList(kindCatSplit[1], ";")){
					// put overwrites, so a category named under two kinds keeps the later one:
					// "A:x" then "B:x" maps x to B.
					categoryKinds.put(s, kind);
				}
			}
			return categoryKinds;
	}

	/**
	 * Taking the key set lists each category once even if several kinds name it; natural String
	 * order then puts upper case before lower case, so "Shoes" sorts ahead of "bags".
	 */
	public static final List<String> readBrandItemCategories(Map<String, String> settingMap){
		Map<String, String> categoryKinds = readBrandItemCategoryKindMap(settingMap);
		List<String> result = new LinkedList<String>();
		result.addAll(categoryKinds.keySet());
		Collections.sort(result);
		return result;
	}
	
	/**
	 * Same steps as the brand reader, over the place setting.
	 */
	public static final List<String> readPlaceItemCategories(Map<String, String> settingMap){
		Map<String, String> categoryKinds = readPlaceItemCategoryKindMap(settingMap);
		List<String> result = new LinkedList<String>();
		result.addAll(categoryKinds.keySet());
		Collections.sort(result);
		return result;
	}
	
	/**
	 * The map must be non-null. A category missing from it yields "Other", which is also handed to
	 * toNonEmptyString as the fallback for a stored value that method rejects.
	 */
	public static final String readKindForCategory(String category, Map<String, String> categoryKindsMap){
		String kind = "Other";
		kind = ParserUtils.toNonEmptyString(categoryKindsMap.get(category), kind);
		return kind;
	}


    public static ECurrencyExchangeRateModel readExchangeRate(String from, String to){
		String key = from + "-" + to;
    	return null;
    }

	
	public static void updateAmountAndTaxes(EMultipleProductOrderModel order){
	}
}
