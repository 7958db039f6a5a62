/*
 * Network constants live here: a two-entry HostType enum that maps a short name to a base URL, the
 * request paths that ServerApiInterface uses in its @POST annotations, and integer result codes.
 * HostType.getType turns a name into a host and falls back to DEFAULT. getUrl resolves the base
 * URL each time it is called, so a system property can override the default host.
 */
package com.landetro.wowu.network;

import android.text.TextUtils;

/**
 * The class has only static members and a private constructor, so it cannot be instantiated from
 * outside; callers read the constants directly.
 */
public class ServerApiConst {
  // server type
  public enum HostType {
    /**
     * The first argument is the name that getType matches against, and the second is the base URL
     * that getUrl returns. A new constant becomes reachable through getType with no other change.
     */
    REAL("real", "https://api.app.example"),
    DEV("dev", "http://dev.app.example:8080");

    /**
     * Both fields start empty, but the only constructor overwrites them, so no constant keeps the
     * empty string.
     */
    String type = "";
    String url = "";

    HostType(String type, String url) {
      this.type = type;
      this.url = url;
    }

    /**
     * Matches names exactly and case-sensitively, walking values() in declaration order. Null,
     * empty or unknown names all return DEFAULT, so the result is never null. Example: "dev" gives
     * DEV, while "DEV" or "test" falls through the loop and gives REAL.
     */
    public static HostType getType(String type) {
      if (TextUtils.isEmpty(type)) {
        return DEFAULT;
      }

      for (HostType hostType : HostType.values()) {
        if (hostType.type.equals(type)) {
          return hostType;
        }
      }

      return DEFAULT;
    }

    /**
     * Returns the lookup name, so getType(h.getType()) yields h for each constant, because the two
     * names differ.
     */
    public String getType() {
      return type;
    }

    /**
     * This is the host's own URL, unaffected by the system property that ServerApiConst.getUrl
     * checks.
     */
    public String getUrl() {
      return url;
    }
  }

  /**
   * Every unmatched getType lookup returns this host, and so does getUrl() unless the
   * "wowu.server.url" system property names another server.
   */
  public static final HostType DEFAULT = HostType.REAL;


  // api url
  /* 0. 인증 */
  public static final String API_MEMBER_LOGIN = "/v1/member/login/";
  /**
   * Every path starts with a slash, which Retrofit treats as host-absolute: any path segment in
   * the base URL is dropped and only the scheme, host and port are kept. Every path also ends with
   * a slash, so the URL the server receives ends in one too.
   */
  public static final String API_MEMBER_LOGOUT = "/v1/member/logout/";
  public static final String API_MEMBER_JOIN = "/v1/member/join/";
  public static final String API_MEMBER_PREVIEW = "/v1/member/preview/";
  public static final String API_MEMBER_LEAVE = "/v1/member/leave/";
  public static final String API_SETTING_GETPUSHSETTING = "/v1/setting/getPushSetting/";
  public static final String API_SETTING_UPDATEPUSHSETTING ="/v1/setting/updatePushSetting/";
  public static final String API_MEMBER_SEARCHPASSWORD = "/v1/member/searchPassword/";
  public static final String API_MEMBER_RESETPASSWORD = "/v1/member/resetPassword/";
  public static final String API_INTRO_EVENT = "/v1/intro/event/";
  /* 1. 회원 */
  public static final String API_MEMBER_GETMYPROFILE = "/v1/member/getMyProfile/";
  /**
   * Version prefixes differ from path to path (v1 to v4 in this class), and the paths share no
   * common prefix constant, so bumping one endpoint means editing only its own string.
   */
  public static final String API_MEMBER_GETUSERPROFILE = "/v2/member/getUserProfile/";
  public static final String API_LIKE_LIST = "/v1/like/list/";
  public static final String API_LIKE_COUNT = "/v1/like/count/";
  public static final String API_RECOMMEND_LIST_COUNT = "/v1/recommend/list/count/";
  public static final String API_RECOMMEND_PAST = "/v1/recommend/past/";
  public static final String API_PROGRESS_LIST = "/v2/progress/list/";
  public static final String API_LIKE_FAVORITE_RECEIVE = "/v1/like/favorite/receive/";
  public static final String API_LIKE_FAVORITE_SEND = "/v1/like/favorite/send/";
  public static final String API_MEMBER_UPDATEPROFILE = "/v1/member/updateProfile/";
  public static final String API_MEMBER_UPDATEPHOTO = "/v1/member/updatePhoto/";
  public static final String API_APPROVAL_REQUEST= "/v1/approval/request/";
  public static final String API_APPROVAL_CHECK = "/v1/approval/check/";
  public static final String API_MEMBER_REMOVEPHOTO = "/v1/member/removePhoto/";
  public static final String API_MEMBER_UPDATELOCATION = "/v1/member/updateLocation/";
  public static final String API_MEMBER_PUSH = "/v1/member/push/";
  public static final String API_MEMBER_POINT = "/v1/member/point/";
  // :: 나와 공통 관심사 가져오기 (특정계정)
  public static final String API_MEMBER_COMMONINTEREST = "/v1/member/commonInterest/";
  public static final String API_DISCOVER_NEWMEMBER = "/v2/discover/newMember/";
  public static final String API_DISCOVER_VISITORS = "/v2/discover/visitors/";
  public static final String API_DISCOVER_SEARCH = "/v2/discover/search/";
  public static final String API_DISCOVER_GETFILTER = "/v2/discover/getFilter/";
  public static final String API_DISCOVER_SETFILTER = "/v2/discover/setFilter/";
  public static final String API_DISCOVER_MYSTYLE = "/v3/discover/myStyle/";
  /**
   * Despite its name, this points at the v1 discover search path. API_DISCOVER_SEARCH reaches the
   * same resource name under v2.
   */
  public static final String API_DISCOVER_YOURSTYLE= "/v1/discover/search/";
  public static final String API_CHAT_CHECKGIVESCOREYN = "/v1/chat/checkGiveScoreYn/";
  public static final String API_CHAT_SCORE = "/v1/chat/score/";
  public static final String API_CHAT_DETAIL = "/v1/chat/detail/";
  public static final String API_CHAT_SEND = "/v1/chat/send/";
  public static final String API_CHAT_PAY = "/v1/chat/pay/";
  public static final String API_CHAT_DELETE = "/v1/chat/delete/";
  public static final String API_CHAT_CLEAR = "/v1/chat/clear/";
  public static final String API_MEMBER_CONFIRMAUTHNO = "/v1/member/confirmAuthNo/";
  /**
   * Extends the API_INTRO_EVENT path with a sales segment; the two are separate endpoints.
   */
  public static final String API_INTRO_EVENT_SALES = "/v1/intro/event/sales/";
  public static final String API_EVENT_APPLY = "/v1/event/apply/";
  public static final String API_PAYMENT_PRODUCTLIST = "/v1/payment/productList/";
  public static final String API_PAYMENT_TOKENKEY = "/v1/payment/tokenKey/";
  public static final String API_PAYMENT_CHECK = "/v1/payment/check/";
  public static final String API_BLOCK_PHONENUMBER = "/v1/block/phoneNumber/";
  public static final String API_BLOCK_STATUS = "/v1/block/status/";
  public static final String API_BLOCK_ADD = "/v1/block/add/";
  public static final String API_BLOCK_MODIFY = "/v1/block/modify/";
  public static final String API_BLOCK_LIST = "/v1/block/list/";

