/*
 * Response whose body holds only the availableGiveScoreYn flag, as text.
 */
package com.landetro.wowu.network.data;

// 점수 주기 가능 여부
public class CheckGiveScoreYnData extends BaseData {
    public ResponseCheckGiveScoreYn body;
    public class ResponseCheckGiveScoreYn {
        public String availableGiveScoreYn;
    }
}
