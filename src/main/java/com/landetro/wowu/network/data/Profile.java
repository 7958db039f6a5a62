/*
 * Profile attributes, all held as text, that MemberInfo, PreviewData and GetUserProfileData each
 * embed; they include career, school, height, habits, blood type and star sign.
 */
package com.landetro.wowu.network.data;

/**
 * 하고 싶은 일을 제외한 프로필 항목 정보
 */
public class Profile {
    public String career;
    public String school;
    public String race;
    public String height;
    public String religion;
    public String look;
    public String appearance;
    public String job;
    public String drinking;
    public String pet;
    public String children;
    public String smoking;
    public String blood;
    public String constellation;    //별자리
}
