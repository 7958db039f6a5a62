/*
 * Discover filter response. Age, distance and height bounds come as text, and the wanted
 * activities, religion and race come as string lists.
 */
package com.landetro.wowu.network.data;

import java.util.ArrayList;

// 필터 설정 조회
public class DiscoverGetFilterData extends BaseData {
    public ResponseDiscoverGetFilter body;

    public class ResponseDiscoverGetFilter {
        public String minAge;
        public String maxAge;
        public String distance;
        public String minHeight;
        public String maxHeight;

        /* [하고싶은 일] */
        public ArrayList<String> wantToDo;
        /*[종교]*/
        public ArrayList<String> religion;
        public ArrayList<String> race;
    }
}
