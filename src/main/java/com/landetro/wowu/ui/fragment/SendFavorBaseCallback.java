/*
 * Handles a status-only reply to a request started from SendFavorFragment. A success status
 * reloads the fragment's like and favor lists. Any parsed body also updates the parent
 * LikeHistoryFragment's title with the remainPoint and userGrade headers. An auth failure shows
 * the login popup, any other non-success status toasts the server's message, and the progress
 * dialog is closed on every path.
 */
package com.landetro.wowu.ui.fragment;

import android.widget.Toast;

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

class SendFavorBaseCallback implements Callback<BaseData> {
    final SendFavorFragment fragment;

    SendFavorBaseCallback(SendFavorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<BaseData> call, Throwable t) {
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<BaseData> call, Response<BaseData> response) {
        // An HTTP error or a detached fragment leads only to the dialog close at the end.
        if (response != null && response.isSuccessful() && this.fragment.isAdded()) {
            BaseData baseData = response.body();
            if (baseData != null) {
                if (baseData.status == ServerApiConst.RESULT_SUCCESS) {
                    fragment.loadLikeFavorites();
                }
                Headers headers = response.headers();
                // The cast requires the parent fragment to be a LikeHistoryFragment. Header values
                // are applied whatever the status, and a missing header yields null.
                if (headers != null) {
                    ((LikeHistoryFragment) fragment.getParentFragment())
                            .setTitleClover(headers.get("remainPoint"), headers.get("userGrade"));
                }
            }
            // A null body shows neither the popup nor the toast.
            if (baseData != null && baseData.status == ServerApiConst.RESULT_AUTH_FAIL) {
                fragment.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, fragment.getString(R.string.alarm),
                        fragment
                                .getString(R.string.login_noti), "", "", fragment.getString(R.string.ok), "");
            } else if (baseData != null && baseData.status != ServerApiConst.RESULT_SUCCESS) {
                Utility.showToast(this.fragment.getContext(), baseData.message, Toast.LENGTH_SHORT);
            }
        }

        // Runs on every response path, so the dialog never stays open after a reply.
        ProgressDialogUtility.dismissProgressDialog();
    }
}
