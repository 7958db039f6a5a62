/*
 * Request body of recommendation filters: the same distance, age, height and list fields as
 * DiscoverSetFilterElement, plus a photo string. photo is not a constructor argument; it is set
 * afterwards with setPhoto, or it stays null and Gson's default omits it.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RecommendSetFilterElement {
    @SerializedName("photo")
    public String photo;

    @SerializedName("distance")
    public String distance;
    @SerializedName("minAge")
    public String minAge;
    @SerializedName("maxAge")
    public String maxAge;
    @SerializedName("minHeight")
    public String minHeight;
    @SerializedName("maxHeight")
    public String maxHeight;
    @SerializedName("race")
    public ArrayList<String> race;
    @SerializedName("religion")
    public ArrayList<String> religion;
    @SerializedName("wantToDo")
    public ArrayList<String> wantToDo;

    /**
     * Same argument order as DiscoverSetFilterElement.
     */
    public RecommendSetFilterElement(String distance, String minAge, String maxAge, String minHeight, String maxHeight,
                                     ArrayList<String> race, ArrayList<String> religion, ArrayList<String> wantToDo) {
        // Arguments map by name onto fields; the three lists are stored by reference, so changes
        // made to them before serialization are sent.
        this.distance = distance;
        this.minAge = minAge;
        this.maxAge = maxAge;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.race = race;
        this.religion = religion;
        this.wantToDo = wantToDo;
    }

    /**
     * Can run at any point before the body is serialized; the last value set is the one sent.
     */
    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
