/*
 * Response whose body holds a single int count of recommendations.
 */
package com.landetro.wowu.network.data;

// 추천 위드 개수
public class RecommendListCountData extends BaseData {
    public ResponseRecommendListCountData body;

    public class ResponseRecommendListCountData {
        public int count;
    }
}
