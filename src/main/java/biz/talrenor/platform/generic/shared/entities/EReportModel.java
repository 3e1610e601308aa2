package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.Date;
import java.util.List;

/**
 * Generator report metadata model, used for report generation and allowed
 * configuration parameters description
 * 
 */
@SuppressWarnings("serial")
@FatTableEntityName(name = "Report")
@Deprecated
public class EReportModel extends EBaseDocumentModel implements IsSerializable {

    /**
     * The report name
     */
    @PersistenceName(columnName = FIELD_NAME)
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private String name;
    /**
     * Each field maps to a numbered generic column of the "Report" table. Numbers are per column
     * type and do not follow field order (documentTitle is string4, documentUrl is string3).
     * Changing a constant points the field at other stored data. The annotations can refer to
     * constants declared below them because these are compile-time constants.
     */
    public static final String FIELD_NAME = "string1";

    /**
     * Report type
     */
    @PersistenceName(columnName = FIELD_TYPE)
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private String type;
    public static final String FIELD_TYPE = "string2";

    /**
     * Start date when you need to gather received data
     */
    @PersistenceName(columnName = FIELD_STARTDATE)
    @PersistenceType(columnType = "date")
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private Date startDate;
    public static final String FIELD_STARTDATE = "date1";

    /**
     * Due date when you need to stop data gathering
     */
    @PersistenceName(columnName = FIELD_DUEDATE)
    @PersistenceType(columnType = "date")
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private Date dueDate;
    public static final String FIELD_DUEDATE = "date2";

    /**
     * Report title in file
     */
    @PersistenceName(columnName = FIELD_DOCUMENTTITLE)
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private String documentTitle;
    public static final String FIELD_DOCUMENTTITLE = "string4";

    /**
     * Document upload url
     */
    @PersistenceName(columnName = FIELD_DOCUMENTURL)
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private String documentUrl;
    public static final String FIELD_DOCUMENTURL = "string3";

    /**
     * Report parameters description (if supported)
     */
    @PersistenceName(columnName = FIELD_PARAMS)
    @Persistent
    private List<String> params;
    /**
     * Unlike the other fields, params has no column type annotation and is not marked for the
     * keyword list.
     */
    public static final String FIELD_PARAMS = "list1";

    /**
     * Expected time to complete the report, required for correct tasks planning
     */
    @PersistenceName(columnName = FIELD_TIMETOCOMPLETE)
    @PersistenceType(columnType = "integer")
    @Persistent
    @ToKeyWordsList(inclusionType = 2)
    private int timeToComplete;
    /**
     * The int and boolean columns use keyword inclusion type 2; the string and date columns use 3.
     */
    public static final String FIELD_TIMETOCOMPLETE = "int1";

    /**
     * Simple report class name
     */
    @PersistenceName(columnName = FIELD_SIMPLE_CLASSNAME)
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private String reportSimpleClassName;
    public static final String FIELD_SIMPLE_CLASSNAME = "string5";

    /**
     * Report document configuration download url
     */
    @PersistenceName(columnName = FIELD_DOCUMENTDOWNLOADURL)
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private String documentDownloadUrl;
    public static final String FIELD_DOCUMENTDOWNLOADURL = "string6";

    /**
     * Report client profile
     */
    @PersistenceName(columnName = FIELD_PROFILE)
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private String profile;
    public static final String FIELD_PROFILE = "string7";

    /**
     * Allows to use select of entity in report description
     */
    @PersistenceName(columnName = FIELD_SHOWENTITYSELECT)
    @PersistenceType(columnType = "boolean")
    @Persistent
    @ToKeyWordsList(inclusionType = 2)
    private boolean showEntitySelect;
    public static final String FIELD_SHOWENTITYSELECT = "boolean2";

