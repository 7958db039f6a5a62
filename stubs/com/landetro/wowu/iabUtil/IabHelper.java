package com.landetro.wowu.iabUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the helper over Google Play's old in-app billing service, which can't be reached
 * here. It answers unpaid: setup succeeds, nothing is owned, prices come from {@link #SKUS}, and a
 * purchase flow ends cancelled. A purchase is decided by {@link #purchaseDecision}: in the app it
 * refuses, and only a test in this package may put in one that returns a purchase.
 */
public class IabHelper {

    static final String ITEM_TYPE_INAPP = "inapp";
    static final String ITEM_TYPE_SUBS = "subs";

    static final int BILLING_RESPONSE_RESULT_OK = 0;
    static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
    static final int IABHELPER_USER_CANCELLED = -1005;
    static final int IABHELPER_INVALID_CONSUMPTION = -1010;

    /**
     * Product id, type, price and introductory price (0 = no offer) in won.
     */
    private static final Object[][] SKUS = {
            {"clover_30", ITEM_TYPE_INAPP, 3300L, 0L},
            {"clover_60", ITEM_TYPE_INAPP, 6000L, 0L},
            {"clover_100", ITEM_TYPE_INAPP, 9500L, 0L},
            {"clover_200", ITEM_TYPE_INAPP, 18000L, 0L},
            {"clover_500", ITEM_TYPE_INAPP, 42000L, 0L},
            {"clover_1000", ITEM_TYPE_INAPP, 79000L, 0L},
            {"clover_200_discount", ITEM_TYPE_INAPP, 12000L, 0L},
            {"premium_1month", ITEM_TYPE_SUBS, 29000L, 0L},
            {"premium_3month", ITEM_TYPE_SUBS, 69000L, 0L},
            {"premium_6month", ITEM_TYPE_SUBS, 119000L, 0L},
            {"premium_1month_sale", ITEM_TYPE_SUBS, 29000L, 14500L},
    };

    /**
     * Answers a purchase flow in the store app's place: the purchase made, or null for none.
     */
    interface PurchaseDecision {
        Purchase decide(String itemType, String sku, String developerPayload);
    }

    /**
     * The only decision outside the tests: nothing is bought.
     */
    static final PurchaseDecision UNPAID = new PurchaseDecision() {
        @Override
        public Purchase decide(String itemType, String sku, String developerPayload) {
            return null;
        }
    };

    static PurchaseDecision purchaseDecision = UNPAID;

    /**
     * Purchases this device owns, by sku; a consumed one is removed.
     */
    static final Map<String, Purchase> owned = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean debugLog;
    private String asyncOperation;
    private int requestCode;
    private OnIabPurchaseFinishedListener purchaseListener;
    private Purchase pendingPurchase;

    /**
     * Nothing here is signed, so the key is not used.
     */
    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
        debugLog = enable;
    }

    /**
     * Unlike the library's helper, which binds to the Play billing service and reports a failure
     * when billing is unavailable, this stub connects to nothing and always posts a successful
     * setup.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }
        });
    }

    /**
     * The library asks Play for the owned purchases and their signatures. Here the inventory is
     * only a copy of the local owned map, with no SKU details in it.
     */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        flagStartAsync("refresh inventory");
        final Inventory inventory = new Inventory(owned);
        handler.post(new Runnable() {
            @Override
            public void run() {
                flagEndAsync();
                listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
            }
        });
    }

    /**
     * Only one-time items can be consumed; a subscription stays owned.
     */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) throws IabAsyncInProgressException {
        flagStartAsync("consume");
        handler.post(new Runnable() {
            @Override
            public void run() {
                flagEndAsync();
                IabResult result;
                if (!ITEM_TYPE_INAPP.equals(purchase.itemType)) {
                    result = new IabResult(IABHELPER_INVALID_CONSUMPTION, "Items of type '" + purchase.itemType + "' can't be consumed.");
                } else if (owned.remove(purchase.getSku()) == null) {
                    result = new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned: " + purchase.getSku());
                } else {
                    result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku());
                }
                listener.onConsumeFinished(purchase, result);
            }
        });
    }

    /**
     * The Activity is ignored. The library starts the Play purchase screen from it for a result,
     * while this stub never shows a screen.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) throws IabAsyncInProgressException {
        launchPurchaseFlow(ITEM_TYPE_INAPP, sku, requestCode, listener, extraData);
    }

    public void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) throws IabAsyncInProgressException {
        launchPurchaseFlow(ITEM_TYPE_SUBS, sku, requestCode, listener, extraData);
    }

    /**
     * The store's answer comes back through handleActivityResult with the request code, as the
     * store app's result would.
     */
    private void launchPurchaseFlow(String itemType, String sku, final int requestCode, OnIabPurchaseFinishedListener listener, String extraData) throws IabAsyncInProgressException {
        flagStartAsync("launchPurchaseFlow");
        log("Launching purchase flow for " + itemType + " " + sku);
        this.requestCode = requestCode;
        purchaseListener = listener;
        pendingPurchase = purchaseDecision.decide(itemType, sku, extraData);
        final int resultCode = pendingPurchase == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
        handler.post(new Runnable() {
            @Override
            public void run() {
                handleActivityResult(requestCode, resultCode, null);
            }
        });
    }

    /**
     * Returns false for a request code that no running purchase flow started.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The data Intent is ignored. The library reads the purchase data and its signature from
        // the Intent and checks them against the public key, but here the purchase decided at
        // launch is used as it is.
        if (requestCode != this.requestCode || purchaseListener == null) return false;
        flagEndAsync();
        OnIabPurchaseFinishedListener listener = purchaseListener;
        Purchase purchase = pendingPurchase;
        purchaseListener = null;
        pendingPurchase = null;
        if (resultCode != Activity.RESULT_OK || purchase == null) {
            log("Purchase canceled");
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        } else {
            owned.put(purchase.getSku(), purchase);
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
        }
        return true;
    }

    /**
     * Drops the answers still pending, so none reaches a screen that is gone.
     */
    public void disposeWhenFinished() {
        // The library's method unbinds the billing service and, when an operation is still
        // running, waits for it to end first. This stub keeps no connection and drops the pending
        // callbacks at once.
        handler.removeCallbacksAndMessages(null);
        purchaseListener = null;
        pendingPurchase = null;
    }

    public ArrayList<String> getSkuDetailsItemList(ArrayList<String> skus) {
        return getSkuDetails(ITEM_TYPE_INAPP, skus);
    }

    public ArrayList<String> getSkuDetailsSubItemList(ArrayList<String> skus) {
        return getSkuDetails(ITEM_TYPE_SUBS, skus);
    }

    /**
     * SkuDetails JSON for each listed sku of the given type; unknown skus are left out.
     */
    private ArrayList<String> getSkuDetails(String itemType, ArrayList<String> skus) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skus) {
            for (Object[] row : SKUS) {
                if (!row[0].equals(sku) || !row[1].equals(itemType)) continue;
                try {
                    JSONObject json = new JSONObject()
                            .put("productId", sku)
                            .put("type", itemType)
                            .put("price", formatPrice((Long) row[2]))
                            .put("price_amount_micros", (Long) row[2] * 1000000L)
                            .put("price_currency_code", "KRW");
                    if ((Long) row[3] > 0) json.put("introductoryPrice", formatPrice((Long) row[3]));
                    details.add(json.toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return details;
    }

    private static String formatPrice(long won) {
        return NumberFormat.getCurrencyInstance(Locale.KOREA).format(won);
    }

    private void flagStartAsync(String operation) throws IabAsyncInProgressException {
        if (asyncOperation != null) {
            throw new IabAsyncInProgressException("Can't start async operation (" + operation + ") because another async operation (" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
    }

    private void flagEndAsync() {
        asyncOperation = null;
    }

    private void log(String message) {
        if (debugLog) Log.d("IabHelper", message);
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }
}
