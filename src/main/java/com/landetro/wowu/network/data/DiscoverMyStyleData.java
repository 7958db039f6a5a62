/*
 * My-style recommendation response: the user's grade and a list of SearchMemberInfo entries.
 */
package com.landetro.wowu.network.data;

import java.util.ArrayList;

// 추천 정보(내 스타일)
public class DiscoverMyStyleData extends BaseData {
    public ResponseDiscoverMyStyle body;

    public class ResponseDiscoverMyStyle {
        public String userGrade;
        public ArrayList<SearchMemberInfo> list;
    }
}
