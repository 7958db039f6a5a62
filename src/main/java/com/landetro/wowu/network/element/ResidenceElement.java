/*
 * Request body for a residence made of nation, state and city. Fill it either all at once through
 * the three-argument constructor, whose order is nation, state, city, or field by field through
 * setters after the empty constructor.
 */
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
     * All three fields stay null until their setters run, and any left unset are dropped by Gson's
     * default.
     */
    public ResidenceElement() {
    }

    public ResidenceElement(String nation, String state, String city) {
        this.nation = nation;
        this.state = state;
        this.city = city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setState(String state) {
        this.state = state;
    }
}
