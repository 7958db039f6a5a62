/*
 * Sent-like response with two lists of the same entry type, sendLikeList and sendGoodList, plus a
 * remaining time and a newYn flag.
 */
package com.landetro.wowu.network.data;

import java.util.ArrayList;

// 보낸 좋아요
public class LikeFavoriteSendData extends BaseData {
    public ResponseLikeFavoriteSendData body;

    public class ResponseLikeFavoriteSendData {
        public ArrayList<LikeFavoriteSendList> sendLikeList;
        public ArrayList<LikeFavoriteSendList> sendGoodList;
        public String remainTime;
        public String newYn;
    }

    /**
     * Holds the same fields as LikeFavoriteReceiveData.LikeFavoriteList plus messageReadYn,
     * dislikeYn and a sendType string list, but the two types share no base class.
     */
    public class LikeFavoriteSendList {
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
        public String messageReadYn;
        public String dislikeYn;
        public ArrayList<String> sendType;
    }
}
