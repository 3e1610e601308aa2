package biz.talrenor.redcarpet.shared;

import biz.talrenor.platform.generic.shared.entities.EObjectModel;

import java.util.List;

/**
 * Shipping price for one country: a default value, or values by order amount, where
 * shippingValue[i] applies below maxAmountSteps[i]. Currency "NONE" declines the country.
 */
public class RCCountryShippingDataModel extends EObjectModel {

    private String currency;
    private String defaultValue;
    private List<Double> maxAmountSteps;
    private List<String> shippingValue;

    public String getCurrency() {
        return currency;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public List<Double> getMaxAmountSteps() {
        return maxAmountSteps;
    }

    public List<String> getShippingValue() {
        return shippingValue;
    }
}
