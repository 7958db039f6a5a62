/*
 * New-member recommendation response with the same shape as DiscoverMyStyleData: a grade and
 * SearchMemberInfo entries.
 */
package com.landetro.wowu.network.data;

import java.util.ArrayList;

// 추천 정보(신규회원)
public class DiscoverNewMemberData extends BaseData {
    public ResponseDiscoverNewMember body;

    public class ResponseDiscoverNewMember {
        public String userGrade;
        public ArrayList<SearchMemberInfo> list;
    }
}
