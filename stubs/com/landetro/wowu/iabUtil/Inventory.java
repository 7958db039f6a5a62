package com.landetro.wowu.iabUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in (see IabHelper): the purchases owned when the inventory was queried, by sku.
 */
public class Inventory {

    private final Map<String, Purchase> purchases;

    Inventory(Map<String, Purchase> owned) {
        purchases = new HashMap<>(owned);
    }

    /**
     * Null when the sku is not owned.
     */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
