/*
 * Holds one method identifier, "BigQueryDataSource<>getAllEObjects", built from the datasource id
 * and "<>".
 */
package biz.talrenor.platform.generic.shared.datasource;

public class BigQueryDataSourceConstants {

    public final static String BIGQUERY_DATASOURCE_ID = "BigQueryDataSource";

    public final static String METHOD_ALL = BIGQUERY_DATASOURCE_ID + "<>getAllEObjects";

}
