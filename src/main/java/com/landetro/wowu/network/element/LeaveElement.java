/*
 * Request body with a reasonType and a reason string, both public and set in the constructor.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class LeaveElement {
    @SerializedName("reasonType")
    public String reasonType;
    @SerializedName("reason")
    public String reason;

    public LeaveElement(String reasonType, String reason) {
        this.reasonType = reasonType;
        this.reason = reason;
    }
}
