/*
 * Holds four String fields that Gson maps under the keys in @SerializedName. All four can be set,
 * but only photo and searchType have getters, so resFields and photoUrl are written and never read
 * through this class.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class YourStyleElement {

    @SerializedName("resFields")
    String resFields;

    @SerializedName("searchType")
    String searchType;

    @SerializedName("photo")
    String photo;

    @SerializedName("photoUrl")
    String photoUrl;

    public String getPhoto() {
        return photo;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setResFields(String resFields) {
        this.resFields = resFields;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }
}
