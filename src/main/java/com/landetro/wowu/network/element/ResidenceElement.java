package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class ResidenceElement {
    @SerializedName("nation")
    String nation;
    @SerializedName("state")
    String state;
    @SerializedName("city")
    String city;

    /**
     * The empty constructor leaves all three fields null for the setters to fill.
     */
    public ResidenceElement() {
    }

    /**
     * Argument order is nation, state, city, which differs from Residence's field order.
     */
    public ResidenceElement(String res, String detail, String info) {
        nation = res;
        state = detail;
        city = info;
    }

    public void setCity(String res) {
        city = res;
    }

    public void setNation(String res) {
        nation = res;
    }

    public void setState(String res) {
        state = res;
    }
}
