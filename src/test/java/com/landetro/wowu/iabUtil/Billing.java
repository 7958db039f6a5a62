package com.landetro.wowu.iabUtil;

import java.util.UUID;

import server.Db;

/**
 * For tests in other packages: makes the billing stand-in pay for what is bought, with the store
 * selling its token to the replacement server's db, and puts it back to unpaid with nothing owned
 * (TestApplication does so before each test).
 */
public final class Billing {
    private Billing() {
    }

    /** Each purchase flow ends bought, with a new token the store sold and the developer payload it was launched with. */
    public static void paid(Db db) {
        paid(db, null);
    }

    /** As paid(db), but the purchase carries this payload (null: the one it was launched with). */
    public static void paid(final Db db, final String payload) {
        IabHelper.purchaseDecision = new IabHelper.PurchaseDecision() {
            @Override
            public Purchase decide(String itemType, String sku, String developerPayload) {
                String token = UUID.randomUUID().toString();
                db.sold.add(token);
                return new Purchase(itemType, sku, "com.landetro.wowu", payload == null ? developerPayload : payload, token);
            }
        };
    }

    public static void unpaid() {
        IabHelper.purchaseDecision = IabHelper.UNPAID;
        IabHelper.owned.clear();
    }

    /** Whether the device owns a purchase of the sku (a consumed one it doesn't). */
    public static boolean owns(String sku) {
        return IabHelper.owned.containsKey(sku);
    }
}
