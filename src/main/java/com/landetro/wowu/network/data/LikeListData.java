/*
 * Like-list response whose body wraps LikeList entries.
 */
package com.landetro.wowu.network.data;

import java.util.ArrayList;

// 좋아요 목록
public class LikeListData extends BaseData {
    public ResponseLikeListData body;

    public class ResponseLikeListData {
        public ArrayList<LikeList> likeList;
    }

    /**
     * Entry keyed by userSeq. It has a likeType, the last message with its send date and read
     * flag, and profile text such as height, location and job.
     */
    public class LikeList {
        public int userSeq;
        public String nickname;
        public String age;
        public String mainPhotoUrl;
        public String likeType;
        public String messageSendDate;
        public String message;
        public String messageReadYn;
        public String height;
        public String state;
        public String city;
        public String nation;
        public String job;
    }
}
