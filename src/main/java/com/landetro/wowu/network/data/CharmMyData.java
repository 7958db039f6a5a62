/*
 * Own-charm response with a flat body: user number, photos, nickname, age, job, grade, progress
 * and free flag as text, and the average score as a double.
 */
package com.landetro.wowu.network.data;

import java.util.ArrayList;

// 내 매력 조회
public class CharmMyData extends BaseData {

    public ResponseCharmMy body;
    public class ResponseCharmMy {
        public int userSeq;
        public ArrayList<String> photos;
        public String nickname;
        public String age;
        public String job;
        public String charmGrade;
        public String charmprogress;
        public String charmFreeYn;
        public double charmavgScore;
    }
}
