/*
 * Request body for verifying a store purchase: the product, the kind of purchase, the app package
 * and the store's purchase token. The constructor sets these, and Gson serializes them under the
 * annotated keys.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class PaymentCheckElement {
    @SerializedName("productId")
    String productId;
    /**
     * Sent as a string code, not a number.
     */
    @SerializedName("userGrade")
    String userGrade;
    @SerializedName("packageName")
    String packageName;
    @SerializedName("purchaseToken")
    String purchaseToken;

    /**
     * userGrade "10" checks a clover purchase, "20" a premium subscription.
     */
    public PaymentCheckElement(String productId, String userGrade, String packageName, String purchaseToken) {
        this.productId = productId;
        this.userGrade = userGrade;
        this.packageName = packageName;
        this.purchaseToken = purchaseToken;
    }
}
