/*
 * Defines the template data source id and its keys, each of the form
 * "TemplateDataSource<>methodName". The keys cover fetching a document, all templates, or
 * templates of one category.
 */
package biz.talrenor.platform.generic.shared.datasource;

public class TemplateDataSourceConstants {
    
    public static final String TEMPLATES_DATASOURCE_ID  
    = "TemplateDataSource";
    
    // templates datasource
    public static final String METHOD_TEMPLATES_GET_DOCUMENT 
    = "TemplateDataSource<>getDocument";

    public static final String METHOD_TEMPLATES_GET_ALL_TEMPLATES 
    = "TemplateDataSource<>getAllTemplates";

    /**
     * Several constant names differ from their method parts, so search by the value text rather
     * than the name. For example, COMMERCIAL_RIGHTS gives getComercialTemplates, FISC_RIGHTS gives
     * getFiscalLawTemplates and LABOUR_RIGHTS gives getWorkLawTemplates.
     */
    public static final String METHOD_TEMPLATES_GET_CIVIL_AND_COMERCIAL_RIGHTS 
    = "TemplateDataSource<>getCivilAndComercial";
    
    public static final String METHOD_TEMPLATES_GET_CIVIL_TEMPLATES 
    = "TemplateDataSource<>getCivilTemplates";
    
    public static final String METHOD_TEMPLATES_GET_COMMERCIAL_RIGHTS 
    = "TemplateDataSource<>getComercialTemplates";
    
    public static final String METHOD_TEMPLATES_GET_FISC_RIGHTS 
    = "TemplateDataSource<>getFiscalLawTemplates";

    public static final String METHOD_TEMPLATES_GET_LABOUR_RIGHTS 
    = "TemplateDataSource<>getWorkLawTemplates";
    
    public static final String METHOD_TEMPLATES_GET_PROC_CIVIL_RIGHTS 
    = "TemplateDataSource<>getProcesCivilLawTemplates";
    
    public static final String METHOD_TEMPLATES_GET_PROC_PENAL_RIGHTS 
    = "TemplateDataSource<>getProcesPenalLawTemplates";
}
