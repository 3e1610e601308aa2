package biz.talrenor.platform.generic.shared.datasource;

/** <b>EServicesDataSource</b>
 * Constants for eServicesDataSource - interface for web services
 */
public class EServicesDataSourceConstants {

  /**
   * Prefix of the key below: "EServicesDataSource<>getActiveProducts".
   */
  public static final String ESERVICESDATASOURCEID = "EServicesDataSource";

  public static final String METHOD_GET_ACTIVE_PRODUCTS = ESERVICESDATASOURCEID + "<>getActiveProducts";

}
