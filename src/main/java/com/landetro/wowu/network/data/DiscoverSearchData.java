package com.landetro.wowu.network.data;

import java.util.ArrayList;

// 추천 정보(새로운인연 - 찾기)
public class DiscoverSearchData extends BaseData {
    public ResponseDiscoverSearch body;

    /**
     * Six separate lists of one element type. Any of them may be null independently of the others.
     */
    public class ResponseDiscoverSearch {
        public ArrayList<SearchMemberInfo> interestList; //관심사 찾기
        public ArrayList<SearchMemberInfo> nearbyList; //근처찾기
        public ArrayList<SearchMemberInfo> idealDateList; //이상형 데이트
        public ArrayList<SearchMemberInfo> newMemberList; //신규회원 찾기
        public ArrayList<SearchMemberInfo> longTermList; //장기연애를 위한 만남
        public ArrayList<SearchMemberInfo> casualList; //가벼운 만남
        /**
         * userGrade sits beside the lists, as in the other Discover responses.
         */
        public String userGrade;
    }

}
