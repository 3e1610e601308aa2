/*
 * Method identifiers for the AriniDataSource, built as id plus "<>" plus method name, and one
 * plain label key.
 */
package biz.talrenor.platform.generic.shared.datasource;

public class AriniDataSourceConstants {

    public final static String ARINI_DATASOURCE_ID = "AriniDataSource";
    public final static String RANGE_POLLUTION_SOURCES = ARINI_DATASOURCE_ID + "<>getPollutionSources";
    public static final String AREA_LOCATIONS = ARINI_DATASOURCE_ID + "<>getAreaLocations";
    public static final String AREA_LOCATIONS_V2 = ARINI_DATASOURCE_ID + "<>getAreaLocationsV2";
    /**
     * No datasource prefix: the value is just "pollLayerLvl".
     */
    public static final String LABEL_POLLUTION_LAYER_LEVEL = "pollLayerLvl";
}
