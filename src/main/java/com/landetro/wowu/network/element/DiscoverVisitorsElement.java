/*
 * Request body carrying only an index, set at construction.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class DiscoverVisitorsElement {
    @SerializedName("index")
    int index;

    public DiscoverVisitorsElement(int index) {
        this.index = index;
    }
}
