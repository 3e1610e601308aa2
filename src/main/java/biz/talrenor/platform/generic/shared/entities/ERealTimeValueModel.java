/*
 * Holds a keyed row of named string values and packs lists of such rows into one delimited string
 * and back. getStringValue writes key, names and values separated by the <2> marker, with every
 * item followed by <1>. listToString joins rows, ending each with <3>. stringToList splits on <3>
 * and fills each non-blank chunk through fillFields. equals and hashCode compare the key and both
 * lists.
 */
package biz.talrenor.platform.generic.shared.entities;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class ERealTimeValueModel extends EObjectModel implements IRealTimeValueModel, IsSerializable {
    private String valueKey;
    private List<String> valueNames;
    private List<String> valueList;

    /**
     * The three markers nest: <3> ends each row, <2> separates key, names and values within a row,
     * and <1> follows each item. No key, name or value may contain any of them, or parsing splits
     * it in the wrong place.
     */
    private static final String fieldsSplitter = "<2>";
    private static final String itemSplitter = "<1>";
    private static final String objectSplitter = "<3>";

    @Override
    public List<String> getValueNames() {
        return valueNames;
    }

    @Override
    public void setValueNames(List<String> valueNames) {
        this.valueNames = valueNames;
    }

    @Override
    public List<String> getValueList() {
        return valueList;
    }

    @Override
    public void setValueList(List<String> valueList) {
        this.valueList = valueList;
    }

    @Override
    public String getValueKey() {
        return valueKey;
    }

    @Override
    public void setValueKey(String valueKey) {
        this.valueKey = valueKey;
    }

    /**
     * Get class fields as string
     * 
     * @return
     */
    public String getStringValue() {
        // Requires valueNames and valueList to be non-null. Example: key "k", names [a, b] and
        // values [1, 2] give "k<2>a<1>b<1><2>1<1>2<1>".
        String fieldsStr = "";
        String namesStr = "";
        for (int i = 0; i < valueNames.size(); i++) {
            namesStr = namesStr + valueNames.get(i) + itemSplitter;
        }
        for (int i = 0; i < valueList.size(); i++) {
            fieldsStr = fieldsStr + valueList.get(i) + itemSplitter;
        }
        return valueKey + fieldsSplitter + namesStr
                + fieldsSplitter + fieldsStr;
    }

    /**
     * Fill fields from string
     * 
     * @param objectStr
     */
    public void fillFields(String objectStr) {
        if (objectStr == null) {
            return;
        }
        // split drops trailing empty strings, so the trailing <1> adds no empty item and the
        // example round-trips to [a, b]. An empty names or value list comes back as one empty
        // string. The fields split keeps trailing empty fields, so fields always has length 3.
        String[] fields = objectStr.split(fieldsSplitter, -1);
        // The input must contain both <2> markers. A string with fewer leaves fields shorter than
        // three, and reading fields[2] throws ArrayIndexOutOfBoundsException.
        this.valueKey = fields[0];
        String[] valueNamesTmp = fields[1].split(itemSplitter);
        // Arrays.asList returns a fixed-size list backed by the array, so calling add or remove on
        // the parsed lists throws UnsupportedOperationException. Replace the lists through the
        // setters instead.
        this.valueNames = Arrays.asList(valueNamesTmp);
        String[] valueFieldsTmp = fields[2].split(itemSplitter);
        this.valueList = Arrays.asList(valueFieldsTmp);
    }

    /**
     * Converts a list of values into String
     * 
     * @param valuesList
     * @return
     */
    public static String listToString(List<ERealTimeValueModel> valuesList) {
        // Each row's text is followed by <3>, so two rows give "row1<3>row2<3>" and an empty list
        // gives "".
        String resultObject = "";
        for (int i = 0; i < valuesList.size(); i++) {
            ERealTimeValueModel nextValue = valuesList.get(i);
            resultObject = resultObject + nextValue.getStringValue()
                    + objectSplitter;
        }
        return resultObject;
    }

    /**
     * Converts a String into a list of values
     * 
     * @return
     */
    public static List<ERealTimeValueModel> stringToList(String listObjectStr) {
        if (listObjectStr == null) {
            return new LinkedList<ERealTimeValueModel>();
        }
        List<ERealTimeValueModel> resultList = new LinkedList<ERealTimeValueModel>();
        // split drops the trailing empty piece after the last <3>. The blank check below also
        // skips any empty chunk between adjacent markers, while null input has already returned an
        // empty list.
        String[] objects = listObjectStr.split(objectSplitter);
        for (int i = 0; i < objects.length; i++) {
            ERealTimeValueModel nextValue = new ERealTimeValueModel();
            String objectStr = objects[i];
            if (objectStr == null || objectStr.trim().length() <= 0) {
                continue;
            }
            nextValue.fillFields(objectStr);
            resultList.add(nextValue);
        }
        return resultList;
    }

    @Override
    public String toString() {
        return "ERealTimeValueModel [valueKey=" + valueKey + ", valueNames="
                + valueNames + ", valueList=" + valueList + "] \n";
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((valueKey == null) ? 0 : valueKey.hashCode());
        result = prime * result + ((valueList == null) ? 0 : valueList.hashCode());
        result = prime * result + ((valueNames == null) ? 0 : valueNames.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality first requires the superclass's equals to hold, then compares key, values and
        // names with null-safe checks. hashCode uses only these three fields.
        if (! super.equals(obj)) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        ERealTimeValueModel other = (ERealTimeValueModel) obj;
        if (valueKey == null) {
            if (other.valueKey != null) {
                return false;
            }
        } else if (! valueKey.equals(other.valueKey)) {
            return false;
        }
        if (valueList == null) {
            if (other.valueList != null) {
                return false;
            }
        } else if (! valueList.equals(other.valueList)) {
            return false;
        }
        if (valueNames == null) {
            if (other.valueNames != null) {
                return false;
            }
        } else if (! valueNames.equals(other.valueNames)) {
            return false;
        }
        return true;
    }
}
