/*
 * Past-recommendation response wrapping a pastList of PastListInfo entries.
 */
package com.landetro.wowu.network.data;

import java.util.ArrayList;

// 옛날 추천
public class RecommendPastData extends BaseData {

    public ResponseRecommendPast body;

    public class ResponseRecommendPast {
        public ArrayList<PastListInfo> pastList;
    }

    /**
     * Entry keyed by userSeq, with location, job, height and photos, a sendType string list, and a
     * day difference held as text.
     */
    public class PastListInfo {
        public int userSeq;
        public String nickname;
        public String age;
        public String city;
        public String nation;
        public String state;
        public String job;
        public String height;
        public ArrayList<String> photos;
        public ArrayList<String> sendType; // 보낸 카드
        public String diffDay;
    }

}
