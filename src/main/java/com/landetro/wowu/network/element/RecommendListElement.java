/*
 * Request body with resetYn and resFields strings, both set once in the constructor and sent under
 * those keys.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class RecommendListElement {
    @SerializedName("resetYn")
    String resetYn;
    @SerializedName("resFields")
    String resFields;

    public RecommendListElement(String resetYn, String resFields) {
        this.resetYn = resetYn;
        this.resFields = resFields;
    }
}
