/*
 * One visitor list entry holding member card fields and a visit date.
 */
package com.landetro.wowu.network.data;

public class VisitorsInfo {
    public int userSeq;
    public String photoUrl, state, city, age, nickname, sendWowYn, viewYn, visitDate;
    public String distance, career, job, school;

    /**
     * Sets only userSeq and photoUrl; other fields keep their values, which are null on a new
     * object.
     */
    public void setInfo(int seq, String url) {
        userSeq = seq;
        photoUrl = url;
    }
}
