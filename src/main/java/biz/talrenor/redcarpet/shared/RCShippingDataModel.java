/*
 * Stores one contact's shipping rules and prices an order for a country code. updateShippingData
 * splits an incoming code-to-entry map into shippingCountries (entries with a real currency) and
 * declinedCountries (entries whose currency is "NONE"), and takes the "DEFAULT" entry as the
 * fallback. isShippingEnabled reads those two collections. readShippingValue calls it first, then
 * picks the country's entry or the default and turns a stepped or percentage value into an amount
 * paired with its currency.
 */
package biz.talrenor.redcarpet.shared;

import biz.talrenor.platform.generic.shared.BigDecimalOperations;
import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.HasBEC;
import biz.talrenor.platform.generic.shared.entities.EObjectModel;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@FatTableEntityName(name="ShippingData")
@HasBEC(withBEC = false)
public class RCShippingDataModel extends EObjectModel {

    /**
     * Owning contact; generateUnicId builds the entity id from it, and a null key gives
     * "Shipping-null" through string concatenation.
     */
    private String contactKey;
    /**
     * A code listed here blocks shipping even if shippingCountries also has it, and "DEFAULT" here
     * blocks every unlisted code.
     */
    private List<String> declinedCountries;
    /**
     * Fallback for enabled codes without an entry of their own; kept even when its currency is
     * "NONE".
     */
    private RCCountryShippingDataModel defaultShipping;
    private Map <String, RCCountryShippingDataModel> shippingCountries;

    public void setContactKey(String newValue) {
        this.contactKey = newValue;
    }

    public String getContactKey() {
        return this.contactKey;
    }

    public void setDeclinedCountries( List <String> newValue) {
        this.declinedCountries = newValue;
    }

    public List <String> getDeclinedCountries() {
        return this.declinedCountries;
    }

    public RCCountryShippingDataModel getDefaultShipping() {
        return this.defaultShipping;
    }

    public void setDefaultShipping(RCCountryShippingDataModel newValue) {
        this.defaultShipping = newValue;
    }

    public Map<String, RCCountryShippingDataModel> getShippingCountries() {
        return this.shippingCountries;
    }

    public void setShippingCountries(Map<String, RCCountryShippingDataModel> newValue) {
        this.shippingCountries = newValue;
    }

    @Override
    public String generateUnicId() {
        return "Shipping-" + this.contactKey;
    }

    /**
     * A null map clears prices and default but leaves declinedCountries as it was. Example:
     * {"DEFAULT": NONE entry, "FR": EUR entry, "US": NONE entry} gives shippingCountries {FR},
     * declinedCountries with US and DEFAULT, and defaultShipping set to the NONE entry.
     */
    public void updateShippingData( Map <String, RCCountryShippingDataModel> newValue)
    {
        if (newValue == null) {
            this.shippingCountries = new HashMap<>();
            this.defaultShipping = null;

            return;
        }

        List<String> blockList = new LinkedList<>();
        Map<String, RCCountryShippingDataModel> newCountryList = new HashMap<>();

        // The loop below also visits "DEFAULT", so a usable default is stored in shippingCountries
        // too, and a blocked one is added a second time, which contains checks ignore.
        this.defaultShipping = newValue.get("DEFAULT");
        if (this.defaultShipping != null && "NONE".equals(this.defaultShipping.getCurrency())) {
            //Add default to block list
            blockList.add("DEFAULT");
        }

        for (Map.Entry<String, RCCountryShippingDataModel> oneCountry : newValue.entrySet()) {

            String code = oneCountry.getKey();
            RCCountryShippingDataModel data = oneCountry.getValue();
            // A null value under "DEFAULT" also leaves defaultShipping null.
            if (data == null || code == null) {
                continue;
            }

            if ("NONE".equals(data.getCurrency())) {
                blockList.add(code);
            }
            else {
                newCountryList.put(code, data);
            }
        }

        this.setDeclinedCountries(blockList);
        this.setShippingCountries(newCountryList);
    }

    /**
     * Declined beats listed, listed beats the default. With declined [US, DEFAULT] and prices for
     * FR: FR gives true, US false, DE false; with declinedCountries null, every non-null code
     * gives true.
     */
    public boolean isShippingEnabled(String countryCode) {

        if (countryCode == null) {
            return false;
        }

        if (this.declinedCountries != null && this.declinedCountries.contains(countryCode)) {
            return false;
        }

        if (this.shippingCountries != null && this.shippingCountries.containsKey(countryCode)) {
            return true;
        }

        // True here even when defaultShipping is null; readShippingValue then returns null.
        return this.declinedCountries == null || !this.declinedCountries.contains("DEFAULT");
    }

    public Utils.SimpleEntry<Double, String> readShippingValue(String countryCode, double amount) {

        if (!isShippingEnabled(countryCode)) {
            return null;
        }

        RCCountryShippingDataModel countryData = this.shippingCountries == null ? null : this.shippingCountries.get(countryCode);
        if (countryData == null) {
            countryData = this.defaultShipping;
        }

        if (countryData == null) {
            return null;
        }

        String resVal = null;
        String resCurr;

        if (Utils.isListEmpty( countryData.getMaxAmountSteps() )) {
            resVal = countryData.getDefaultValue();
            resCurr = countryData.getCurrency();
        }
        else {
            try{
                // Steps are upper limits checked in order; the first strictly above amount picks
                // the value at the same index. With steps [50, 100], values ["5", "2.5"], default
                // "0": 30 gives "5", 50 gives "2.5", 150 gives "0".
                for (int index=0; index < countryData.getMaxAmountSteps().size(); index++) {

                    if (amount < countryData.getMaxAmountSteps().get(index)) {

                        resVal = countryData.getShippingValue().get(index);
                        break;
                    }
                }
            }
            catch (Exception ex) {
            }

            // Fall back to the default value when no step applies
            if (resVal == null) {
                // Also reached when the loop threw, for example with fewer values than steps,
                // because the exception is swallowed before resVal is set.
                resVal = countryData.getDefaultValue();
            }
            resCurr = countryData.getCurrency();
        }

        double value;
        // "10%" with amount 80 gives 80 * 10 / 100 = 8. A null default value reaching here throws
        // NullPointerException.
        if (resVal.contains("%")) {

            value = BigDecimalOperations.divide(2, amount * ParserUtils.toDouble(resVal.replace("%", "")), 100d  );
        }
        else {

            value = ParserUtils.toDouble( resVal );
        }

        return new Utils.SimpleEntry<>(value, resCurr);
    }
}
