/*
 * Parameter keys and value strings for report exports: the format type key with its document,
 * spreadsheet, PDF and CSV values, a document builder class key and an export objects name.
 */
package biz.talrenor.platform.generic.shared;

public class ReportsConstants
{
  public static final String PARAM_FORMAT_TYPE = "formatType";
  public static final String PARAM_DOC_BUILDER_CLASS = "docBuilderClass";
  public static final String TYPE_DOCUMENT = "document";
  public static final String TYPE_SPREADSHEET = "spreadsheet";
  public static final String TYPE_PDF = "pdf";
  public static final String TYPE_CSV = "csv";
  public static final String REPORT_EXPORT_OBJECTS = "EReportExportObjects";
}
