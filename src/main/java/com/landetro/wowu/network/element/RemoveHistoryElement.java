/*
 * Request body carrying a single userSeq, set at construction.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class RemoveHistoryElement {
    @SerializedName("userSeq")
    int userSeq;

    public RemoveHistoryElement(int userSeq) {
        this.userSeq = userSeq;
    }
}
