/*
 * Request body with lat and lon passed as strings, so the caller decides their number format.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class UpdateLocationElement {
    @SerializedName("lat")
    String lat;
    @SerializedName("lon")
    String lon;

    public UpdateLocationElement(String lat, String lon) {
        this.lat = lat;
        this.lon = lon;
    }
}