    /**
     * Report requires period calculation (e.g. timeframes of 15s, 30m, 1h, 4h,
     * 1d and so on from time interval respectively)
     */
    @PersistenceName(columnName = FIELD_SHOWPERIOD)
    @PersistenceType(columnType = "boolean")
    @Persistent
    @ToKeyWordsList(inclusionType = 2)
    private boolean showPeriod;
    /**
     * showPeriod is boolean1 and showEntitySelect is boolean2, the reverse of their declaration
     * order.
     */
    public static final String FIELD_SHOWPERIOD = "boolean1";

    /**
     * Report requires time intervals in hours (time range will be specified,
     * e.g. 4, 3, 2, 1 hours behind and so on from now on)
     */
    @PersistenceName(columnName = FIELD_SHOWINTERVAL)
    @PersistenceType(columnType = "boolean")
    @Persistent
    @ToKeyWordsList(inclusionType = 2)
    private boolean showInterval;
    /**
     * showExtraParams below names "boolean4" as a literal, with no constant.
     */
    public static final String FIELD_SHOWINTERVAL = "boolean3";

    /**
     * Report should have addition arguments to users account
     */
    @PersistenceName(columnName = "boolean4")
    @PersistenceType(columnType = "boolean")
    @Persistent
    @ToKeyWordsList(inclusionType = 2)
    private boolean showExtraParams;

    /**
     * String field to store additional report parameters for correct
     * reports processing
     */
    @PersistenceName(columnName = FIELD_OTHERPARAMS)
    @PersistenceType(columnType = "key")
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private String otherParams;
    /**
     * Stored in a string column but declared with column type "key", unlike the other string
     * fields.
     */
    public static final String FIELD_OTHERPARAMS = "string8";

    /**
     * The worksheet name which to apply during report generation
     */
    @PersistenceName(columnName = FIELD_WORKSHEETNAME)
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private String worksheetName;
    public static final String FIELD_WORKSHEETNAME = "string9";

    // Report types
    /**
     * Report type means that reports are already gathered in a template and
     * needs only to be distributed
     */
    public static final String TYPE_TEMPLATE = "template";

    /**
     * Report type means that reports should be generated with parameters
     * specified
     */
    public static final String TYPE_GENERATED = "generated";

    /**
     * Get report name
     * 
     * @return
     */
    public String getName() {
        return name;
    }

    /**
     * Set report name
     * 
     * @param reportName
     */
    public void setName(String reportName) {
        this.name = reportName;
    }

    /**
     * Get report type
     * 
     * @return
     */
    public String getType() {
        return type;
    }

    /**
     * Set report type
     * 
     * @param type
     */
    public void setType(String type) {
        // TYPE_TEMPLATE and TYPE_GENERATED are the defined values; the setter does not check
        // against them.
        this.type = type;
    }

    /**
     * Get report generation start date
     * 
     * @return
     */
    public Date getStartDate() {
        return startDate;
    }

    /**
     * Set report generation start date
     * 
     * @param startDate
     */
    public void setStartDate(Date startDate) {
        // No check ties startDate to dueDate, so either order can be stored.
        this.startDate = startDate;
    }

    /**
     * Get report generation due date
     * 
     * @return
     */
    public Date getDueDate() {
        return dueDate;
    }

    /**
     * Set report generation due date
     * 
     * @param dueDate
     */
    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    /**
     * Get document title
     * 
     * @return
     */
    public String getDocumentTitle() {
        return documentTitle;
    }

    /**
     * Set document title
     * 
     * @param documentTitle
     */
    public void setDocumentTitle(String documentTitle) {
        this.documentTitle = documentTitle;
    }

    /**
     * Get url with corresponding report document
     * 
     * @return
     */
    public String getDocumentUrl() {
        return documentUrl;
    }

    /**
     * Set url with corresponding report document
     * 
     * @param documentUrl
     */
    public void setDocumentUrl(String documentUrl) {
        this.documentUrl = documentUrl;
    }

    /**
     * Get detailed list of report parameters descriptions
     * 
     * @return
     */
    public List<String> getParams() {
        return params;
    }

