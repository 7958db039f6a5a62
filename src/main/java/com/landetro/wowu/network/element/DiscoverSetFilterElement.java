/*
 * Request body carrying discover filter settings: distance plus age and height bounds as strings,
 * and race, religion and wantToDo as string lists. All fields are public, so callers may still
 * change them after construction, and Gson sends each one under the key in its annotation.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DiscoverSetFilterElement {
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
     * Arguments come in field order. Same types, so swapped arguments still compile.
     */
    public DiscoverSetFilterElement(String distance, String minAge, String maxAge, String minHeight, String maxHeight,
                                    ArrayList<String> race, ArrayList<String> religion, ArrayList<String> wantToDo) {
        // Each argument goes into the field of the same name; the three lists are kept by
        // reference, so later edits to a caller's list appear in the body when it is serialized.
        this.distance = distance;
        this.minAge = minAge;
        this.maxAge = maxAge;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.race = race;
        this.religion = religion;
        this.wantToDo = wantToDo;
    }
}
