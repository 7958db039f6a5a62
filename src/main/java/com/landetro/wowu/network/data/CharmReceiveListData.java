/*
 * Received-charm list response; its CharmListInfo entry type is also reused by CharmGiveListData.
 */
package com.landetro.wowu.network.data;

import java.util.ArrayList;

// 매력적인 사람은?(수신)
public class CharmReceiveListData extends BaseData {
    public ResponseCharmReceiveList body;

    public class ResponseCharmReceiveList {
        public ArrayList<CharmListInfo> list;
    }

    /**
     * Entry holding a user number, nickname, age, main photo link, day difference and greeting;
     * every field except userSeq is text.
     */
    public class CharmListInfo {
        public int userSeq;
        public String nickname;
        public String age;
        public String mainPhotoUrl;
        public String diffDay;
        public String greet;
    }
}
