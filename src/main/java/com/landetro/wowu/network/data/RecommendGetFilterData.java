/*
 * Recommend-filter response. It holds the same distance, age and height bounds and the same
 * wantToDo, religion and race lists as DiscoverGetFilterData, plus a photoUrl.
 */
package com.landetro.wowu.network.data;

import java.util.ArrayList;

// 추천 - 필터 확인
public class RecommendGetFilterData extends BaseData{
    public ResponseRecommendGetFilter body;

    public class ResponseRecommendGetFilter {
        public String distance;
        public String minAge;
        public String maxAge;
        public String minHeight;
        public String maxHeight;

        /* [하고싶은 일] */
        public ArrayList<String> wantToDo;
        /*[종교]*/
        public ArrayList<String> religion;
        public ArrayList<String> race;
        public String photoUrl;
    }
}
