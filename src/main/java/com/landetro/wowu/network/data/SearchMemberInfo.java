/*
 * One entry in a member list that carries either member card fields or, after setTitleInfo, a view
 * type with a title and subtitle.
 */
package com.landetro.wowu.network.data;

import java.util.ArrayList;

public class SearchMemberInfo {
    public int viewType = 1;
    public String title;
    public String subTitle;

    public int userSeq;
    public String photoUrl, distance, state, city, age, career, job, nickname, school, viewYn, sendWowYn, myStyleViewYn;
    public String type;
    public ArrayList<String> commonInterest, commonIdealDate;
    public String greet;

    /**
     * Overwrites viewType, which starts at 1, and sets both titles, leaving the member fields as
     * they were.
     */
    public void setTitleInfo(int type, String title, String subTitle) {
        viewType = type;
        this.title = title;
        this.subTitle = subTitle;
    }
}
