/*
 * Typed response for the recommend-today result: the inherited BaseData part plus a body grouping
 * several recommendation lists. Each list holds entries of an inner class carrying one member
 * card's fields. Age, height and distance are kept as strings, so callers parse them if they need
 * numbers. Past entries reuse the PastListInfo type declared in RecommendPastData instead of a
 * local class.
 */
package com.landetro.wowu.network.data;

import java.util.ArrayList;

public class RecommendTodayData extends BaseData {
    public ResponseRecommendToday body;

    public class ResponseRecommendToday {
        public String remainTime;
        public ArrayList<TodayListInfo> todayList;
        public ArrayList<RecommendPastData.PastListInfo> pastList;
        public ArrayList<InterestListInfo> interestList;
        public ArrayList<RelationListInfo> relationList;
        public ArrayList<GoodListInfo> goodList;
    }

    public class TodayListInfo {
        public String recommendType, newYn;
        public int userSeq;
        public String nickname, distance, similarPhotoUrl, age, state, city, nation, job, height;
        public ArrayList<String> photos;
        public ArrayList<String> sendType;
    }

    public class InterestListInfo {
        public int userSeq;
        public String nickname, age, state, city, nation, job, height;
        public ArrayList<String> photos;
        public ArrayList<String> commonInterest;
        public int commonInterestCnt;
    }

    public class GoodListInfo {
        public int userSeq;
        public String mainPhotoUrl;
    }

    public class RelationListInfo {
        public int userSeq;
        public String nickname, age, state, city, nation, job, height;
        public ArrayList<String> photos;
    }
}
