/*
 * Defines the survey data source id and its one key, getAll, joined with "<>".
 */
package biz.talrenor.platform.generic.shared.datasource;

public class SurveyDataSourceConstants {
    
    public static final String SURVEY_DATASOURCE_ID 
    = "SurveyDataSource";
    
    public static final String GET_ALL 
    = "SurveyDataSource<>getAll";

}
