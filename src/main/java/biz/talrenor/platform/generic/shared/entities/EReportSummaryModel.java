package biz.talrenor.platform.generic.shared.entities;

import java.util.HashMap;
import java.util.Map;

/**
 * Report summary itself and meta data model
 * 
 */
public class EReportSummaryModel extends EObjectModel {

    /**
     * These constants are not final, so an assignment anywhere changes the value for every user of
     * the class.
     */
    public static String CUSTOM_DATA_PRESENTATION_MODE = "presentationMode";
    public static String MODE_PIE_CHART = "pieChart";
    public static String MODE_TABLE = "table";

    /**
     * Summary table keys and numbers if any
     */
    private HashMap<String, String> summaryData;

    /**
     * Summary table that consists of column names and correlated data values
     */
    private HashMap<String, String[]> summaryComplexData;

    public EReportSummaryModel() {
    }

    public HashMap<String, String> getSummaryData() {
        return summaryData;
    }

    public void setSummaryData(HashMap<String, String> summaryData) {
        this.summaryData = summaryData;
    }

    /**
     * Returns the stored HashMap itself, as a Map; callers that change it change this model.
     */
    public Map<String, String[]> getSummaryComplexData() {
        return summaryComplexData;
    }

    public void setSummaryComplexData(
            HashMap<String, String[]> summaryComplexData) {
        this.summaryComplexData = summaryComplexData;
    }

    @Override
    public String toString() {
        // summaryComplexData is left out of this output.
        return "EReportSummaryModel [summaryData=" + summaryData + "]";
    }
}
