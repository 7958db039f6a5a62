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
     * Same argument order as DiscoverSetFilterElement: length to distance, minVal and maxVal to
     * age, infValue and supValue to height, wave to race, conflict to religion, execute to
     * wantToDo.
     */
    public RecommendSetFilterElement(String length, String minVal, String maxVal, String infValue, String supValue,
                                     ArrayList<String> wave, ArrayList<String> conflict, ArrayList<String> execute) {
        distance = length;
        minAge = minVal;
        maxAge = maxVal;
        minHeight = infValue;
        maxHeight = supValue;
        race = wave;
        religion = conflict;
        wantToDo = execute;
    }

    /**
     * photo is not a constructor argument; it stays null until setPhoto runs.
     */
    public void setPhoto(String res) {
        photo = res;
    }
}
