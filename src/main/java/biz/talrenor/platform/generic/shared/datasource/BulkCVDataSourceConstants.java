/*
 * Method identifiers for the BulkCVDataSource, each the id, "<>", and a method name, for example
 * "BulkCVDataSource<>getCVs".
 */
package biz.talrenor.platform.generic.shared.datasource;

public class BulkCVDataSourceConstants {

    public final static String BULKCV_DATASOURCE_ID = "BulkCVDataSource";

    public final static String METHOD_BULKCV_GET_CVS = BULKCV_DATASOURCE_ID + "<>getCVs";
    public final static String METHOD_BULKCV_GET_APPLICANTS = BULKCV_DATASOURCE_ID + "<>getApplicants";
    public final static String METHOD_BULKCV_GET_JOBS = BULKCV_DATASOURCE_ID + "<>getJobs";
    public final static String METHOD_BULKCV_GET_MYCV = BULKCV_DATASOURCE_ID + "<>getMyCVs";
    public final static String METHOD_BULKCV_GET_SOLICITANTS = BULKCV_DATASOURCE_ID + "<>getSolicitants";
    /**
     * Constant and string names diverge: USER_DOCUMENTS resolves to "getUserCVsHistory".
     */
    public final static String METHOD_BULKCV_GET_USER_DOCUMENTS = BULKCV_DATASOURCE_ID + "<>getUserCVsHistory";
    /**
     * ALLDOCS resolves to "getAllDocuments" and ATTACHEDDOCS to "getAttachedDocumentsForBec".
     */
    public final static String METHOD_BULKCV_GET_ALLDOCS = BULKCV_DATASOURCE_ID + "<>getAllDocuments";
    public final static String METHOD_BULKCV_GET_ATTACHEDDOCS = BULKCV_DATASOURCE_ID + "<>getAttachedDocumentsForBec";
}
