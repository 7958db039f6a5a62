/*
 * Match-update response: a matchedYn flag, plus the chat room id and a point amount as ints.
 */
package com.landetro.wowu.network.data;

// 매칭 업데이트
public class MatchUpdateData extends BaseData {

    public ResponseMatchUpdate body;

    public class ResponseMatchUpdate {
        public String matchedYn;
        public int chatRoomId;
        public int point;
    }

}