  public static final String API_CHARM_MY = "/v1/charm/my/";
  public static final String API_CHARM_LIST = "/v1/charm/list/";
  public static final String API_CHARM_RATING = "/v1/charm/rating/";
  public static final String API_CHARM_RATING_RECEIVELIST = "/v1/charm/rating/receiveList/";
  public static final String API_CHARM_RATING_GIVELIST = "/v1/charm/rating/giveList/";
  public static final String API_CHARM_APPLY = "/v1/charm/apply/";

  /* 2. 추천 */
  public static final String API_RECOMMEND_LIST = "/v4/recommend/list/";
  public static final String API_RECOMMEND_TODAY = "/v1/recommend/today/";
  public static final String API_RECOMMEND_GETFILTER = "/v2/recommend/getFilter/";
  public static final String API_RECOMMEND_SETFILTER = "/v2/recommend/setFilter/";
  public static final String API_RECOMMEND_LIKEME_LIST = "/v1/recommend/likeMe/list/";
  public static final String API_RECOMMEND_MORE = "/v1/recommend/more/";
  public static final String API_REPORT = "/v1/report/";
  public static final String API_PROGRESS_CHECK = "/v1/progress/check/";
  public static final String API_RECOMMEND_LIKEME_REMOVE = "/v1/recommend/likeMe/remove/";
  public static final String API_LIKE_REMOVE = "/v1/like/remove/";
  public static final String API_PROGRESS_REMOVEHISTORY = "/v2/progress/removeHistory/";
  public static final String API_PROGRESS_REMOVESENDLIST = "/v2/progress/removeSendList/";
  public static final String API_MATCH_UPDATE = "/v3/match/update/";
  /* 3. 스플래시 */
  public static final String API_INTRO_INIT = "/v1/intro/init/";
  public static final String API_INTRO_PUSHID = "/v1/intro/pushId/";
  public static final String API_INTRO_ATTENDANCE = "/v1/intro/attendance/";
  public static final String API_INTRO_DEVICE = "/v1/intro/device/";
  /**
   * private constructor
   */
  private ServerApiConst() {
  }

  /**
   * 기본 서버 주소
   *
   * @return 기본 서버 주소
   */
  public static String getUrl() {
    // The REAL host through DEFAULT, unless the system property "wowu.server.url" points the app
    // at another server (the local replacement server in stubs/ sets it). DEV is reachable only
    // through HostType.getType("dev").
    return System.getProperty("wowu.server.url", DEFAULT.getUrl());
  }
  
  // Server key (response parsing)
  public static final int RESULT_SUCCESS = 200;
  public static final int RESULT_AUTH_FAIL = 401;
  /**
   * Values from 600 up lie outside the HTTP status range, which ends at 599, so these codes can
   * only arrive as fields of the parsed response.
   */
  public static final int RESULT_ACCOUNT_ALREADY_EXIST_903 = 903;
  /**
   * The numeric suffix in each of these names repeats its value, so changing a value also means
   * renaming the constant to keep the two in step.
   */
  public static final int RESULT_FACE_FAIL_601 = 601;
  public static final int RESULT_FACE_FAIL_603 = 603;
  public static final int RESULT_CHAT_OUT_812 = 812;
  public static final int RESULT_POINT_FAIL_710 = 710;
  /**
   * There are three separate login failure codes, so a caller that branches on login failure has
   * to test each one.
   */
  public static final int RESULT_LOGIN_FAIL_910 = 910;
  public static final int RESULT_LOGIN_FAIL_913 = 913;
  public static final int RESULT_LOGIN_FAIL_914 = 914;
  public static final int RESULT_MATCH_UPDATE_852 = 852;
}
