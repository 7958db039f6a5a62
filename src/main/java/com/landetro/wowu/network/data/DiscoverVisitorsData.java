/*
 * Visitor response. Its body class is named ResponseDiscoverSearch, but it holds a grade, gender,
 * chance flag, firstView and list of VisitorsInfo, and an int index.
 */
package com.landetro.wowu.network.data;

import java.util.ArrayList;

// 추천 정보(나를 본 사람들)
public class DiscoverVisitorsData extends BaseData {
    public ResponseDiscoverSearch body;

    public class ResponseDiscoverSearch {
        public String userGrade;
        public String gender;
        public String chanceYn;
        public ArrayList<VisitorsInfo> firstView;
        public ArrayList<VisitorsInfo> list;
        public int index;
    }

}
