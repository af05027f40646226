package com.solnetro.base.apputil.utils.inappbilling;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases the store holds for the user, by product id.
 */
public class Inventory {
    private final Map<String, Purchase> mPurchaseMap = new HashMap<>();

    /** The purchase of the product, or null when the user owns none. */
    public Purchase getPurchase(String sku) {
        return mPurchaseMap.get(sku);
    }
}
