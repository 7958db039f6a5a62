/*
 * Handles the server's point check for DatingDetailActivity. With at least 7 points it switches
 * the detail screen to the entry selected in yourStyleList: it sets the call type and photo,
 * redraws the buttons, loads the image and requests that user's profile. With fewer points it
 * opens StoreActivity. Either way the adapter selection is cleared. It writes to the activity's
 * fields directly, so it relies on the adapter's selected position being a valid index into
 * yourStyleList when the reply arrives.
 */
package com.landetro.wowu.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.PointData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.glide.GlideUtils;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PointCheckCallback implements Callback<PointData> {
    final DatingDetailActivity activity;
    PointCheckCallback(DatingDetailActivity datingDetailActivity) {
        this.activity = datingDetailActivity;
    }

    @Override
    public void onResponse(Call<PointData> call, Response<PointData> response) {
        // An unsuccessful HTTP reply or a null body is ignored without any message.
        if (response != null && response.isSuccessful()) {
            PointData result = response.body();
            if (result != null) {
                if (result.status == ServerApiConst.RESULT_SUCCESS) {
                    // For example, 7 points switches entries and 6 opens the store.
                    if (result.body.point >= 7) {
                        activity.callType = DatingDetailActivity.INTENT_VALUE_CALL_TYPE_YOURSTYLE;
                        // 선택된 아이템의 사진 적용
                        activity.photoUrl = activity.userProfile.body.yourStyleList.get(activity.adapter.getSelectedPosition()).photoUrl;
                        activity.scrollPending = true;
                        activity.applyButtonLayout();

                        // 현재 포지션에 맞는 데이터 가져와서 보여주기
                        if (!TextUtils.isEmpty(activity.photoUrl)) {
                            GlideUtils.displayImageFromUrl(activity.glideManager, activity.photoUrl, activity.mMainImageView, activity.mMainImageView.getMeasuredWidth(), activity.mMainImageView.getMeasuredHeight(), -1, -1, null, 0);
                        }

                        // 상대방 정보 가져와서 적용
                        ProgressDialogUtility.showProgressDialog(activity, activity, "");
                        // The selected entry's userSeq is requested while the current userSeq is
                        // passed as the second argument, so this must run before userSeq is
                        // replaced below.
                        activity.requestUserProfile(activity.userProfile.body.yourStyleList.get(activity.adapter.getSelectedPosition()).userSeq, activity.userSeq);
                        // 현재 seq 교체
                        activity.userSeq = activity.userProfile.body.yourStyleList.get(activity.adapter.getSelectedPosition()).userSeq;

                        // 선택해제
                        activity.adapter.setSelectedPosition(-1);

                    } else {
                        // 포인트 스토어로 이동
                        Intent intent = new Intent(activity, StoreActivity.class);
                        activity.startActivity(intent);

                        // 선택해제
                        activity.adapter.setSelectedPosition(-1);
                        // Only this branch refreshes the adapter after clearing the selection.
                        activity.adapter.notifyDataSetChanged();
                    }
                } else if (result.status == ServerApiConst.RESULT_AUTH_FAIL) {
                    // Confirming this popup runs the activity's auth-error handling.
                    activity.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, activity.getString(R.string.alarm), activity.getString(R.string.login_noti), "", "", activity.getString(R.string.ok), "");
                } else {
                    Utility.showToast(activity, result.message, 0);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<PointData> call, Throwable t) {
    }
}
