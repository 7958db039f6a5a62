/*
 * Carries six push-setting values as Strings that Gson serializes under the keys in
 * @SerializedName. The fields are public and also have setters, so callers can assign them either
 * way, and no value is validated.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class UpdatePushSettingElement {

    @SerializedName("servicePushYn")
    public String servicePushYn;

    @SerializedName("matchingPushYn")
    public String matchingPushYn;

    @SerializedName("recommendPushYn")
    public String recommendPushYn;

    @SerializedName("chattingPushYn")
    public String chattingPushYn;

    @SerializedName("visitorPushYn")
    public String visitorPushYn;

    @SerializedName("likeMePushYn")
    public String likeMePushYn;

    /**
     * Each setter only stores its argument, so a value never set stays null.
     */
    public void setChattingPushYn(String chattingPushYn) {
        this.chattingPushYn = chattingPushYn;
    }

    public void setLikeMePushYn(String likeMePushYn) {
        this.likeMePushYn = likeMePushYn;
    }

    public void setMatchingPushYn(String matchingPushYn) {
        this.matchingPushYn = matchingPushYn;
    }

    public void setRecommendPushYn(String recommendPushYn) {
        this.recommendPushYn = recommendPushYn;
    }

    public void setServicePushYn(String servicePushYn) {
        this.servicePushYn = servicePushYn;
    }

    public void setVisitorPushYn(String visitorPushYn) {
        this.visitorPushYn = visitorPushYn;
    }
}
