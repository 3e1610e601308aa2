/*
 * Defines the API servlet paths, request parameter names, and action and download identifiers,
 * along with four lookup tables filled once by a static initialiser when the class loads.
 * acceptedQueries and queriesEntitiesType share query ids as keys, one giving a data-source target
 * string and the other the class name of the result entities. acceptedDownloadTypes maps a
 * download type to its target, and entityDownloadTypes maps an entity class name back to a
 * download type.
 */
package biz.talrenor.platform.generic.shared;

import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.EDocumentModel;
import biz.talrenor.platform.generic.shared.entities.EPublicationModel;

import java.util.HashMap;
import java.util.Map;

public class ApiConstants {
    public static final String API_SERVLET_PATH = "/ebasspi/PlatformAPI";
    public static final String API_NEW_SERVLET_PATH = "/ebas/PlatformAPI";
    public static final String ACTION_LOGIN = "login";
    public static final String ACTION_LOGOUT = "logout";
    public static final String ACTION_GET = "query";
    public static final String ACTION_DOWNLOAD = "download";
    /**
     * Parameters are sent under their short values, such as vws, dmn and resId, not under the
     * constant names.
     */
    public static final String PARAMETER_DATA = "data";
    public static final String PARAMETER_ACTION = "action";
    public static final String PARAMETER_VIEW = "view";
    public static final String PARAMETER_VIEW_WS = "vws";
    public static final String PARAMETER_FORMAT = "format";
    public static final String PARAMETER_TYPE = "type";
    public static final String PARAMETER_DOMAIN = "dmn";
    public static final String PARAMETER_RESOURCE_ID = "resId";
    public static final String DOWNLOAD_PUBLICATION = "publication";
    public static final String DOWNLOAD_JURISP = "jurisp";
    public static final String DOWNLOAD_TEMPLATE = "template";
    public static final String DOWNLOAD_DOCTRINE = "doctrine";
    public static final String DOWNLOAD_ARCHIVES = "archives";
    /**
     * The QUERY_ID values are keys of acceptedQueries and queriesEntitiesType; lookups use the
     * value, not the constant name, so QUERY_ID_MOFs finds the bpi_publications entry.
     */
    public static final String QUERY_ID_ALLPUBLICATIONS = "all_publications";
    public static final String QUERY_ID_OJIPs = "ojip_publications";
    public static final String QUERY_ID_MOFs = "bpi_publications";
    public static final String QUERY_ID_BPIs = "mof_publications";
    public static final String QUERY_ID_CBBs = "cbb_publications";
    public static final String QUERY_ID_TEDs = "ted_publications";
    public static final String QUERY_ID_STTs = "stt_publications";
    public static final String QUERY_ID_OJEUs = "ojeu_publications";

    /**
     * Sent under the short name fnd.
     */
    public static final String PARAMETER_FORCE_NOTIFY_DOWNLOAD = "fnd";
    public final static Map<String, String> acceptedQueries = new HashMap<>();
    public final static Map<String, String> queriesEntitiesType = new HashMap<>();
    public final static Map<String, String> acceptedDownloadTypes = new HashMap<>();
    public final static Map<String, String> entityDownloadTypes = new HashMap<>();

    static {
	// Each target string joins two names with <>; all_contacts has no QUERY_ID constant and
	// appears only as a literal here.
	acceptedQueries.put("all_contacts", "EFTSDataSource<>getAllEObjects");
	acceptedQueries.put("all_publications", "OffPubDataSource<>getAllOffPub");
	acceptedQueries.put("mof_publications", "OffPubDataSource<>getBPIRORO");
	acceptedQueries.put("bpi_publications", "OffPubDataSource<>getOJRORO");
	acceptedQueries.put("cbb_publications", "OffPubDataSource<>getCBB");
	acceptedQueries.put("ojeu_publications", "OffPubDataSource<>getOJEURO");
	acceptedQueries.put("ojip_publications", "OffPubDataSource<>getOJIP");
	acceptedQueries.put("stt_publications", "OffPubDataSource<>getSTT");
	acceptedQueries.put("ted_publications", "OffPubDataSource<>getTEDs");

	// These keys mirror acceptedQueries one for one, nine each, so a query id added to one map has
	// no entry in the other unless it is added there too.
	queriesEntitiesType.put("all_contacts", EContactModel.class.getName());
	queriesEntitiesType.put("all_publications", EPublicationModel.class.getName());
	queriesEntitiesType.put("mof_publications", EPublicationModel.class.getName());
	queriesEntitiesType.put("cbb_publications", EPublicationModel.class.getName());
	queriesEntitiesType.put("bpi_publications", EPublicationModel.class.getName());
	queriesEntitiesType.put("ojeu_publications", EPublicationModel.class.getName());
	queriesEntitiesType.put("ojip_publications", EPublicationModel.class.getName());
	queriesEntitiesType.put("stt_publications", EPublicationModel.class.getName());
	queriesEntitiesType.put("ted_publications", EPublicationModel.class.getName());

	// Each download type is registered in a pair of puts: its target in acceptedDownloadTypes and
	// the entity class that leads to it in entityDownloadTypes.
	acceptedDownloadTypes.put(DOWNLOAD_PUBLICATION, "OffPubDataSource<>getDocument");
	entityDownloadTypes.put(EPublicationModel.class.getName(), DOWNLOAD_PUBLICATION);

	acceptedDownloadTypes.put(DOWNLOAD_JURISP, "JSPDataSource<>getDocument");
	// HashMap.put replaces the earlier value for the same key, so after this line
	// EPublicationModel maps to jurisp rather than publication.
	entityDownloadTypes.put(EPublicationModel.class.getName(), DOWNLOAD_JURISP);

	acceptedDownloadTypes.put(DOWNLOAD_TEMPLATE, "TemplateDataSource<>getDocument");
	entityDownloadTypes.put(EDocumentModel.class.getName(), DOWNLOAD_TEMPLATE);

	acceptedDownloadTypes.put(DOWNLOAD_DOCTRINE, "DoctrineDataSource<>getDocument");
	// Likewise this replaces the template entry, so entityDownloadTypes ends with just two keys,
	// and EDocumentModel maps to doctrine.
	entityDownloadTypes.put(EDocumentModel.class.getName(), DOWNLOAD_DOCTRINE);

	// This entry uses the target string itself as its key and has no entityDownloadTypes
	// counterpart; the archives entry below has none either.
	acceptedDownloadTypes.put("EDataSource<>getDocument", "EDataSource<>getDocument");
	acceptedDownloadTypes.put(DOWNLOAD_ARCHIVES, "ArchivesDataSource<>getEObjectDocuments");
    }
}
