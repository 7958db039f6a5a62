/*
 * Block-list response. The body wraps a list of blocked users, each with a user number, nickname,
 * age, city, photo link, block date and state.
 */
package com.landetro.wowu.network.data;

import java.util.ArrayList;

// 차단리스트 조회
public class BlockListData extends BaseData {

    public ResponseBlockListData body;

    public class ResponseBlockListData {
        public ArrayList<BlockList> blockList;
    }

    public class BlockList {
        public int userSeq;
        public String nickname;
        public String age;
        public String city;
        public String photoUrl;
        public String blockDate;
        public String state;
    }
}
