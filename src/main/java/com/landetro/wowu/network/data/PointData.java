/*
 * Point response: the point and freeItemRemainCnt values, both ints.
 */
package com.landetro.wowu.network.data;

// 포인트 조회
public class PointData extends BaseData {
    public ResponsePoint body;

    public class ResponsePoint {
        public int point;
        public int freeItemRemainCnt;
    }
}
