/*
 * Request body describing the device: its model, OS version and app version, set once by the
 * constructor and written by Gson under the annotated keys.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class DeviceElement {
    @SerializedName("model")
    String model;
    @SerializedName("osVersion")
    String osVersion;
    @SerializedName("appVersion")
    String appVersion;

    public DeviceElement(String model, String osVersion, String appVersion) {
        this.model = model;
        this.osVersion = osVersion;
        this.appVersion = appVersion;
    }
}
