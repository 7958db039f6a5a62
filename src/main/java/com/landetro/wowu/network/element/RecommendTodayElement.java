/*
 * Request body carrying one requestType string from the constructor, with a getter so callers can
 * read back the type they asked for.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class RecommendTodayElement {
    @SerializedName("requestType")
    String requestType;

    public RecommendTodayElement(String requestType) {
        this.requestType = requestType;
    }

    public String getRequestType() {
        return requestType;
    }
}
