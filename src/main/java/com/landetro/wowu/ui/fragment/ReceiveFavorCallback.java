/*
 * Handles a status-only reply for ReceiveFavorFragment. On success it reloads the received-favor
 * list. For any parsed body it passes the remainPoint and userGrade headers to the parent
 * LikeHistoryFragment's title. Non-success statuses show the login popup on auth failure or a
 * toast otherwise. The progress dialog is dismissed after every reply or failure.
 */
package com.landetro.wowu.ui.fragment;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ReceiveFavorCallback implements Callback<BaseData> {
    private final ReceiveFavorFragment fragment;

    ReceiveFavorCallback(ReceiveFavorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<BaseData> call, Throwable t) {
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<BaseData> call, Response<BaseData> response) {
        if (response != null && response.isSuccessful()) {
            if (fragment.isAdded()) {
                BaseData data = response.body();
                if (data != null) {
                    if (data.status == ServerApiConst.RESULT_SUCCESS) {
                        fragment.loadReceiveFavorList();
                    }
                    Headers headers = response.headers();
                    if (headers != null) {
                        // Unlike the search callbacks, a missing remainPoint is passed on as null
                        // rather than "0".
                        String count = headers.get("remainPoint");
                        String grade = headers.get("userGrade");
                        // This fragment must be hosted as a child of LikeHistoryFragment for the
                        // cast and the call below to work.
                        LikeHistoryFragment parentFragment = (LikeHistoryFragment) fragment.getParentFragment();
                        parentFragment.setTitleClover(count, grade);
                    }
                }
                if (data != null && data.status != ServerApiConst.RESULT_SUCCESS) {
                    if (data.status == ServerApiConst.RESULT_AUTH_FAIL) {
                        fragment.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, fragment.getString(R.string.alarm), fragment.getString(R.string.login_noti), "", "", fragment.getString(R.string.ok), "");
                    } else {
                        Utility.showToast(fragment.getContext(), data.message, 0);
                    }
                }
            }
        }
        ProgressDialogUtility.dismissProgressDialog();
    }
}
