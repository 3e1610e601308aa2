/*
 * Represents one report row as an array of typed cells. DataField holds a single value of one of
 * four types. setDataAndReorder builds the row by taking cells from a name-keyed map, in the order
 * given by a column list, and replaces any previous array.
 */
package biz.talrenor.platform.generic.shared.entities;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class EReportEntryModel extends EObjectModel {

    public static final String LABEL_COLUMNS_ORDER = "columnsOrder";
    public static final String LABEL_FILTER_BY = "filterBy";
    public static final String LABEL_ACCOUNT_TYPE = "accountType";
    public static final String LABEL_EXCHANGE_RATES_SOURCE = "exchangesSource";

    /**
     * Serializable both through java.io.Serializable and GWT RPC's IsSerializable. Each
     * non-default constructor sets exactly one of the four public fields.
     */
    public static class DataField implements Serializable, IsSerializable {
        private static final long serialVersionUID = 2054768679911700056L;
        public Double doubleValue;
        public Float floatValue;
        public String stringValue;
        public Date dateValue;

        public Object getValue() {
            // Returns the first non-null field in the order double, float, date, string. So a cell
            // holding both a string and a double reports the double.
            if (doubleValue != null) {
                return doubleValue;
            }
            if (floatValue != null) {
                return floatValue;
            }
            if (dateValue != null) {
                return dateValue;
            }
            return stringValue;
        }

        public DataField() {
        };

        public DataField(String stringValue) {
            this.stringValue = stringValue;
        }

        public DataField(Double doubleValue) {
            this.doubleValue = doubleValue;
        }

        public DataField(Float floatValue) {
            this.floatValue = floatValue;
        }

        public DataField(Date dateValue) {
            this.dateValue = dateValue;
        }

        public String getStringValue() {
            return stringValue;
        }

        public Double getDoubleValue() {
            return doubleValue;
        }

        public Float getFloatValue() {
            return floatValue;
        }

        public Date getDateValue() {
            return dateValue;
        }

        @Override
        public String toString() {
            // For debug mode only!
            return "DataField: " + stringValue + "; " + doubleValue + "; "
                    + dateValue + "\n";
        }

        public int compareTo(DataField dataField) {
            // Compares on the first non-null field in the order string, double, float, date, which
            // differs from getValue's order. The other cell must carry the same kind of value: a
            // double cell compared with a string-only cell passes null to Double.compareTo and
            // throws NullPointerException. When every field is null the result is 0.
            if (stringValue != null) {
                return stringValue.compareTo(dataField.getStringValue());
            }
            if (doubleValue != null) {
                return doubleValue.compareTo(dataField.getDoubleValue());
            }
            if (floatValue != null) {
                return floatValue.compareTo(dataField.getFloatValue());
            }
            if (dateValue != null) {
                return dateValue.compareTo(dataField.getDateValue());
            }
            return 0;
        }
    }

    private DataField[] data;

    public EReportEntryModel() {
    }

    public DataField[] getData() {
        return data;
    }

    public void setData(DataField[] data) {
        this.data = data;
    }

    public void setDataAndReorder(Map<String, DataField> datagained, List<String> columnsOrder) {
        // The row length equals columnsOrder's size, and map entries whose names are not in the
        // list are dropped. Example: columnsOrder [date, amount] with a map holding only amount =
        // 5.0 gives [DataField(""), DataField(5.0)]. A column named twice gets the same DataField
        // instance in both slots.
        DataField[] dataFields = new DataField[columnsOrder.size()];
        for (int i = 0; i < columnsOrder.size(); i++) {
            String columnName = columnsOrder.get(i);
            DataField field = datagained.get(columnName);
            if (field == null) {
                // missing column gets an empty value
                field = new DataField("");
            }
            dataFields[i] = field;
        }
        setData(dataFields);
    }

    @Override
    public String toString() {
        // For debug mode only!
        return "ReportEntry: " + data;
    }
}
