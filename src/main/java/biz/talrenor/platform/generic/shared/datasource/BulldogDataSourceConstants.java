/*
 * Two method identifiers for the BulldogDataSource, "BulldogDataSource<>getPets" and
 * "BulldogDataSource<>getPetsOwners", built from the id and the "<>" separator.
 */
package biz.talrenor.platform.generic.shared.datasource;

public class BulldogDataSourceConstants {

    public final static String BULLDOG_DATASOURCE_ID = "BulldogDataSource";

    public final static String METHOD_BULLDOG_GETPETS = BULLDOG_DATASOURCE_ID + "<>getPets";
    public final static String METHOD_BULLDOG_GETPETSOWNERS = BULLDOG_DATASOURCE_ID + "<>getPetsOwners";

}
