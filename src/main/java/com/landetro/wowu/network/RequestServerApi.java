/*
 * Sends each server call of the app as an asynchronous Retrofit request and hands the parsed reply
 * to a callback supplied by the caller. A caller gets the shared object from getInstance, then
 * calls a request method with an endpoint path, an optional request object and a callback. Every
 * request method first drops the call when the path is null or empty. Otherwise it goes through
 * createApi, which builds a fresh OkHttpClient, a Retrofit instance rooted at
 * ServerApiConst.getUrl() plus the path, and a ServerApiInterface proxy. The chosen interface
 * method yields a call that is enqueued, so the reply arrives later on the callback rather than as
 * a return value, and no network object outlives its request.
 */
package com.landetro.wowu.network;

import android.text.TextUtils;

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

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Request methods read no instance fields, so one object serves any number of concurrent calls.
 * Each call's configuration comes only from its arguments and from ServerApiConst.getUrl().
 */
public class RequestServerApi {
    private static String TAG = RequestServerApi.class.getName();

    /**
     * Set lazily by getInstance and then returned for the rest of the process; nothing in this
     * class resets it.
     */
    private static RequestServerApi instance;

    /**
     * Builds the HTTP client for exactly one request. HeaderInterceptor receives this object and
     * the header map, which is null for every caller except requestPaymentCheck. Only the read
     * timeout is set: if the server sends no bytes for 30 seconds while a reply is being read, the
     * call fails with a timeout that Retrofit reports through onFailure. Connect and write
     * timeouts keep OkHttp's defaults.
     */
    private OkHttpClient createHttpClient(HashMap<String,String> header) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor(this, header))
                .readTimeout(30 , TimeUnit.SECONDS)
                .build();

        return client;
    }

    /**
     * Joins the server root and the endpoint path by plain string concatenation, so the path is
     * relative to the root and must not repeat it. Retrofit's baseUrl throws
     * IllegalArgumentException when the combined string is not a valid HTTP URL or its path does
     * not end in a slash. That exception escapes from the request method itself, before anything
     * is enqueued and without touching the callback.
     */
    private Retrofit createRetrofit(String baseUrl, HashMap<String,String> header) {
        OkHttpClient client = createHttpClient(header);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerApiConst.getUrl() + baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        return retrofit;
    }

    /**
     * Retrofit.create returns a dynamic proxy implementing ServerApiInterface. Calling one of its
     * methods only builds a Call, and nothing goes over the network until enqueue runs. The
     * request methods use each proxy, client and Retrofit object for a single call and then drop
     * it.
     */
    private ServerApiInterface createApi(String url, HashMap<String,String> header) {
        return createRetrofit(url, header).create(ServerApiInterface.class);
    }

    /**
     * Creates the shared instance on first use and returns that same object afterwards. The class
     * declares no constructor, so the implicit public one can still make other instances. Those
     * behave identically because no field holds request state.
     */
    public static RequestServerApi getInstance() {
        if(instance == null) {
            instance = new RequestServerApi();
        }

        return instance;
    }

    /**
     * Calls approvalRequest with no request object and expects a BaseData reply. All request
     * methods below follow this shape: url is the endpoint path joined to the server root. The
     * callback gets onResponse for any HTTP reply, including error statuses where body() is null
     * and isSuccessful() is false. It gets onFailure for connection errors, timeouts or a body
     * Gson cannot parse.
     */
    public void requestApproval(String url, Callback<BaseData> responseCallback) {
        // TextUtils.isEmpty is true for both null and "". In that case the method returns without
        // invoking the callback at all, so the caller receives neither onResponse nor onFailure.
        if(TextUtils.isEmpty(url)) {
            return;
        }

        // enqueue sends the request on OkHttp's background threads. On Android, Retrofit posts the
        // callback to the main thread by default, so callbacks may touch views but should not
        // block.
        createApi(url, null).approvalRequest().enqueue(responseCallback);
    }

    /**
     * Same flow as requestApproval, but it goes through approvalCheck and Gson parses the reply
     * into ApprovalCheckData instead of BaseData.
     */
    public void requestApprovalCheck(String url, Callback<ApprovalCheckData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).approvalCheck().enqueue(responseCallback);
    }

    public void requestAttendance(String url, Callback<AttendanceData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).attendance().enqueue(responseCallback);
    }

    /**
     * First method taking a request object: the element reference is handed unchanged to blockAdd.
     * This class neither validates nor copies it, and a null element is passed on as is.
     */
    public void requestBlockAdd(String url, BlockAddElement element, Callback<BaseData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).blockAdd(element).enqueue(responseCallback);
    }

    /**
     * Takes no request object, so the url is the only per-call input; the reply is parsed as
     * BlockListData.
     */
    public void requestBlockList(String url, Callback<BlockListData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).blockList().enqueue(responseCallback);
    }

    public void requestBlockModify(String url, BlockModifyElement element, Callback<BaseData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).blockModify(element).enqueue(responseCallback);
    }

    /**
     * Passes the BlockPhoneNumberElement to blockPhoneNumber and expects only the generic BaseData
     * reply, so any outcome beyond success or failure must be read from BaseData's fields.
     */
    public void requestBlockPhoneNumber(String url, BlockPhoneNumberElement element, Callback<BaseData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).blockPhoneNumber(element).enqueue(responseCallback);
    }

    /**
     * Takes no request object; the status reply is parsed into BlockStatusData.
     */
    public void requestBlockStatus(String url, Callback<BlockStatusData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).blockStatus().enqueue(responseCallback);
    }

    public void requestCharmApply(String url, Callback<BaseData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).charmApply().enqueue(responseCallback);
    }

    public void requestCharmGiveList(String url, Callback<CharmGiveListData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).charmGiveList().enqueue(responseCallback);
    }

    public void requestCharmList(String url, Callback<CharmListData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).charmList().enqueue(responseCallback);
    }

    public void requestCharmMy(String url, Callback<CharmMyData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).charmMy().enqueue(responseCallback);
    }

    /**
     * Unlike most methods that send an element, this one expects a specific reply type,
     * CharmRatingData, rather than BaseData.
     */
    public void requestCharmRating(String url, CharmRatingElement element, Callback<CharmRatingData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).charmRating(element).enqueue(responseCallback);
    }

    public void requestCharmReceiveList(String url, Callback<CharmReceiveListData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).charmReceiveList().enqueue(responseCallback);
    }

    /**
     * Calls chatClear with no request object; the url argument is the only input this method adds
     * to the request.
     */
    public void requestChatClear(String url, Callback<BaseData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).chatClear().enqueue(responseCallback);
    }

    public void requestChatDelete(String url, ChatDeleteElement element, Callback<BaseData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).chatDelete(element).enqueue(responseCallback);
    }

    /**
     * Sends the ChatDetailElement through chatDetail; the reply is parsed as ChatDetailData.
     */
    public void requestChatDetail(String url, ChatDetailElement element, Callback<ChatDetailData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).chatDetail(element).enqueue(responseCallback);
    }

    public void requestChatPay(String url, ChatPayElement element, Callback<BaseData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).chatPay(element).enqueue(responseCallback);
    }

    public void requestChatScore(String url, ChatScoreElement element, Callback<BaseData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).chatScore(element).enqueue(responseCallback);
    }

    /**
     * The reply is parsed as ChatSendData rather than BaseData, so the callback can read fields
     * returned for the sent message.
     */
    public void requestChatSend(String url, ChatSendElement element, Callback<ChatSendData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).chatSend(element).enqueue(responseCallback);
    }

    /**
     * Passes CheckGiveScoreYnElement to checkGiveScoreYn and parses the reply as
     * CheckGiveScoreYnData.
     */
    public void requestCheckGiveScoreYn(String url, CheckGiveScoreYnElement element, Callback<CheckGiveScoreYnData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).checkGiveScoreYn(element).enqueue(responseCallback);
    }

    public void requestCommonInterest(String url, CommonInterestElement element, Callback<CommonInterestData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).commonInterest(element).enqueue(responseCallback);
    }

    public void requestConfirmAuthNo(String url, ConfirmAuthNoElement element, Callback<BaseData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).confirmAuthNo(element).enqueue(responseCallback);
    }

    /**
     * Forwards the DeviceElement to the interface method device and expects a BaseData reply.
     */
    public void requestDevice(String url, DeviceElement element, Callback<BaseData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).device(element).enqueue(responseCallback);
    }

    public void requestDiscoverGetFilter(String url, Callback<DiscoverGetFilterData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).discoverGetFilter().enqueue(responseCallback);
    }

    /**
     * Sends DiscoverMyStyleElement through discoverMyStyle; the reply type is DiscoverMyStyleData.
     */
    public void requestDiscoverMyStyle(String url, DiscoverMyStyleElement element, Callback<DiscoverMyStyleData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).discoverMyStyle(element).enqueue(responseCallback);
    }

    public void requestDiscoverNewMember(String url, Callback<DiscoverNewMemberData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).discoverNewMember().enqueue(responseCallback);
    }

    public void requestDiscoverSearch(String url, Callback<DiscoverSearchData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).discoverSearch().enqueue(responseCallback);
    }

    /**
     * Pairs with requestDiscoverGetFilter above: this one sends a DiscoverSetFilterElement and
     * gets only BaseData back, so a caller wanting the stored filter must read it again with
     * requestDiscoverGetFilter.
     */
    public void requestDiscoverSetFilter(String url, DiscoverSetFilterElement element, Callback<BaseData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).discoverSetFilter(element).enqueue(responseCallback);
    }

    public void requestDiscoverVisitors(String url, DiscoverVisitorsElement element, Callback<DiscoverVisitorsData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).discoverVisitors(element).enqueue(responseCallback);
    }

    public void requestEvent(String url, Callback<EventData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).event().enqueue(responseCallback);
    }

    public void requestEventApply(String url, EventApplyElement element, Callback<BaseData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).eventApply(element).enqueue(responseCallback);
    }

    public void requestEventSales(String url, Callback<EventSalesData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).eventSales().enqueue(responseCallback);
    }

    /**
     * The method name and the interface method differ: this calls getMyProfile and parses
     * GetMyProfileData. requestMemberDetail is the one that calls getUserProfile.
     */
    public void requestGetProfile(String url, Callback<GetMyProfileData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).getMyProfile().enqueue(responseCallback);
    }

    public void requestGetPushSetting(String url, Callback<GetPushSettingData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).getPushSetting().enqueue(responseCallback);
    }

    /**
     * Maps to the interface method init with no request object; the reply is parsed into
     * IntroInitData.
     */
    public void requestIntroInit(String url, Callback<IntroInitData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).init().enqueue(responseCallback);
    }

    /**
     * Sends the JoinElement through join; the reply is only BaseData.
     */
    public void requestJoin(String url, JoinElement element, Callback<BaseData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).join(element).enqueue(responseCallback);
    }

    public void requestLeave(String url, LeaveElement element, Callback<BaseData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).leave(element).enqueue(responseCallback);
    }

    public void requestLikeCount(String url, Callback<LikeCountData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).likeCount().enqueue(responseCallback);
    }

    public void requestLikeFavoriteReceive(String url, Callback<LikeFavoriteReceiveData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).likeFavoriteReceive().enqueue(responseCallback);
    }

    public void requestLikeFavoriteSend(String url, Callback<LikeFavoriteSendData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).likeFavoriteSend().enqueue(responseCallback);
    }

    public void requestLikeList(String url, Callback<LikeListData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).likeList().enqueue(responseCallback);
    }

    public void requestLikeMeList(String url, Callback<LikeMeListData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).likeMeList().enqueue(responseCallback);
    }

    public void requestLikeMeRemove(String url, LikeMeRemoveElement element, Callback<BaseData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).likeMeRemove(element).enqueue(responseCallback);
    }

    public void requestLikeRemove(String url, LikeRemoveElement element, Callback<BaseData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).likeRemove(element).enqueue(responseCallback);
    }

    /**
     * The LoginData reply is passed straight to the callback. This class stores none of it, so
     * anything needed by later calls must be kept by the caller.
     */
    public void requestLogin(String url, LoginElement element, Callback<LoginData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).login(element).enqueue(responseCallback);
    }

    /**
     * Calls logout with no request object. This class holds no session state of its own, so
     * nothing here is cleared locally.
     */
    public void requestLogout(String url, Callback<BaseData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).logout().enqueue(responseCallback);
    }

    public void requestMatchUpdate(String url, MatchUpdateElement element, Callback<MatchUpdateData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).matchUpdate(element).enqueue(responseCallback);
    }

    /**
     * Despite its name, this goes through getUserProfile with a GetUserProfileElement and parses
     * GetUserProfileData.
     */
    public void requestMemberDetail(String url, GetUserProfileElement element, Callback<GetUserProfileData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).getUserProfile(element).enqueue(responseCallback);
    }

    /**
     * The only request method that forwards caller headers: the map goes to HeaderInterceptor
     * through createApi, and because the client is built per call, those headers reach this one
     * request only. The interface method is named check, and the reply is parsed as
     * PaymentCheckData.
     */
    public void requestPaymentCheck(String url, PaymentCheckElement element, HashMap<String, String> headers, Callback<PaymentCheckData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, headers).check(element).enqueue(responseCallback);
    }

    /**
     * Goes through the interface method productList, passing the PaymentProductListElement and
     * parsing PaymentProductListData. Unlike requestPaymentCheck it sends no extra headers.
     */
    public void requestPaymentProductList(String url, PaymentProductListElement element,  Callback<PaymentProductListData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).productList(element).enqueue(responseCallback);
    }

    /**
     * Goes through the interface method tokenKey and expects only BaseData in reply.
     */
    public void requestPaymentTokenKey(String url, PaymentTokenKeyElement element, Callback<BaseData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).tokenKey(element).enqueue(responseCallback);
    }

    public void requestPoint(String url, Callback<PointData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).point().enqueue(responseCallback);
    }

    public void requestPreview(String url, Callback<PreviewData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).preview().enqueue(responseCallback);
    }

    public void requestProgressCheck(String url, ProgressCheckElement element, Callback<BaseData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).progressCheck(element).enqueue(responseCallback);
    }

    /**
     * Passes ProgressListElement to progressList; the reply is parsed as ProgressListData.
     */
    public void requestProgressList(String url, ProgressListElement element, Callback<ProgressListData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).progressList(element).enqueue(responseCallback);
    }


    public void requestPush(String url, PushElement element, Callback<BaseData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).push(element).enqueue(responseCallback);
    }

    /**
     * Separate from requestPush above: this calls pushId with a PushIdElement, while requestPush
     * calls push with a PushElement. Both return BaseData.
     */
    public void requestPushId(String url, PushIdElement element, Callback<BaseData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).pushId(element).enqueue(responseCallback);
    }

    public void requestRecommendGetFilter(String url, Callback<RecommendGetFilterData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).recommendGetFilter().enqueue(responseCallback);
    }

    /**
     * Sends the RecommendListElement and parses RecommendListData; requestRecommendListCount below
     * asks for the count without sending any element.
     */
    public void requestRecommendList(String url, RecommendListElement element, Callback<RecommendListData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).recommendList(element).enqueue(responseCallback);
    }

    public void requestRecommendListCount(String url, Callback<RecommendListCountData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).recommendListCount().enqueue(responseCallback);
    }

    public void requestRecommendMore(String url, RecommendMoreElement element, Callback<BaseData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).recommendMore(element).enqueue(responseCallback);
    }

    public void requestRecommendPast(String url, Callback<RecommendPastData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).recommendPast().enqueue(responseCallback);
    }

    public void requestRecommendSetFilter(String url, RecommendSetFilterElement element, Callback<BaseData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).recommendSetFilter(element).enqueue(responseCallback);
    }

    /**
     * Sends RecommendTodayElement through recommendToday; the reply is parsed as
     * RecommendTodayData.
     */
    public void requestRecommendToday(String url, RecommendTodayElement element, Callback<RecommendTodayData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).recommendToday(element).enqueue(responseCallback);
    }

    public void requestRemoveHistory(String url, RemoveHistoryElement element, Callback<BaseData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).removeHistory(element).enqueue(responseCallback);
    }

    /**
     * Unlike most removal calls here, which return BaseData, this one parses a RemovePhotoData
     * reply.
     */
    public void requestRemovePhoto(String url, RemovePhotoElement element, Callback<RemovePhotoData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).removePhoto(element).enqueue(responseCallback);
    }

    /**
     * Reuses RemoveHistoryElement, the same request type as requestRemoveHistory, but calls
     * removeSendList. The element fields therefore have to suit both interface methods.
     */
    public void requestRemoveSendList(String url, RemoveHistoryElement element, Callback<BaseData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).removeSendList(element).enqueue(responseCallback);
    }

    public void requestReport(String url, ReportElement element, Callback<BaseData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).report(element).enqueue(responseCallback);
    }

    public void requestResetPassword(String url, ResetPasswordElement element, Callback<BaseData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).resetPassword(element).enqueue(responseCallback);
    }

    public void requestSearchPassword(String url, SearchPasswordElement element, Callback<BaseData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).searchPassword(element).enqueue(responseCallback);
    }

    /**
     * Forwards the UpdateLocationElement to updateLocation; this class does not read or check the
     * location values.
     */
    public void requestUpdateLocation(String url, UpdateLocationElement element, Callback<BaseData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).updateLocation(element).enqueue(responseCallback);
    }

    /**
     * Pairs with requestRemovePhoto: it sends UpdatePhotoElement and parses a specific reply type,
     * UpdatePhotoData.
     */
    public void requestUpdatePhoto(String url, UpdatePhotoElement element, Callback<UpdatePhotoData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).updatePhoto(element).enqueue(responseCallback);
    }

    public void requestUpdateProfile(String url, UpdateProfileElement element, Callback<BaseData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).updateProfile(element).enqueue(responseCallback);
    }

    public void requestUpdatePushSetting(String url, UpdatePushSettingElement element, Callback<BaseData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).updatePushSetting(element).enqueue(responseCallback);
    }

    /**
     * Last request method, same flow as the others: it sends YourStyleElement through yourStyle
     * and parses YourStyleData.
     */
    public void requestYourStyle(String url, YourStyleElement element, Callback<YourStyleData> responseCallback) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        createApi(url, null).yourStyle(element).enqueue(responseCallback);
    }
}