    /**
     * Set detailed list of params descriptions
     * 
     * @param params
     */
    public void setParams(List<String> params) {
        // Keeps the caller's list itself, so later changes to that list show through getParams.
        this.params = params;
    }

    /**
     * Get expected time needed to complete report generation
     * 
     * @return
     */
    public int getTimeToComplete() {
        return timeToComplete;
    }

    /**
     * Set expected time needed to complete report generation
     * 
     * @param timeToComplete
     */
    public void setTimeToComplete(int timeToComplete) {
        this.timeToComplete = timeToComplete;
    }

    /**
     * Get report simple class name
     * 
     * @return
     */
    public String getReportSimpleClassName() {
        return reportSimpleClassName;
    }

    /**
     * Set report simple class name
     * 
     * @param reportSimpleClassName
     */
    public void setReportSimpleClassName(String reportSimpleClassName) {
        this.reportSimpleClassName = reportSimpleClassName;
    }

    /**
     * Get document configuration download url
     * 
     * @return
     */
    public String getDocumentDownloadUrl() {
        return documentDownloadUrl;
    }

    /**
     * Set document configuration download url
     * 
     * @param documentDownloadUrl
     */
    public void setDocumentDownloadUrl(String documentDownloadUrl) {
        this.documentDownloadUrl = documentDownloadUrl;
    }

    /**
     * Get report user profile
     * 
     * @return
     */
    public String getProfile() {
        return profile;
    }

    /**
     * Set report user profile
     * 
     * @param profile
     */
    public void setProfile(String profile) {
        this.profile = profile;
    }

    /**
     * Get flag "ShowSelect" if selection of entity is needed
     * for report generation
     * 
     * @return
     */
    public boolean isShowEntitySelect() {
        return showEntitySelect;
    }

    /**
     * Set flag "ShowSelect" if selection of entity is needed
     * for report generation
     * 
     * @param showEntitySelect
     */
    public void setShowEntitySelect(boolean showEntitySelect) {
        this.showEntitySelect = showEntitySelect;
    }

    /**
     * Get flag "ShowPeriod" to signal whether period specification is needed for
     * report generation
     * 
     * @return
     */
    public boolean isShowPeriod() {
        return showPeriod;
    }

    /**
     * Set flag "ShowPeriod" to signal whether period specification is needed for
     * report generation
     * 
     * @param showPeriod
     */
    public void setShowPeriod(boolean showPeriod) {
        this.showPeriod = showPeriod;
    }

    /**
     * Get flag "ShowInterval" to signal whether time interval specification is
     * needed for report generation
     * 
     * @return
     */
    public boolean isShowInterval() {
        return showInterval;
    }

    /**
     * Set flag "ShowInterval" to signal whether time interval specification is
     * needed for report generation
     * 
     * @param showInterval
     */
    public void setShowInterval(boolean showInterval) {
        this.showInterval = showInterval;
    }

    /**
     * Get additional parameters string
     * 
     * @return
     */
    public String getOtherParams() {
        return otherParams;
    }

    /**
     * Set additional parameters string
     * 
     * @param otherParams
     */
    public void setOtherParams(String otherParams) {
        this.otherParams = otherParams;
    }

    /**
     * Get flag to show extra params of report
     * 
     * @return
     */
    public boolean isShowExtraParams() {
        return showExtraParams;
    }

    /**
     * Set flag to show extra params of report
     * 
     * @param showExtraParams
     */
    public void setShowExtraParams(boolean showExtraParams) {
        this.showExtraParams = showExtraParams;
    }

    /**
     * Get worksheet name which to apply
     * 
     * @return
     */
    public String getWorksheetName() {
        return worksheetName;
    }

    /**
     * Set worksheet name which to apply
     * 
     * @param worksheetName
     */
    public void setWorksheetName(String worksheetName) {
        this.worksheetName = worksheetName;
    }

    /**
     * The report name serves as the visual id and may be null.
     */
    @Override
    public String getVisualId() {
        return getName();
    }
}
