/*
 * Builds operation ids for one datasource by joining its fully qualified class name and an
 * operation name with "<>", so GET_USER is PUBLIC_DATASOURCE_ID followed by "<>getUser".
 */
package biz.talrenor.redcarpet.shared;

public class PublicDatasourceConstants {
	
	public static final String PUBLIC_DATASOURCE_ID = "biz.talrenor.redcarpet.server.datasources.PublicDatasource";
	public static final String GET_USER = PUBLIC_DATASOURCE_ID + "<>getUser";
	public static final String GET_BRAND = PUBLIC_DATASOURCE_ID + "<>getBrand";
	public static final String GET_PLACE = PUBLIC_DATASOURCE_ID + "<>getPlace";
	public static final String GET_EVENT = PUBLIC_DATASOURCE_ID + "<>getEvent";
	public static final String GET_POST = PUBLIC_DATASOURCE_ID + "<>getPost";

}
