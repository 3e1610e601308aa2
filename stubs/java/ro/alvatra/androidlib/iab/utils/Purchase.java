package ro.alvatra.androidlib.iab.utils;

/**
 * Stand-in for the billing helper's purchase record: the product it is for.
 */
public class Purchase {

    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
