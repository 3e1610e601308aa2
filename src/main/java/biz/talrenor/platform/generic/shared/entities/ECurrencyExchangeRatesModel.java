/*
 * Holds one day's exchange rates, each stored relative to a main currency. getRate works out any
 * pair of currencies from those stored rates, and convertPrice applies that rate to a price. Both
 * mainCurrency and exchangeRates must be set before getRate is called.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.BigDecimalOperations;
import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;

import java.util.Map;

/**
 * The exchange rates of one day, relative to the main currency.
 */
@FatTableEntityName(name="CurrencyExchangeRates")
public class ECurrencyExchangeRatesModel extends EObjectModel {

    private Map<String,Double> exchangeRates;
    private String day;
    private String mainCurrency;

    public String getDay() {
        return day;
    }

    public void setDay(final String day) {
        this.day = day;
    }

    public String getMainCurrency() {
        return mainCurrency;
    }

    public void setMainCurrency(final String mainCurrency) {
        this.mainCurrency = mainCurrency;
    }

    public Map<String, Double> getExchangeRates() {
        return exchangeRates;
    }

    public void setExchangeRates(final Map<String, Double> exchangeRates) {
        this.exchangeRates = exchangeRates;
    }

    /**
     * Rates between two non-main currencies are computed
     * through the main currency.
     */
    public Double getRate(final String from, final String to) {
        // All comparisons are made in lower case, and the map is looked up with the lower-cased
        // code, so map keys must be lower case. The same currency on both sides returns 1 even if
        // it has no entry in the map.
        final String from_lc = from.toLowerCase(), to_lc = to.toLowerCase();
        if (from_lc.equals(to_lc)) {
            return 1d;
        }
        if (mainCurrency.toLowerCase().equals(from_lc)) {
            // From the main currency, the stored rate is returned directly. A currency with no
            // entry gives null.
            return exchangeRates.get(to_lc);
        }
        if (mainCurrency.toLowerCase().equals(to_lc)) {
            // Into the main currency, the result is the reciprocal of the stored rate. For
            // example, with main eur and usd stored as 1.25, usd to eur gives 1/1.25 = 0.8.
            return BigDecimalOperations.divide(5, 1d, exchangeRates.get(from_lc));
        }
        // For two other currencies, the rate goes through the main currency, and each recursive
        // call hits one of the branches above. With usd 1.25 and gbp 0.85, usd to gbp gives 0.8 ×
        // 0.85 = 0.68.
        return BigDecimalOperations.multiply(getRate(from_lc, mainCurrency), getRate(mainCurrency, to_lc));
    }

    public Double convertPrice(final double price, final String from, final String to) {
        return BigDecimalOperations.multiply(price, getRate(from, to));
    }

    /**
     * This method generates unicId for the objects of this type.
     */
    @Override
    public String generateUnicId() {
        // The id is the main currency, a dash and the day.
        return mainCurrency + "-" + day;
    }

    @Override
    public String toString() {
        return "ECurrencyExchangeRatesModel [day=" + day + ", mainCurrency=" + mainCurrency + ", exchangeRates=" + exchangeRates + "]";
    }

}
