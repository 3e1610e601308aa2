/*
 * Holds the keys for the DoctrineDataSource source, each built as its id, <> and a method name:
 * one per doctrine list plus a single document lookup.
 */
package biz.talrenor.platform.generic.shared.datasource;

/** <b>DoctrineDataSourceConstants</b>
 * Declarative part of DoctrineDataSource
 */
public class DoctrineDataSourceConstants {

    public static final String DOCTRINE_DATASOURCE_ID = "DoctrineDataSource";

    public static final String METHOD_DOCUMENTS_GET_ALL_DOCTRINES = DOCTRINE_DATASOURCE_ID + "<>getAllDoctrines";
    public static final String METHOD_DOCUMENTS_GET_CIVIL_LAW_DOCTRINES = DOCTRINE_DATASOURCE_ID + "<>getCivilLawDoctrines";
    public static final String METHOD_DOCUMENTS_GET_COMERCIAL_LAW_DOCTRINES = DOCTRINE_DATASOURCE_ID + "<>getComercialLawDoctrines";
    public static final String METHOD_DOCUMENTS_GET_CRIMINAL_LAW_DOCTRINES = DOCTRINE_DATASOURCE_ID + "<>getCriminalDoctrines";
    /**
     * Despite the constant's name, this key ends in getLabelLawDoctrines.
     */
    public static final String METHOD_DOCUMENTS_GET_COMUNITY_LAW_DOCTRINES = DOCTRINE_DATASOURCE_ID + "<>getLabelLawDoctrines";
    public static final String METHOD_DOCUMENTS_GET_HUMAN_RIGHTS_DOCTRINES = DOCTRINE_DATASOURCE_ID + "<>getHumanRightsDoctrines";
    /**
     * Shares its method name with DataSourceConstants.METHOD_GET_DOCUMENT but not its prefix, so
     * the two keys differ.
     */
    public static final String METHOD_DOCUMENTS_GET_DOCTRINE_DOCUMENT = DOCTRINE_DATASOURCE_ID + "<>getDocument";
}
