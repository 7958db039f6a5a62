/*
 * Request body carrying one public recommendType string, set at construction.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class RecommendMoreElement {
    @SerializedName("recommendType")
    public String recommendType;

    public RecommendMoreElement(String recommendType) {
        this.recommendType = recommendType;
    }
}
