/*
 * Declares the server API as a Retrofit service. Each method is a POST to one path constant from
 * ServerApiConst; it sends either nothing or one element object as the body and returns a Call
 * typed to its response class. A Retrofit instance creates the implementation and resolves each
 * path against its base URL. Nothing is sent until the Call is executed or enqueued, and each Call
 * runs only once, so clone it to repeat a request. Shared headers such as the access token are not
 * declared here; they come from the HTTP client, for example through HeaderInterceptor.
 */
package com.landetro.wowu.network;

import com.landetro.wowu.network.data.ApprovalCheckData;
import com.landetro.wowu.network.data.AttendanceData;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.network.data.BlockListData;
import com.landetro.wowu.network.data.BlockStatusData;
import com.landetro.wowu.network.data.CharmGiveListData;
import com.landetro.wowu.network.data.CharmListData;
import com.landetro.wowu.network.data.CharmMyData;
import com.landetro.wowu.network.data.CharmRatingData;
import com.landetro.wowu.network.data.CharmReceiveListData;
import com.landetro.wowu.network.data.ChatDetailData;
import com.landetro.wowu.network.data.ChatSendData;
import com.landetro.wowu.network.data.CheckGiveScoreYnData;
import com.landetro.wowu.network.data.CommonInterestData;
import com.landetro.wowu.network.data.DiscoverGetFilterData;
import com.landetro.wowu.network.data.DiscoverMyStyleData;
import com.landetro.wowu.network.data.DiscoverNewMemberData;
import com.landetro.wowu.network.data.DiscoverSearchData;
import com.landetro.wowu.network.data.DiscoverVisitorsData;
import com.landetro.wowu.network.data.EventData;
import com.landetro.wowu.network.data.EventSalesData;
import com.landetro.wowu.network.data.GetMyProfileData;
import com.landetro.wowu.network.data.GetPushSettingData;
import com.landetro.wowu.network.data.GetUserProfileData;
import com.landetro.wowu.network.data.IntroInitData;
import com.landetro.wowu.network.data.LikeCountData;
import com.landetro.wowu.network.data.LikeFavoriteReceiveData;
import com.landetro.wowu.network.data.LikeFavoriteSendData;
import com.landetro.wowu.network.data.LikeListData;
import com.landetro.wowu.network.data.LikeMeListData;
import com.landetro.wowu.network.data.LoginData;
import com.landetro.wowu.network.data.MatchUpdateData;
import com.landetro.wowu.network.data.PaymentCheckData;
import com.landetro.wowu.network.data.PaymentProductListData;
import com.landetro.wowu.network.data.PointData;
import com.landetro.wowu.network.data.PreviewData;
import com.landetro.wowu.network.data.ProgressListData;
import com.landetro.wowu.network.data.RecommendGetFilterData;
import com.landetro.wowu.network.data.RecommendListCountData;
import com.landetro.wowu.network.data.RecommendListData;
import com.landetro.wowu.network.data.RecommendPastData;
import com.landetro.wowu.network.data.RecommendTodayData;
import com.landetro.wowu.network.data.RemovePhotoData;
import com.landetro.wowu.network.data.UpdatePhotoData;
import com.landetro.wowu.network.data.YourStyleData;
import com.landetro.wowu.network.element.BlockAddElement;
import com.landetro.wowu.network.element.BlockModifyElement;
import com.landetro.wowu.network.element.BlockPhoneNumberElement;
import com.landetro.wowu.network.element.CharmRatingElement;
import com.landetro.wowu.network.element.ChatDeleteElement;
import com.landetro.wowu.network.element.ChatDetailElement;
import com.landetro.wowu.network.element.ChatPayElement;
import com.landetro.wowu.network.element.ChatScoreElement;
import com.landetro.wowu.network.element.ChatSendElement;
import com.landetro.wowu.network.element.CheckGiveScoreYnElement;
import com.landetro.wowu.network.element.CommonInterestElement;
import com.landetro.wowu.network.element.ConfirmAuthNoElement;
import com.landetro.wowu.network.element.DeviceElement;
import com.landetro.wowu.network.element.DiscoverMyStyleElement;
import com.landetro.wowu.network.element.DiscoverSetFilterElement;
import com.landetro.wowu.network.element.DiscoverVisitorsElement;
import com.landetro.wowu.network.element.EventApplyElement;
import com.landetro.wowu.network.element.GetUserProfileElement;
import com.landetro.wowu.network.element.JoinElement;
import com.landetro.wowu.network.element.LeaveElement;
import com.landetro.wowu.network.element.LikeMeRemoveElement;
import com.landetro.wowu.network.element.LikeRemoveElement;
import com.landetro.wowu.network.element.LoginElement;
import com.landetro.wowu.network.element.MatchUpdateElement;
import com.landetro.wowu.network.element.PaymentCheckElement;
import com.landetro.wowu.network.element.PaymentProductListElement;
import com.landetro.wowu.network.element.PaymentTokenKeyElement;
import com.landetro.wowu.network.element.ProgressCheckElement;
import com.landetro.wowu.network.element.ProgressListElement;
import com.landetro.wowu.network.element.PushElement;
import com.landetro.wowu.network.element.PushIdElement;
import com.landetro.wowu.network.element.RecommendListElement;
import com.landetro.wowu.network.element.RecommendMoreElement;
import com.landetro.wowu.network.element.RecommendSetFilterElement;
import com.landetro.wowu.network.element.RecommendTodayElement;
import com.landetro.wowu.network.element.RemoveHistoryElement;
import com.landetro.wowu.network.element.RemovePhotoElement;
import com.landetro.wowu.network.element.ReportElement;
import com.landetro.wowu.network.element.ResetPasswordElement;
import com.landetro.wowu.network.element.SearchPasswordElement;
import com.landetro.wowu.network.element.UpdateLocationElement;
import com.landetro.wowu.network.element.UpdatePhotoElement;
import com.landetro.wowu.network.element.UpdateProfileElement;
import com.landetro.wowu.network.element.UpdatePushSettingElement;
import com.landetro.wowu.network.element.YourStyleElement;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ServerApiInterface {
  /* 0. 인증 */
  @POST(ServerApiConst.API_MEMBER_LOGIN)
  Call<LoginData> login(@Body LoginElement element);

  /**
   * The request carries no member fields of its own, only headers such as the access token.
   */
  @POST(ServerApiConst.API_MEMBER_LOGOUT)
  Call<BaseData> logout();

  /**
   * Returns BaseData, the response type shared by most calls here that change server state, rather
   * than a join-specific class.
   */
  @POST(ServerApiConst.API_MEMBER_JOIN)
  Call<BaseData> join(@Body JoinElement element);

  @POST(ServerApiConst.API_MEMBER_PREVIEW)
  Call<PreviewData> preview();

  @POST(ServerApiConst.API_MEMBER_LEAVE)
  Call<BaseData> leave(@Body LeaveElement element);

  /**
   * Read and write halves of the push settings: this getter sends no body and returns
   * GetPushSettingData, while updatePushSetting sends an UpdatePushSettingElement and gets
   * BaseData back.
   */
  @POST(ServerApiConst.API_SETTING_GETPUSHSETTING)
  Call<GetPushSettingData> getPushSetting();

  @POST(ServerApiConst.API_SETTING_UPDATEPUSHSETTING)
  Call<BaseData> updatePushSetting(@Body UpdatePushSettingElement element);

  /**
   * searchPassword, confirmAuthNo and resetPassword each take their own element type. The
   * interface enforces no order between them, so any sequence is up to the callers.
   */
  @POST(ServerApiConst.API_MEMBER_SEARCHPASSWORD)
  Call<BaseData> searchPassword(@Body SearchPasswordElement element);

  @POST(ServerApiConst.API_MEMBER_CONFIRMAUTHNO)
  Call<BaseData> confirmAuthNo(@Body ConfirmAuthNoElement element);

  @POST(ServerApiConst.API_MEMBER_RESETPASSWORD)
  Call<BaseData> resetPassword(@Body ResetPasswordElement element);

  /**
   * Posts to the intro event path, which eventSales extends with a sales segment; neither call
   * sends a body.
   */
  @POST(ServerApiConst.API_INTRO_EVENT)
  Call<EventData> event();

  /* 1. 회원 */
  @POST(ServerApiConst.API_MEMBER_GETMYPROFILE)
  Call<GetMyProfileData> getMyProfile();

  /**
   * Targets the v2 user profile path, while getMyProfile stays on v1, and returns its own
   * GetUserProfileData type.
   */
  @POST(ServerApiConst.API_MEMBER_GETUSERPROFILE)
  Call<GetUserProfileData> getUserProfile(@Body GetUserProfileElement element);

  @POST(ServerApiConst.API_LIKE_LIST)
  Call<LikeListData> likeList();

  @POST(ServerApiConst.API_LIKE_COUNT)
  Call<LikeCountData> likeCount();

  @POST(ServerApiConst.API_RECOMMEND_LIST_COUNT)
  Call<RecommendListCountData> recommendListCount();

  @POST(ServerApiConst.API_RECOMMEND_PAST)
  Call<RecommendPastData> recommendPast();

  /**
   * Uses the v2 progress prefix, which removeHistory and removeSendList below share, and takes a
   * ProgressListElement.
   */
  @POST(ServerApiConst.API_PROGRESS_LIST)
  Call<ProgressListData> progressList(@Body ProgressListElement element);

  @POST(ServerApiConst.API_LIKE_FAVORITE_RECEIVE)
  Call<LikeFavoriteReceiveData> likeFavoriteReceive();

  @POST(ServerApiConst.API_LIKE_FAVORITE_SEND)
  Call<LikeFavoriteSendData> likeFavoriteSend();

  @POST(ServerApiConst.API_MEMBER_UPDATEPROFILE)
  Call<BaseData> updateProfile(@Body UpdateProfileElement element);

  /**
   * updatePhoto and removePhoto return their own data types rather than BaseData, unlike
   * updateProfile.
   */
  @POST(ServerApiConst.API_MEMBER_UPDATEPHOTO)
  Call<UpdatePhotoData> updatePhoto(@Body UpdatePhotoElement element);

  /**
   * approvalRequest sends no body and returns BaseData; approvalCheck reads the state back as
   * ApprovalCheckData.
   */
  @POST(ServerApiConst.API_APPROVAL_REQUEST)
  Call<BaseData> approvalRequest();

  @POST(ServerApiConst.API_APPROVAL_CHECK)
  Call<ApprovalCheckData> approvalCheck();

  @POST(ServerApiConst.API_MEMBER_REMOVEPHOTO)
  Call<RemovePhotoData> removePhoto(@Body RemovePhotoElement element);

  @POST(ServerApiConst.API_MEMBER_UPDATELOCATION)
  Call<BaseData> updateLocation(@Body UpdateLocationElement element);

  @POST(ServerApiConst.API_MEMBER_PUSH)
  Call<BaseData> push(@Body PushElement element);

  @POST(ServerApiConst.API_MEMBER_POINT)
  Call<PointData> point();

  // 나와 공통 관심사 가져오기
  @POST(ServerApiConst.API_MEMBER_COMMONINTEREST)
  Call<CommonInterestData> commonInterest(@Body CommonInterestElement element);

  @POST(ServerApiConst.API_DISCOVER_NEWMEMBER)
  Call<DiscoverNewMemberData> discoverNewMember();

  /**
   * Unlike discoverNewMember and discoverSearch around it, discoverVisitors sends an element body.
   */
  @POST(ServerApiConst.API_DISCOVER_VISITORS)
  Call<DiscoverVisitorsData> discoverVisitors(@Body DiscoverVisitorsElement element);

  @POST(ServerApiConst.API_DISCOVER_SEARCH)
  Call<DiscoverSearchData> discoverSearch();

  // 디스커버 필터정보 불러오기
  @POST(ServerApiConst.API_DISCOVER_GETFILTER)
  Call<DiscoverGetFilterData> discoverGetFilter();

  // 디스커버 필터정보 설정
  @POST(ServerApiConst.API_DISCOVER_SETFILTER)
  Call<BaseData> discoverSetFilter(@Body DiscoverSetFilterElement element);

  /**
   * discoverMyStyle is on v3, and it and yourStyle each send their own element type.
   */
  @POST(ServerApiConst.API_DISCOVER_MYSTYLE)
  Call<DiscoverMyStyleData> discoverMyStyle(@Body DiscoverMyStyleElement element);

  /**
   * Posts to the v1 discover search path, the same resource name that discoverSearch reaches under
   * v2. The two calls differ in version, body and response type.
   */
  @POST(ServerApiConst.API_DISCOVER_YOURSTYLE)
  Call<YourStyleData> yourStyle(@Body YourStyleElement element);

  @POST(ServerApiConst.API_CHARM_MY)
  Call<CharmMyData> charmMy();

  /**
   * Posts with an empty body. Among the charm calls, only charmRating sends an element.
   */
  @POST(ServerApiConst.API_CHARM_APPLY)
  Call<BaseData> charmApply();

  @POST(ServerApiConst.API_CHARM_LIST)
  Call<CharmListData> charmList();

  @POST(ServerApiConst.API_CHARM_RATING)
  Call<CharmRatingData> charmRating(@Body CharmRatingElement element);

  /**
   * The received and given rating lists are separate calls with separate response types.
   */
  @POST(ServerApiConst.API_CHARM_RATING_RECEIVELIST)
  Call<CharmReceiveListData> charmReceiveList();

  @POST(ServerApiConst.API_CHARM_RATING_GIVELIST)
  Call<CharmGiveListData> charmGiveList();

  /**
   * Returns CheckGiveScoreYnData, while chatScore sends a ChatScoreElement; the interface itself
   * does not tie the two together.
   */
  @POST(ServerApiConst.API_CHAT_CHECKGIVESCOREYN)
  Call<CheckGiveScoreYnData> checkGiveScoreYn(@Body CheckGiveScoreYnElement element);

  @POST(ServerApiConst.API_CHAT_SCORE)
  Call<BaseData> chatScore(@Body ChatScoreElement element);

  @POST(ServerApiConst.API_CHAT_DETAIL)
  Call<ChatDetailData> chatDetail(@Body ChatDetailElement element);

  /**
   * Among the chat calls, only checkGiveScoreYn, chatDetail and chatSend return dedicated types.
   * chatScore, chatPay, chatDelete and chatClear return BaseData.
   */
  @POST(ServerApiConst.API_CHAT_SEND)
  Call<ChatSendData> chatSend(@Body ChatSendElement element);

  @POST(ServerApiConst.API_CHAT_PAY)
  Call<BaseData> chatPay(@Body ChatPayElement element);

  @POST(ServerApiConst.API_CHAT_DELETE)
  Call<BaseData> chatDelete(@Body ChatDeleteElement element);

  /**
   * chatClear has no body, so the request names no chat, whereas chatDelete passes a
   * ChatDeleteElement.
   */
  @POST(ServerApiConst.API_CHAT_CLEAR)
  Call<BaseData> chatClear();

  // :: 이벤트 내역
  @POST(ServerApiConst.API_INTRO_EVENT_SALES)
  Call<EventSalesData> eventSales();

  // :: 이벤트 신청
  @POST(ServerApiConst.API_EVENT_APPLY)
  Call<BaseData> eventApply(@Body EventApplyElement element);

  /**
   * The payment calls drop the payment prefix from their method names: productList, tokenKey and
   * check all post under the v1 payment path and each send their own element.
   */
  @POST(ServerApiConst.API_PAYMENT_PRODUCTLIST)
  Call<PaymentProductListData> productList(@Body PaymentProductListElement element);

  /**
   * tokenKey returns the shared BaseData type, while check returns PaymentCheckData.
   */
  @POST(ServerApiConst.API_PAYMENT_TOKENKEY)
  Call<BaseData> tokenKey(@Body PaymentTokenKeyElement element);

  @POST(ServerApiConst.API_PAYMENT_CHECK)
  Call<PaymentCheckData> check(@Body PaymentCheckElement element);

  // :: 차단 번호 확인
  @POST(ServerApiConst.API_BLOCK_PHONENUMBER)
  Call<BaseData> blockPhoneNumber(@Body BlockPhoneNumberElement element);

  // :: 차단 상태 정보
  @POST(ServerApiConst.API_BLOCK_STATUS)
  Call<BlockStatusData> blockStatus();

  // :: 차단 요청
  @POST(ServerApiConst.API_BLOCK_ADD)
  Call<BaseData> blockAdd(@Body BlockAddElement element);

  // :: 차단 변경
  @POST(ServerApiConst.API_BLOCK_MODIFY)
  Call<BaseData> blockModify(@Body BlockModifyElement element);

  // :: 차단 리스트
  @POST(ServerApiConst.API_BLOCK_LIST)
  Call<BlockListData> blockList();

  // :: 매칭 진행중인 정보 가져오기
  @POST(ServerApiConst.API_PROGRESS_CHECK)
  Call<BaseData> progressCheck(@Body ProgressCheckElement element);

  /**
   * recommendGetFilter and recommendSetFilter mirror the discover filter pair: the getter has no
   * body and a typed result, and the setter sends an element and gets BaseData.
   */
  @POST(ServerApiConst.API_RECOMMEND_GETFILTER)
  Call<RecommendGetFilterData> recommendGetFilter();

  @POST(ServerApiConst.API_RECOMMEND_SETFILTER)
  Call<BaseData> recommendSetFilter(@Body RecommendSetFilterElement element);

  /**
   * likeMeList and likeMeRemove post under the recommend likeMe path, not the like paths used by
   * likeList and likeRemove.
   */
  @POST(ServerApiConst.API_RECOMMEND_LIKEME_LIST)
  Call<LikeMeListData> likeMeList();

  @POST(ServerApiConst.API_RECOMMEND_MORE)
  Call<BaseData> recommendMore(@Body RecommendMoreElement element);

  @POST(ServerApiConst.API_RECOMMEND_LIKEME_REMOVE)
  Call<BaseData> likeMeRemove(@Body LikeMeRemoveElement element);

  @POST(ServerApiConst.API_LIKE_REMOVE)
  Call<BaseData> likeRemove(@Body LikeRemoveElement element);

  @POST(ServerApiConst.API_REPORT)
  Call<BaseData> report(@Body ReportElement element);

  /**
   * removeHistory and removeSendList share RemoveHistoryElement and differ only in their v2
   * progress path, so a change to that element affects both calls.
   */
  @POST(ServerApiConst.API_PROGRESS_REMOVEHISTORY)
  Call<BaseData> removeHistory(@Body RemoveHistoryElement element);

  @POST(ServerApiConst.API_PROGRESS_REMOVESENDLIST)
  Call<BaseData> removeSendList(@Body RemoveHistoryElement element);

  /**
   * Targets the v3 match path and returns MatchUpdateData.
   */
  @POST(ServerApiConst.API_MATCH_UPDATE)
  Call<MatchUpdateData> matchUpdate(@Body MatchUpdateElement element);

  /* 2. 추천 */
  @POST(ServerApiConst.API_RECOMMEND_LIST)
  Call<RecommendListData> recommendList(@Body RecommendListElement element);

  /**
   * recommendToday takes a RecommendTodayElement, while recommendList, on v4, takes a
   * RecommendListElement. recommendListCount and recommendPast send no body.
   */
  @POST(ServerApiConst.API_RECOMMEND_TODAY)
  Call<RecommendTodayData> recommendToday(@Body RecommendTodayElement element);

  /* 3. 스플래시 */
  @POST(ServerApiConst.API_INTRO_INIT)
  Call<IntroInitData> init();

  /**
   * pushId sends a PushIdElement under the intro path, while push uses PushElement on a member
   * path.
   */
  @POST(ServerApiConst.API_INTRO_PUSHID)
  Call<BaseData> pushId(@Body PushIdElement element);

  // :: 서버 출석 체크를 위해서
  @POST(ServerApiConst.API_INTRO_ATTENDANCE)
  Call<AttendanceData> attendance();

  /**
   * Sends a DeviceElement and returns BaseData. Like init, pushId and attendance, it posts under
   * the v1 intro path.
   */
  @POST(ServerApiConst.API_INTRO_DEVICE)
  Call<BaseData> device(@Body DeviceElement element);
}
