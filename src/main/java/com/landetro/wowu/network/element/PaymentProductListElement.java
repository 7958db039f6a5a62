/*
 * Request body whose constructor argument is sent under the key packageName.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class PaymentProductListElement {
    @SerializedName("packageName")
    String packageName;

    public PaymentProductListElement(String detail) {
        packageName = detail;
    }
}
