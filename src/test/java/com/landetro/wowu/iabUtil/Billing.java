package com.landetro.wowu.iabUtil;

import java.util.UUID;

/**
 * For tests in other packages: makes the billing stand-in pay for what is bought, and puts it
 * back to unpaid with nothing owned (TestApplication does so before each test).
 */
public final class Billing {
    private Billing() {
    }

    /** Each purchase flow ends bought, with a new token and the developer payload it was launched with. */
    public static void paid() {
        paid(null);
    }

    /** As paid(), but the purchase carries this payload (null: the one it was launched with). */
    public static void paid(final String payload) {
        IabHelper.purchaseDecision = new IabHelper.PurchaseDecision() {
            @Override
            public Purchase decide(String itemType, String sku, String developerPayload) {
                return new Purchase(itemType, sku, "com.landetro.wowu", payload == null ? developerPayload : payload, UUID.randomUUID().toString());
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
