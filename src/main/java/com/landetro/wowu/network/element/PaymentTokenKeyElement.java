/*
 * Request body whose constructor argument is sent under the key productId.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class PaymentTokenKeyElement {
    @SerializedName("productId")
    String productId;

    public PaymentTokenKeyElement(String detail) {
        productId = detail;
    }
}
