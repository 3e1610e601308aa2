/*
 * Holds the keys for the DocsDataSource source, each made of its id, the separator <> and a method
 * name, such as DocsDataSource<>agentsOrders.
 */
package biz.talrenor.platform.generic.shared.datasource;

/** <b>DocsDataSourceConstants</b>
 * Constants related to Documents
 */
public class DocsDataSourceConstants {

    public static final String DOCS_DATASOURCE_ID = "DocsDataSource";

    public static final String METHOD_DOCS_AGENTSORDERS = DOCS_DATASOURCE_ID + "<>agentsOrders";

    public static final String METHOD_DOCS_CLIENTSORDERS = DOCS_DATASOURCE_ID + "<>clientsOrders";
}
