package com.landetro.wowu.network.data;

import java.util.ArrayList;

/**
 * Base of GetMyProfileData.MyProfile and the memInfo type in RecommendListData.Info.
 */
public class MemberInfo {
    public String nickname;
    public String age;
    public ArrayList<String> photos;
    //거주지
    public Residence residence;
    public String gender;
    //하고 싶은일 Item 정보
    public ArrayList<String> wantToDo;
    //관심사 정보
    public ArrayList<String> interests;
    public String aboutMyMatch;
    public Profile profile;
    public String loveIs;
    public String greet;
    public String birth; //생년월일
    public String sendableItemLevel; //상대에게 보낼 수 있는 아이템 단계
}
