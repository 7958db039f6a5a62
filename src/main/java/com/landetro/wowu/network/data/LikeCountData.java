/*
 * Like-count response: an int count and a newYn flag.
 */
package com.landetro.wowu.network.data;

// 좋아요 카운트
public class LikeCountData extends BaseData {
    public ResponseLikeCount body;

    public class ResponseLikeCount {
        public int count;
        public String newYn;
    }

}
