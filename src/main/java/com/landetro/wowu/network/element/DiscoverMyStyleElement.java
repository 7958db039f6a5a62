/*
 * Request body built through setters that can carry a photo string, a photoUrl and a userSeq. The
 * caller decides which photo field to fill; unset strings stay null and userSeq defaults to 0.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class DiscoverMyStyleElement {
    @SerializedName("photo")
    String photo;
    @SerializedName("photoUrl")
    String photoUrl;
    @SerializedName("userSeq")
    int userSeq;

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setUserSeq(int userSeq) {
        this.userSeq = userSeq;
    }
}
