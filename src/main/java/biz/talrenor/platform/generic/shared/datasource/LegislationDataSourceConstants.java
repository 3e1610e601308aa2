/*
 * Defines string keys for operations of the legislation data source. Each is
 * "LegislationDataSource", then "<>", then an operation name; for example
 * METHOD_LEGISLATION_GET_OGS is "LegislationDataSource<>getOGs". The class has no logic or state.
 */
package biz.talrenor.platform.generic.shared.datasource;

public class LegislationDataSourceConstants {
	
	/**
	 * Prefix for every key here. As a constant expression it is inlined into classes using the
	 * keys, so changing it requires recompiling them.
	 */
	public static final String LEGISLATION_DATASOURCE_ID = "LegislationDataSource";

	public static final String GET_EOBJECT_BY_KEY = LEGISLATION_DATASOURCE_ID + "<>getEObjectByKey";
	/**
	 * Resolves to "LegislationDataSource<>getDocument". Its operation name equals the one in
	 * JSPDataSourceConstants.METHOD_JSP_GETDOCUMENT, so only the prefix tells the two keys apart.
	 */
	public static final String GET_ANC_DOCUMENT = LEGISLATION_DATASOURCE_ID + "<>getDocument";
	
	public static final String SUGGESTION_CASES = LEGISLATION_DATASOURCE_ID + "<>getSuggestionsCaseFiles";

	public static final String METHOD_LEGISLATION_GET_LAWS_CS = LEGISLATION_DATASOURCE_ID + "<>getCloudSearchLaws";
	public static final String METHOD_LEGISLATION_GET_LAWS_STARRED = LEGISLATION_DATASOURCE_ID + "<>getStarredCloudSearchLaws";
	public static final String METHOD_LEGISLATION_GET_STARRED_CASES = LEGISLATION_DATASOURCE_ID + "<>getStarredCloudSearchCases";
	
	public static final String METHOD_LEGISLATION_GET_ALL_LAWS = LEGISLATION_DATASOURCE_ID + "<>getAllLaws";
	
	public static final String METHOD_LEGISLATION_GET_LAWS = LEGISLATION_DATASOURCE_ID + "<>getLaws";
	public static final String METHOD_LEGISLATION_GET_ANCS = LEGISLATION_DATASOURCE_ID + "<>getANCs";
	public static final String METHOD_LEGISLATION_GET_CODES = LEGISLATION_DATASOURCE_ID + "<>getCodes";
	public static final String METHOD_LEGISLATION_GET_OGS = LEGISLATION_DATASOURCE_ID + "<>getOGs";
	public static final String METHOD_LEGISLATION_GET_HGS = LEGISLATION_DATASOURCE_ID + "<>getHGs";
	public static final String METHOD_LEGISLATION_GET_OUGS = LEGISLATION_DATASOURCE_ID + "<>getOUGs";
	

	public static final String METHOD_LEGISLATION_GET_CASES = LEGISLATION_DATASOURCE_ID + "<>getCases";
	
	public static final String METHOD_CHECK_UPDATED_COURTCASE = LEGISLATION_DATASOURCE_ID + "<>getUpdatedCourtcase";
	public static final String METHOD_CASES_FROM_FATTABLE = LEGISLATION_DATASOURCE_ID + "<>getFatTableCases";
	
	public static final String AVAILABLE_FILES_FOR_LAW = LEGISLATION_DATASOURCE_ID + "<>getAvailableFilesForLaw";
	public static final String CASE_FILE_SAVED_LAWS = LEGISLATION_DATASOURCE_ID + "<>getCaseFileSavedLaws";
	
	public static final String METHOD_LEGISLATION_GET_TODAY_UPDATED_CASES = LEGISLATION_DATASOURCE_ID + "<>getTodayUpdatedCases";

	
}
