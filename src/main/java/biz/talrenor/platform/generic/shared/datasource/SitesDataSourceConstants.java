/*
 * Holds the sites data source id and three keys, each built as "SitesDataSource<>methodName".
 */
package biz.talrenor.platform.generic.shared.datasource;

public class SitesDataSourceConstants {
    
    public static final String SITES_DATASOURCE_ID  
    = "SitesDataSource";
    
    /**
     * Although the name says subpages, the value ends in getAnnouncementsForPage; the remote key
     * below ends in getSubpagesRemote.
     */
    public static final String METHOD_SITES_GETSUBPAGES 
    = "SitesDataSource<>getAnnouncementsForPage";
    
    public static final String METHOD_SITES_GETSUBPAGES_REMOTE 
    = "SitesDataSource<>getSubpagesRemote";
    
    public static final String METHOD_SITES_GETARTICLE 
    = "SitesDataSource<>getArticle";
}
