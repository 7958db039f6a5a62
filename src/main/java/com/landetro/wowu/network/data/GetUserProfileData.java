/*
 * User-profile response for another member. The body mixes profile content (photos, residence,
 * interests, wantToDo, Profile) with state between the viewer and this user: room id, match status
 * and date, sent and received flags, and charm scores. Two nested types hold list entries. RcvItem
 * pairs an item level with a count, and YourStyleItem is a compact card for another user.
 */
package com.landetro.wowu.network.data;

import java.util.ArrayList;

// 유저 정보 조회
public class GetUserProfileData extends BaseData {

    public ResponseGetUserProfile body;

    public class ResponseGetUserProfile {
        public String dateStatus; //일정상태
        public int roomId; //매치 채팅방 번호
        public String nickname;
        public String age;
        public String messageSendDate;
        public String distance;
        public String greet;
        public String rcvItemLevel;
        public String myGrade;
        public String gender;
        public String wowListYn;  //위드 리스트 표시 여부
        public Residence residence;
        public String receiveItsuYn;
        public ArrayList<String> photos;
        public String message;
        public String viewYn;   //조회처리 여부
        public ArrayList<String> interests;
        public String receiveWowYn;
        public String sendWowYn;
        public String freeWowYn; //무료 위드 구매 여부
        public String sendItsuYn;
        public ArrayList<String> commonInterestList;
        public ArrayList<String> commonIdealDateList;
        public ArrayList<String> wantToDo;
        public String aboutMyMatch;
        public Profile profile;
        /**
         * receiveCharmScore and giveCharmScore are ints; besides them, only roomId and charmSeq in
         * this body are ints.
         */
        public int receiveCharmScore;
        public int giveCharmScore;
        public String matchDate;
        public String matchStatus; //매치 상태
        public String readYn; // 메시지 읽음 여부
        public String sendDislikeYn;
        public String receiveItemYn; //상대방이 나에게 아이템을 보냈는지 여부
        public String sendItemYn; //내가 상대방에게 아이템을 보냈는지 여부
        public String loveIs;
        public String lastConnDate;
        public int charmSeq;
        public ArrayList<YourStyleItem> yourStyleList;
        public String birth; //생년월일
        public String sendableItemLevel; //상대에게 보낼 수 있는 아이템 단계
        public String recommendYn;
        public String recommendPickYn;
        public ArrayList<RcvItem> rcvItem;
    }

    /**
     * Item entry with its count and level both held as text; GetMyProfileData.MyProfile also lists
     * these entries.
     */
    public class RcvItem {
        public String itemCount;
        public String itemLevel;
    }

    /**
     * Compact card for one entry of yourStyleList, keyed by the int userSeq, with every other
     * field as text.
     */
    public class YourStyleItem {
        public String nickname;
        public String age;
        public String photoUrl;
        public String yourStyleViewYn;
        public String sendWowYn;
        public String distance;
        public String state;
        public String city;
        public String greet;
        public int userSeq;
        public String job;
        public String career;
        public String school;
    }
}
