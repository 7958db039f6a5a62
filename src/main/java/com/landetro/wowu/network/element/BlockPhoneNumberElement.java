/*
 * Request body with an activeYn flag fixed at construction and a phone number list that is only
 * present if set separately.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BlockPhoneNumberElement {
    @SerializedName("phoneNumberList")
    ArrayList<String> phoneNumberList;
    @SerializedName("activeYn")
    String activeYn;

    public BlockPhoneNumberElement(String activeYn) {
        this.activeYn = activeYn;
    }

    /**
     * Keeps the caller's list by reference; if this is never called the field stays null, and Gson
     * by default leaves null fields out.
     */
    public void setPhoneNumberList(ArrayList<String> phoneNumberList) {
        this.phoneNumberList = phoneNumberList;
    }
}
