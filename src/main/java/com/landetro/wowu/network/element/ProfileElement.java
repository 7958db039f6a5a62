package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

/**
 * Built through setters, with no constructor. Every field is a String, height included, and stays
 * null until its setter runs. By default Gson leaves null fields out of the JSON, so only the
 * fields that were set are sent unless null serialization is turned on.
 */
public class ProfileElement {
    @SerializedName("career")
    String career;
    @SerializedName("school")
    String school;
    @SerializedName("height")
    String height;
    @SerializedName("religion")
    String religion;
    @SerializedName("race")
    String race;
    @SerializedName("job")
    String job;
    @SerializedName("drinking")
    String drinking;
    @SerializedName("smoking")
    String smoking;
    @SerializedName("blood")
    String blood;
    @SerializedName("appearance")
    String appearance;
    @SerializedName("pet")
    String pet;
    @SerializedName("look")
    String look;
    @SerializedName("children")
    String children;
    @SerializedName("constellation")
    String constellation;

    public void setAppearance(String res) {
        appearance = res;
    }

    public void setBlood(String res) {
        blood = res;
    }

    public void setCareer(String res) {
        career = res;
    }

    public void setChildren(String res) {
        children = res;
    }

    public void setConstellation(String res) {
        constellation = res;
    }

    public void setDrinking(String res) {
        drinking = res;
    }

    public void setHeight(String res) {
        height = res;
    }

    public void setJob(String res) {
        job = res;
    }

    public void setLook(String res) {
        look = res;
    }

    public void setPet(String res) {
        pet = res;
    }

    public void setRace(String res) {
        race = res;
    }

    public void setReligion(String res) {
        religion = res;
    }

    public void setSchool(String res) {
        school = res;
    }

    public void setSmoking(String res) {
        smoking = res;
    }
}
