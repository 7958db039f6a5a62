/*
 * Received-like response: LikeFavoriteList entries under receiveGoodList, and a newYn flag.
 */
package com.landetro.wowu.network.data;

import java.util.ArrayList;

// 받은 좋아요
public class LikeFavoriteReceiveData extends BaseData {
    public ResponseLikeFavoriteReceiveData body;

    public class ResponseLikeFavoriteReceiveData {
        public ArrayList<LikeFavoriteList> receiveGoodList;
        public String newYn;
    }

    /**
     * Entry keyed by userSeq and favoriteSeq. All other fields are text, including the location
     * parts state, city and nation, and a viewYn flag.
     */
    public class LikeFavoriteList {
        public int userSeq;
        public int favoriteSeq;
        public String nickname;
        public String age;
        public String mainPhotoUrl;
        public String diffDay;
        public String height;
        public String state;
        public String city;
        public String nation;
        public String job;
        public String viewYn;
    }
}
