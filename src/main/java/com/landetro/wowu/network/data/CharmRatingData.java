/*
 * Rating response whose body holds a single average score as a double.
 */
package com.landetro.wowu.network.data;

// 평점/평가 보기
public class CharmRatingData extends BaseData {
    public ResponseCharmRating body;

    public class ResponseCharmRating {
        public double avgScore;
    }
}
