/*
 * Recommendation list response: the user grade, a remaining time and a list of Info entries.
 */
package com.landetro.wowu.network.data;

import java.util.ArrayList;

// 추천 목록
public class RecommendListData extends BaseData {

    public ResponseRecommendList body;

    public class ResponseRecommendList {
        public String userGrade;
        public String remainTime;
        public ArrayList<Info> list;
        public String emptyType; // 추천 목록이 없을 때 상태
    }

    /**
     * Entry that nests a full MemberInfo under memInfo next to userSeq. It also holds an item
     * level, a read flag, a recommend type, and the last message with its date.
     */
    public class Info {
        public int userSeq;
        public MemberInfo memInfo;
        public String rcvItemLevel;
        public String readYn;
        public String recommendType;
        public String message;
        public String messageSendDate;
    }
}
