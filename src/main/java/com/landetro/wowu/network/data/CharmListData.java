/*
 * Received-charm list response. The body pairs maxCount and remainCount with a list of CharmInfo
 * entries, each keyed by charmSeq and userSeq and carrying photo links and profile text.
 */
package com.landetro.wowu.network.data;

import java.util.ArrayList;

// 수신 매력적인 셀카 목록
public class CharmListData extends BaseData {
    public ResponseCharmList body;

    public class ResponseCharmList {
        public int maxCount;
        public int remainCount;
        public ArrayList<CharmInfo> list;
    }

    public class CharmInfo {
        public int charmSeq;
        public int userSeq;
        public ArrayList<String> photos;
        public String nickname;
        public String age;
        public String job;
        public String height;
        public String appearance;
    }
}
