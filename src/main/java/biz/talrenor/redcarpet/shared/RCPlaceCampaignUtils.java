/*
 * Names campaign types and the price custom-data field, and maps three of the types to fixed
 * descriptions.
 */
package biz.talrenor.redcarpet.shared;

public class RCPlaceCampaignUtils {
	
	public static final String TYPE_STAR_POST = "Star Post";
	public static final String TYPE_STAR_PROFILE = "Star Profile";
	public static final String TYPE_TAGGED_LOCATION = "Tagged Location";
	public static final String CUSTOM_DATA_FIELD_PRICE = "price";
	public static final String TYPE_TAGGED_ITEM = "Tagged Item";
	public static final String TYPE_TAGGED_CLOSET_ITEM = "Tagged Closet Item";
	
	/**
	 * Compares by equals on the constants, so null, an unknown type, TYPE_TAGGED_ITEM and
	 * TYPE_TAGGED_CLOSET_ITEM all fall through to the empty string.
	 */
	public static String getCampaignDescription(String type){
		String description = "";
		
		if(TYPE_STAR_POST.equals(type)){
			description = "Send RCC bonus to users on star post action";
		} else if(TYPE_STAR_PROFILE.equals(type)){
			description = "Send RCC bonus to users on star user profile action";
		} else if(TYPE_TAGGED_LOCATION.equals(type)){
			description = "Send RCC bonus to users on post photo from location action";
		}
		
		return description;
	}

}
