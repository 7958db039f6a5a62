/*
 * Given-charm list response; its entries reuse CharmReceiveListData.CharmListInfo, so both lists
 * share one entry shape.
 */
package com.landetro.wowu.network.data;

import java.util.ArrayList;

// CharmReceiveListData.CharmListInfo 사용
public class CharmGiveListData extends BaseData {
    public ResponseCharmGiveList body;

    public class ResponseCharmGiveList {
        public ArrayList<CharmReceiveListData.CharmListInfo> list;
    }
}
