package ro.alvatra.androidlib.iab.utils;

import java.util.LinkedList;
import java.util.List;

/**
 * Stand-in for the billing helper's inventory: the stand-in store sells nothing, so it is empty.
 */
public class Inventory {

    public List<Purchase> getAllPurchases() {
        return new LinkedList<Purchase>();
    }

    public Purchase getPurchase(String sku) {
        return null;
    }
}
