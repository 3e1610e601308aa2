/*
 * Pairs a financial item, whose name and value are the key and value of a Utils.SimpleEntry, with
 * a year. The item can be sent over GWT RPC and Java serialization, and its fields can only be
 * read once it is built.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.Utils;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

@SuppressWarnings("serial")
public class EContactFinanacialItem extends ObjectModel implements IsSerializable, Serializable {

    private Utils.SimpleEntry<String, String> financialData;
    private String year;

    public EContactFinanacialItem() {
        // Creates an empty entry so the getters have something to read, while the year stays null.
        financialData = new Utils.SimpleEntry<String, String>();
    }

    public EContactFinanacialItem(final Utils.SimpleEntry<String,String> financialData, final String year) {
        // The given entry is stored as is. If it is null, getItemName and getItemValue throw
        // NullPointerException.
        this.financialData = financialData;
        this.year = year;
    }

    /**
     * @return the itemName
     */
    public String getItemName() {
        return financialData.getKey();
    }


    /**
     * @return the itemValue
     */
    public String getItemValue() {
        return financialData.getValue();
    }

    
    public String getYear() {
        return year;
    }


}
