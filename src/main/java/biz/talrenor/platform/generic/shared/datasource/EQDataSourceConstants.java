/*
 * Holds the keys for the EQDataSource source, each made of its id, <> and a method name, covering
 * user lists and two feeds.
 */
package biz.talrenor.platform.generic.shared.datasource;

/** <b>EQDataSourceConstants</b>
 * Constants related to EQChat
 */
public class EQDataSourceConstants {

    public static final String EQ_DATASOURCE_ID = "EQDataSource";

    public static final String METHOD_EQUSERS = EQ_DATASOURCE_ID + "<>getEQUsers";
    public static final String METHOD_ONLINE_EQUSERS = EQ_DATASOURCE_ID + "<>getOnlineEQUsers";
    public static final String METHOD_RSSFEED = EQ_DATASOURCE_ID + "<>getRSSFeed";
    /**
     * The constant's name says currencies, but the key ends in getSymbolsFeed.
     */
    public static final String METHOD_CURRENCIES = EQ_DATASOURCE_ID + "<>getSymbolsFeed";
}
