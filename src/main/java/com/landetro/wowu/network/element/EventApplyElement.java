/*
 * Request body carrying one public phoneNumber string, set at construction.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class EventApplyElement {
    @SerializedName("phoneNumber")
    public String phoneNumber;

    public EventApplyElement(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
