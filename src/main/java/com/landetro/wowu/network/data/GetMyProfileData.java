package com.landetro.wowu.network.data;

import java.util.ArrayList;

// 내 정보 조회
public class GetMyProfileData extends BaseData {

    public MyProfile body;

    /**
     * Extends MemberInfo, so nickname, photos, profile and the rest are inherited from there.
     */
    public class MyProfile extends MemberInfo {

        /**
         * Reuses GetUserProfileData.RcvItem, so changing that class affects both responses.
         */
        public ArrayList<GetUserProfileData.RcvItem> rcvItem;
        public String userGrade;
        public String mainPhotoUrl;
        public String subPhotoUrl;
        public String selfPhotoUrl;
        public EmotionInfo emotion;
        public int charmSeq;
        public String charmProgress;
        public String charmFreeYn;
        public String charmGrade;
        /**
         * A boxed Double, so it can be null, and unboxing a null throws NullPointerException.
         */
        public Double charmAvgScore;
        public String id;
    }


    /**
     * 감정 점수들
     */
    public class EmotionInfo {
        /**
         * Each emotion score is a String. Parse it before comparing or summing.
         */
        public String neutral;
        public String surprise;
        /*
        anger: 격분한(화난)
        contempt: 멸시하는(깔보는)
        disgust: 넌더리를 내는(혐오감을 주는)
        fear: 무서워하는(공포를 자아내는)
        happiness: 행복한
        neutral: 감정이 없는(중립)
        sadness: 슬퍼하는(슬픈)
        surprise: 놀란
        */
        public String anger;
        public String contempt;
        public String disgust;
        public String fear;
        public String happiness;
        public String sadness;
    }
}
