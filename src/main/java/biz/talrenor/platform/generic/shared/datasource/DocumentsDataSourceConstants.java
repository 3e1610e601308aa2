/*
 * Holds the keys for the DocumentsDataSource source, each made of its id, <> and a method name,
 * covering document lists, archives, template lists by kind and diagrams.
 */
package biz.talrenor.platform.generic.shared.datasource;

/** <b>DocumentsDataSourceConstants</b>
 * Declarative part of DocumentsDataSource
 */
public class DocumentsDataSourceConstants {

    public static final String DOCUMENTS_DATASOURCE_ID = "DocumentsDataSource";

    /**
     * Differs from EDataSourceConstants.DOCUMENTS, which ends in the same method name but carries
     * the EAWSDatasource prefix.
     */
    public static final String METHOD_GET_DOCUMENTS = DOCUMENTS_DATASOURCE_ID + "<>getDocuments";
    /**
     * Ends in getObjectArchivedDocuments, a different method name from
     * METHOD_DOCUMENTS_GET_ARCHIVED_DOCUMENTS below.
     */
    public static final String METHOD_GET_OBJECT_ARCHIVE_DOCUMENTS = DOCUMENTS_DATASOURCE_ID + "<>getObjectArchivedDocuments";

    public static final String METHOD_DOCUMENTS_GET_APPEALS_TEMPLATES = DOCUMENTS_DATASOURCE_ID + "<>getAppealsTemplates";
    public static final String METHOD_DOCUMENTS_GET_CONTRACTS_TEMPLATES = DOCUMENTS_DATASOURCE_ID + "<>getContractsTemplates";

    public static final String METHOD_DOCUMENTS_GET_ALL_TEMPLATES = DOCUMENTS_DATASOURCE_ID + "<>getAllTemplates";
    public static final String METHOD_DOCUMENTS_GET_NEW_TEMPLATES = DOCUMENTS_DATASOURCE_ID + "<>getNewTemplates";

    public static final String METHOD_DOCUMENTS_GET_COMPLAINS_TEMPLATES = DOCUMENTS_DATASOURCE_ID + "<>getComplainsTemplates";
    /**
     * Unlike its neighbours, this key ends in getJobdescMockups rather than in a Templates name.
     */
    public static final String METHOD_DOCUMENTS_GET_JOBDESC_TEMPLATES = DOCUMENTS_DATASOURCE_ID + "<>getJobdescMockups";
    public static final String METHOD_DOCUMENTS_GET_JURIDACT_TEMPLATES = DOCUMENTS_DATASOURCE_ID + "<>getJuridactTemplates";
    /**
     * Ends in getConstitutActsTemplates, with an Acts that the constant's name leaves out.
     */
    public static final String METHOD_DOCUMENTS_GET_CONSTITUTACT_TEMPLATES = DOCUMENTS_DATASOURCE_ID + "<>getConstitutActsTemplates";
    public static final String METHOD_DOCUMENTS_GET_REQUEST_TEMPLATES = DOCUMENTS_DATASOURCE_ID + "<>getRequestTemplates";
    public static final String METHOD_DOCUMENTS_GET_DIAGRAMS = DOCUMENTS_DATASOURCE_ID + "<>getDiagrams";

    public static final String METHOD_DOCUMENTS_GET_ARCHIVED_DOCUMENTS = DOCUMENTS_DATASOURCE_ID + "<>getArchivedDocuments";
}
