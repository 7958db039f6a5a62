/*
 * Block-status response whose body gives an int count, an active flag and an update date as text.
 */
package com.landetro.wowu.network.data;

// 차단 상태조회
public class BlockStatusData extends BaseData {

    public ResponseBlockStatusData body;

    public class ResponseBlockStatusData {
        public int count;
        public String activeYn;
        public String updateDate;
    }
}
