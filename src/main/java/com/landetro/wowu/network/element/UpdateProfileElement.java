/*
 * Holds the data of a profile update that Gson maps to and from JSON, with each field under the
 * key in its @SerializedName annotation. Callers fill it through setters, while only birth,
 * gender, idealTypePhoto, nickname and photo can be read back through getters. The nested
 * residence, photo and profile objects and the two string lists are kept by reference, so later
 * changes to them show up when the object is serialized.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UpdateProfileElement {
    @SerializedName("nickname")
    String nickname;

    @SerializedName("countryNumber")
    String countryNumber;

    @SerializedName("phoneNumber")
    String phoneNumber;

    @SerializedName("gender")
    String gender;

    @SerializedName("birth")
    String birth;

    /**
     * age is a separate String from birth, and setAge and setBirth do not touch each other, so
     * nothing here keeps the two consistent.
     */
    @SerializedName("age")
    String age;

    @SerializedName("greet")
    String greet;

    @SerializedName("loveIs")
    String loveIs;

    @SerializedName("aboutMyMatch")
    String aboutMyMatch;

    @SerializedName("idealTypePhoto")
    String idealTypePhoto;

    @SerializedName("residence")
    ResidenceElement residence;

    @SerializedName("photo")
    PhotoElement photo;

    @SerializedName("profile")
    ProfileElement profile;

    /**
     * interests and wantToDo hold the caller's own ArrayList objects, because their setters assign
     * the reference without copying.
     */
    @SerializedName("interests")
    ArrayList<String> interests;

    @SerializedName("wantToDo")
    ArrayList<String> wantToDo;

    /**
     * setCompleteYn stores any String it is given, and no value is checked here.
     */
    @SerializedName("completeYn")
    String completeYn;

    public String getBirth() {
        return birth;
    }

    public String getGender() {
        return gender;
    }

    public String getIdealTypePhoto() {
        return idealTypePhoto;
    }

    public String getNickname() {
        return nickname;
    }

    public PhotoElement getPhoto() {
        return photo;
    }

    public void setAboutMyMatch(String aboutMyMatch) {
        this.aboutMyMatch = aboutMyMatch;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setCompleteYn(String completeYn) {
        this.completeYn = completeYn;
    }

    public void setCountryNumber(String countryNumber) {
        this.countryNumber = countryNumber;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGreet(String greet) {
        this.greet = greet;
    }

    public void setIdealTypePhoto(String idealTypePhoto) {
        this.idealTypePhoto = idealTypePhoto;
    }

    public void setInterests(ArrayList<String> interests) {
        this.interests = interests;
    }

    public void setLoveIs(String loveIs) {
        this.loveIs = loveIs;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhoto(PhotoElement photo) {
        this.photo = photo;
    }

    public void setProfile(ProfileElement profile) {
        this.profile = profile;
    }

    public void setResidence(ResidenceElement residence) {
        this.residence = residence;
    }

    public void setWantToDo(ArrayList<String> wantToDo) {
        this.wantToDo = wantToDo;
    }

}
