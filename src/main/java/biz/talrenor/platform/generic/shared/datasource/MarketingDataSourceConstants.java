/*
 * Defines string keys for marketing data-source operations, each "MarketingDataSource" plus "<>"
 * plus an operation name; for example ALL_BANNERS is "MarketingDataSource<>getAllBanners".
 */
package biz.talrenor.platform.generic.shared.datasource;

public class MarketingDataSourceConstants {

	public static final String MARKETING_DATASOURCE_ID = "MarketingDataSource";  
	
	public static final String ALL_CAMPAIGNS = MARKETING_DATASOURCE_ID + "<>getAllCampaigns";
	public static final String PINNED_CAMPAIGNS_FOR_USER = MARKETING_DATASOURCE_ID + "<>getPinnedCampaignsForUser";
	
	
	public static final String CAMPAIGN_AFFILIATES = MARKETING_DATASOURCE_ID + "<>getCampaignAffiliates";
	public static final String CONTACTS_AFFILIATES = MARKETING_DATASOURCE_ID + "<>getAffiliateContacts";
	public static final String ALL_BANNERS = MARKETING_DATASOURCE_ID + "<>getAllBanners";
	
	
}
