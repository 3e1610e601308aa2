/*
 * Two method identifiers for the AlertsDataSource, each the datasource id joined to a method name
 * with "<>", such as "AlertsDataSource<>getMySearches".
 */
package biz.talrenor.platform.generic.shared.datasource;

public class AlertsDataSourceConstants {

    public final static String ALERTS_DATASOURCE_ID = "AlertsDataSource";

    public static final String METHOD_GET_MY_SEARCHES = ALERTS_DATASOURCE_ID + "<>getMySearches";
    public static final String METHOD_GET_ACTIVE_SEARCHES = ALERTS_DATASOURCE_ID + "<>getActiveSearches";

}
