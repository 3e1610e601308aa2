package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * The exchange rate of a currency on a date.
 * The visual id of this model is the currency.
 */
@FatTableEntityName(name="CurrencyExchangeRate")
@SuppressWarnings("hiding")
public class ECurrencyExchangeRateModel extends EObjectModel implements IsSerializable {

    /**
     * Only the currency column is exposed as a constant; the other columns are named inline.
     */
    public static final String FIELD_CURRENCY   = "string2";

    /**
     * generateUnicId requires this to be a number once its dashes are removed.
     */
    @PersistenceName(columnName="string1")
    @ToKeyWordsList(inclusionType=3)
    @Persistent
    @PersistenceType(columnType="string")
    private String date;

    @PersistenceName(columnName=FIELD_CURRENCY)
    @ToKeyWordsList(inclusionType=3)
    @Persistent
    @PersistenceType(columnType="string")
    private String currency;

    @PersistenceName(columnName="string3")
    @ToKeyWordsList(inclusionType=3)
    @Persistent
    @PersistenceType(columnType="string")
    private String value;

    /**
     * @return the date
     */
    public String getDate() {
        return date;
    }


    /**
     * @param date the date for which the
     * exchange rate will be stored
     */
    public void setDate(final String date) {
        this.date = date;
    }


    /**
     * @return the currency
     */
    public String getCurrency() {
        return currency;
    }


    /**
     * @param currency the name of the second currency
     * in this exchange rate
     */
    public void setCurrency(final String currency) {
        this.currency = currency;
    }


    /**
     * @return the value
     */
    public String getValue() {
        return value;
    }


    /**
     * @param value the value of the second currency
     * in this exchange rate
     */
    public void setValue(final String value) {
        this.value = value;
    }

    /**
     * This method generates unicId for the objects of this
     * type.
     */
    @Override
    public String generateUnicId() {
        // Later dates give smaller ids:
        // 100,000,000,000 - date without dashes, followed by the currency
        final long dateLong = new Long(getDate().replace("-", ""));
        // The long difference is concatenated with the currency string. For example, a dashless
        // value of 20,000,000 gives "99980000000" followed by the currency. A null or non-numeric
        // date throws here.
        return new Long(100000000000L) - dateLong + getCurrency();
    }


    @Override
    public String toString() {
        return "CurrencyExchangeRate [date=" + date + ", currency=" + currency +
               ", value=" + value + "]";
    }


    @Override
    public String getVisualId() {
        // The currency alone is the visual id, so rates of the same currency on different dates
        // share it.
        return getCurrency();
    }

}
