/*
 * Common-interest response: string lists of shared interests and of each side's own interests,
 * plus an int count of the shared ones.
 */
package com.landetro.wowu.network.data;

import java.util.ArrayList;

// 공통 관심사 리스트
public class CommonInterestData extends BaseData {

    public ResponseCommonInterest body;

    public class ResponseCommonInterest {
        public ArrayList<String> commonInterests;
        public int commonInterestsCnt;
        public ArrayList<String> myInterests;
        public ArrayList<String> yourInterests;
    }
}
