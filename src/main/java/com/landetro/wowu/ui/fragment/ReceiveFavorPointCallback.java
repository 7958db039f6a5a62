/*
 * Checks the point balance before opening a received-like profile. With a success status and at
 * least 5 points it opens DatingDetailActivity for the entry at fragment.pendingPosition; with
 * fewer it opens the store. pendingPosition holds the item chosen before the request. It is reset
 * to -1 when the store opens or the status is not a success, and it is left unchanged after the
 * detail screen opens. Headers update the parent LikeHistoryFragment's title, an auth failure
 * shows the login popup, and the progress dialog is dismissed after every reply or failure.
 */
package com.landetro.wowu.ui.fragment;

import android.content.Intent;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.PointData;
import com.landetro.wowu.ui.activity.DatingDetailActivity;
import com.landetro.wowu.ui.activity.StoreActivity;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ReceiveFavorPointCallback implements Callback<PointData> {
    private final ReceiveFavorFragment fragment;

    ReceiveFavorPointCallback(ReceiveFavorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<PointData> call, Throwable t) {
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<PointData> call, Response<PointData> response) {
        if (response != null && response.isSuccessful()) {
            if (fragment.isAdded()) {
                PointData data = response.body();
                if (data != null) {
                    if (data.status == ServerApiConst.RESULT_SUCCESS) {
                        // 5 is the threshold: 5 points opens the profile, while 4 opens the store
                        // and clears the pending item.
                        if (data.body.point >= 5) {
                            // -1 means no item is pending, so nothing opens even with enough
                            // points.
                            if (fragment.pendingPosition != -1) {
                                Intent intent = new Intent(fragment.getContext(), DatingDetailActivity.class);
                                intent.putExtra(DatingDetailActivity.INTENT_KEY_CALL_TYPE, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_RECEIVE_GOOD);
                                // pendingPosition must still be a valid index into
                                // receiveResponse.receiveGoodList when the reply arrives.
                                intent.putExtra("userSeq", fragment.receiveResponse.receiveGoodList.get(fragment.pendingPosition).userSeq);
                                intent.putExtra("photoUrl", fragment.receiveResponse.receiveGoodList.get(fragment.pendingPosition).mainPhotoUrl);
                                fragment.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(fragment.getContext(), StoreActivity.class);
                            fragment.startActivity(intent);
                            fragment.pendingPosition = -1;
                        }
                    } else {
                        fragment.pendingPosition = -1;
                    }
                    Headers headers = response.headers();
                    if (headers != null) {
                        String count = headers.get("remainPoint");
                        String grade = headers.get("userGrade");
                        // As in ReceiveFavorCallback, the parent must be a LikeHistoryFragment;
                        // remainPoint may be passed on as null.
                        LikeHistoryFragment parentFragment = (LikeHistoryFragment) fragment.getParentFragment();
                        parentFragment.setTitleClover(count, grade);
                    }
                }
                if (data != null && data.status != ServerApiConst.RESULT_SUCCESS) {
                    if (data.status == ServerApiConst.RESULT_AUTH_FAIL) {
                        fragment.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, fragment.getString(R.string.alarm), fragment.getString(R.string.login_noti), "", "", fragment.getString(R.string.ok), "");
                    } else {
                        // An auth failure skips this line, but pendingPosition was already set to
                        // -1 above for every non-success status.
                        fragment.pendingPosition = -1;
                        Utility.showToast(fragment.getContext(), data.message, 0);
                    }
                }
            }
        }
        ProgressDialogUtility.dismissProgressDialog();
    }
}
