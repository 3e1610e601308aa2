/*
 * Holds the method keys of the products datasource, each "ProductsDataSource" joined by "<>" to a
 * method name.
 */
package biz.talrenor.platform.generic.shared.datasource;

public class ProductsDataSourceConstants {
    public static final String PRODUCTS_DATASOURCE_ID = "ProductsDataSource";
    public static final String ORDER_ITEMS = PRODUCTS_DATASOURCE_ID + "<>getOrderItems";

    /**
     * All and Starred use mixed-case field names but are constants of the same id-plus-method
     * form.
     */
    public static final String All = PRODUCTS_DATASOURCE_ID + "<>getAll";
    public static final String Starred = PRODUCTS_DATASOURCE_ID + "<>getStarred";
    public static final String BY_KEY = PRODUCTS_DATASOURCE_ID + "<>getEObjectByKey";
    public static final String BY_CATEGORY = PRODUCTS_DATASOURCE_ID + "<>getByCategory";
    public static final String PROMOTIONS = PRODUCTS_DATASOURCE_ID + "<>getPromotions";
    public static final String ORDER_BY_KEY = PRODUCTS_DATASOURCE_ID + "<>getOrderByKey";
}
