/*
 * Own-profile preview response with a flat body. It holds age, nickname, photos, Profile,
 * Residence, greeting, wantToDo, interests and aboutMyMatch, which are a subset of MemberInfo's
 * fields, though it does not extend MemberInfo.
 */
package com.landetro.wowu.network.data;

import java.util.ArrayList;

// 내 프로필 미리보기
public class PreviewData extends BaseData{

    public ResponsePreview body;

    public class ResponsePreview {
        public String age;
        public String nickname;
        public ArrayList<String> photos;
        public Profile profile;
        public Residence residence;
        public String greet;
        public ArrayList<String> wantToDo;
        public ArrayList<String> interests;
        public String aboutMyMatch;
    }
}
