/*
 * Defines the RSS feed data source id and one key that joins it to getByProvider with "<>".
 */
package biz.talrenor.platform.generic.shared.datasource;

public class RssFeedDataSourceConstants {
    
    public static final String RSSFEED_DATASOURCE_ID  
    = "RssFeedDataSource";
    
    public static final String GET_BY_PROVIDER 
    = "RssFeedDataSource<>getByProvider";

}
