package com.landetro.wowu.network.data;

import java.util.ArrayList;

// 보낸 WOW, ITSU 목록(좋아요한 사람)/받은 WOW 목록(나를 좋아요)
public class LikeMeListData extends BaseData {
    public ResponseLikeMeListData body;

    public class ResponseLikeMeListData {
        /**
         * wowList and itsuList share the LikeMeList element type.
         */
        public ArrayList<LikeMeList> wowList;
        public ArrayList<LikeMeList> itsuList;
        public String userGrade;
        public int totalCnt;
        /**
         * The pass and not-pass counts are sent apart from totalCnt, and nothing here ties them
         * together.
         */
        public int filterPassWowListCnt; //필터 통과 리스트 개수
        public int filterNotPassWowListCnt; //필터 탈락 리스트 개수
        public int recommendCnt;
    }

    public class LikeMeList {
        /**
         * Keyed by sendUserSeq, not userSeq as in the other list types.
         */
        public int sendUserSeq;
        public String nickname;
        public String age;
        public String photoUrl;
        public String job;
        public String sendDate;
    }
}
