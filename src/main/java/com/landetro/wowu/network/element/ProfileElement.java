/*
 * Request body of profile attributes, all strings, each filled by its own setter and sent under
 * the key in its annotation. Setters may be called in any order and for any subset. Fields never
 * set stay null, and Gson by default leaves null fields out, so only the attributes that were set
 * reach the JSON.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class ProfileElement {
    @SerializedName("career")
    String career;
    @SerializedName("school")
    String school;
    /**
     * Height is held as a string like every other attribute here, so its format is whatever the
     * caller supplies.
     */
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

    /**
     * Each setter only assigns its field without checking or trimming, so an empty string is sent
     * as an empty string rather than omitted.
     */
    public void setAppearance(String appearance) {
        this.appearance = appearance;
    }

    public void setBlood(String blood) {
        this.blood = blood;
    }

    public void setCareer(String career) {
        this.career = career;
    }

    public void setChildren(String children) {
        this.children = children;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setDrinking(String drinking) {
        this.drinking = drinking;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setLook(String look) {
        this.look = look;
    }

    public void setPet(String pet) {
        this.pet = pet;
    }

    public void setRace(String race) {
        this.race = race;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSmoking(String smoking) {
        this.smoking = smoking;
    }
}
