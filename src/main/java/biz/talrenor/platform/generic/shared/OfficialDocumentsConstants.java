/*
 * Names an upload servlet and the request parameter keys that describe an official document: type,
 * publisher, date, language, section, number, title and domain.
 */
package biz.talrenor.platform.generic.shared;

public class OfficialDocumentsConstants {

    public static final String UPLOAD_SERVLET = "OfficialDocumentsUploadServlet";


    public static final String DOCUMENT_TYPE_PARAM = "documentType";
    public static final String PUBLISHER_PARAM = "publisher";
    /**
     * The date key is the string "documentDate", which does not follow the constant name.
     */
    public static final String PUBLISH_DATE_PARAM = "documentDate";
    public static final String LANG_PARAM = "lang";
    public static final String SECTION_PARAM = "section";
    public static final String NUMBER_PARAM ="number" ;
    public static final String TITLE_PARAM = "title";
    public static final String DOMAIN_PARAM = "domain";

}
