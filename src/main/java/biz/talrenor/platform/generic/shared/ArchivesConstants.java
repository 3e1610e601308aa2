/*
 * Holds string names shared by archive upload and storage notification code.
 */
package biz.talrenor.platform.generic.shared;

public class ArchivesConstants {
	public static final String ARCHIVES_UPLOAD_SERVLET = "ArchiveUploadServlet";
	public static final String NOTIF_SUBTYPE_STORAGE = "totalStorage";
	public static final String SHARING_PARAM = "sharing";
}
