/*
 * Request body for a match update, built through setters for userSeq, dateStatus, sendItemLevel,
 * location and message. pickYn has no setter or constructor here; unless code in the same package
 * assigns it, it stays null and Gson's default drops it from the JSON. Getters cover userSeq,
 * dateStatus, location and message but not sendItemLevel, so a caller reading the request back
 * sees only those four.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class MatchUpdateElement {
    @SerializedName("userSeq")
    int userSeq;
    @SerializedName("dateStatus")
    String dateStatus;
    @SerializedName("sendItemLevel")
    String sendItemLevel;
    @SerializedName("pickYn")
    String pickYn;
    @SerializedName("location")
    String location;
    @SerializedName("message")
    String message;

    public String getDateStatus() {
        return dateStatus;
    }

    public String getLocation() {
        return location;
    }

    public String getMessage() {
        return message;
    }

    public int getUserSeq() {
        return userSeq;
    }

    public void setDateStatus(String dateStatus) {
        this.dateStatus = dateStatus;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSendItemLevel(String sendItemLevel) {
        this.sendItemLevel = sendItemLevel;
    }

    public void setUserSeq(int userSeq) {
        this.userSeq = userSeq;
    }
}
