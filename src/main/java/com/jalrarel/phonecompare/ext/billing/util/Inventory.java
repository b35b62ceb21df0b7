package com.jalrarel.phonecompare.ext.billing.util;

import java.util.HashMap;
import java.util.Map;

/**
 * What the user owns, by SKU, as the last inventory query found it.
 */
public class Inventory {
    final Map<String, Purchase> purchases = new HashMap<>();

    /** The purchase of this SKU, or null when it is not owned. */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    void addPurchase(Purchase purchase) {
        purchases.put(purchase.sku, purchase);
    }
}
