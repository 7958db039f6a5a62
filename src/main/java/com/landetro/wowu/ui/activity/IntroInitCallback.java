/*
 * Handles the intro init response. On a success status it saves the account details to the
 * activity's databaseManager, queues popup bundles in the activity's popupBundles, then registers
 * the device and moves to the next screen. A failure, a non-2xx response, an empty body or any
 * other status only logs, so this callback never advances the intro from those cases.
 */
package com.landetro.wowu.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.IntroInitData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class IntroInitCallback implements Callback<IntroInitData> {
    final IntroActivity activity;

    IntroInitCallback(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<IntroInitData> call, Throwable t) {
        DebugMsg.d("devtag", "requestIntroInit fail");
    }

    public void onResponse(Call<IntroInitData> call, Response<IntroInitData> response) {
        DebugMsg.d("devtag", "requestIntroInit onResponse");
        if (response != null && response.isSuccessful()) {
            IntroInitData initData = response.body();
            if (initData != null) {
                if (initData.status == ServerApiConst.RESULT_SUCCESS) {
                    // The body is stored on the activity before any field is read, and every later
                    // line reads through activity.introData rather than the local.
                    activity.introData = initData;
                    // 정상 처리
                    String accessToken = response.headers().get("accessToken");

                    // The token comes from a response header, not the body; okhttp's Headers.get
                    // yields null when the header is missing, and that null is passed straight to
                    // setAccessToken.
                    activity.databaseManager.setAccessToken(accessToken);

                    String accountStatus = activity.introData.body.accountStatus;
                    String accountDesc = activity.introData.body.accountDesc;
                    String appVersion = activity.introData.body.lastAppVer;

                    // The same accountStatus value is saved as both the user state and the detail
                    // state.
                    activity.databaseManager.setUserState(accountStatus);
                    activity.databaseManager.setUserDetailState(accountStatus);
                    activity.databaseManager.setNewestAppVersion(appVersion);

                    activity.databaseManager.setSelfieYn(activity.introData.body.selfieAuthYn);

                    // 공지가 있는 경우 공지 팝업 표시
                    if (TextUtils.equals(activity.introData.body.noticeYn, "Y")) {
                        // The notice title, content and closeYn are read only when noticeYn is
                        // exactly "Y", so notice may be absent in other cases.
                        Bundle bundle = new Bundle();
                        bundle.putString("dialogType", CustomDialog.DIALOG_TYPE_APP_EMERGENCY_POPUP);
                        bundle.putString("title", activity.introData.body.notice.title);
                        bundle.putString("content", activity.introData.body.notice.content);
                        bundle.putString("close", activity.introData.body.notice.closeYn);
                        activity.popupBundles.add(bundle);
                    }

                    // 현재 최신버전보다 낮은 경우 업데이트 요청 팝업을 보여준다.
                    activity.addUpdatePopup(Utility.versionAndUpgradeCheck(appVersion));

                    // 계정정지 유저인 경우 정지 팝업 표시
                    if (TextUtils.equals(accountStatus, WowUApplication.ACCOUNT_STATE_20)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("dialogType", CustomDialog.DIALOG_TYPE_USER_STOP);
                        bundle.putString("content", accountDesc);
                        activity.popupBundles.add(bundle);
                    }

                    // These two calls come last, after every popup bundle has been queued, so the
                    // next-screen step sees the notice, update and suspension popups in that
                    // order.
                    activity.registerDevice();
                    activity.proceedToNextScreen();
                }
            }
        }
    }
}
