/*
 * Method identifiers for the ArchivesDataSource, each the datasource id, "<>", and a method name,
 * for example "ArchivesDataSource<>getDocument"; all are compile-time constants inlined into
 * callers.
 */
package biz.talrenor.platform.generic.shared.datasource;

public class ArchivesDataSourceConstants {

    public final static String ARCHIVES_DATASOURCE_ID = "ArchivesDataSource";

    public final static String METHOD_ARCHIVES_GET_ALL_DOCUMENTS = ARCHIVES_DATASOURCE_ID + "<>getAllDocuments";
    public final static String METHOD_ARCHIVES_GET_PUBLIC_DOCUMENTS = ARCHIVES_DATASOURCE_ID + "<>getPublicDocuments";
    public final static String METHOD_ARCHIVES_GET_MY_DOCUMENTS = ARCHIVES_DATASOURCE_ID + "<>getMyDocuments";
    public final static String METHOD_ARCHIVES_GET_DOMAIN_DOCUMENTS = ARCHIVES_DATASOURCE_ID + "<>getDomainDocuments";
    public final static String METHOD_ARCHIVES_GET_TRASHED_DOCUMENTS = ARCHIVES_DATASOURCE_ID + "<>getTrashedDocuments";
    public final static String METHOD_ARCHIVES_GET_DOCUMENT = ARCHIVES_DATASOURCE_ID + "<>getDocument";
    /**
     * The strings differ from the constant names: "getContactDocCategories" and, on the next line,
     * "getContactDatastoreDocCategories".
     */
    public final static String METHOD_ARCHIVES_GET_CATEGORY_DOCUMENTS = ARCHIVES_DATASOURCE_ID + "<>getContactDocCategories";
    public final static String METHOD_ARCHIVES_GET_DATASTORE_CATEGORY_DOCUMENTS = ARCHIVES_DATASOURCE_ID + "<>getContactDatastoreDocCategories";
    public final static String METHOD_ARCHIVES_GET_EOBJECT_DOCUMENTS = ARCHIVES_DATASOURCE_ID + "<>getEObjectDocuments";
    /**
     * Written as a literal rather than built from ARCHIVES_DATASOURCE_ID, so it targets the
     * DocumentsDataSource id and does not follow changes to the prefix above.
     */
    public final static String METHOD_GET_OBJECT_ARCHIVE_DOCUMENTS = "DocumentsDataSource<>getObjectArchivedDocuments";

}
