/*
 * Handles the reply to the request for likes the user sent, on behalf of a LikeHistoryFragment. On
 * success it stores the body in sendResponse and picks the menu to show: the current menu when
 * reloading, otherwise a pending initialMenu used once, otherwise the send menu. An auth-failure
 * status shows the login popup. The progress dialog is closed after every response and after a
 * failure.
 */
package com.landetro.wowu.ui.fragment;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.LikeFavoriteSendData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LikeHistorySendCallback implements Callback<LikeFavoriteSendData> {
    final boolean reload;
    final LikeHistoryFragment fragment;

    LikeHistorySendCallback(LikeHistoryFragment fragment, boolean reload) {
        this.fragment = fragment;
        this.reload = reload;
    }

    @Override
    public void onFailure(Call<LikeFavoriteSendData> call, Throwable t) {
        DebugMsg.d("dev", "requestLikeFavoriteSend fail");
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<LikeFavoriteSendData> call, Response<LikeFavoriteSendData> response) {
        DebugMsg.d("dev", "requestLikeFavoriteSend onResponse");
        if (response != null && response.isSuccessful()) {
            LikeFavoriteSendData data = response.body();
            if (data != null && this.fragment.isAdded()) {
                int status = data.status;
                if (status == ServerApiConst.RESULT_SUCCESS) {
                    this.fragment.sendResponse = data.body;
                    if (this.reload) {
                        fragment.selectMenu(fragment.currentMenuIndex);
                    } else if (fragment.initialMenu != -1) {
                        fragment.selectMenu(fragment.initialMenu);
                        fragment.initialMenu = -1;
                    } else {
                        fragment.selectMenu(LikeHistoryFragment.MENU_SEND);
                    }
                } else if (status == ServerApiConst.RESULT_AUTH_FAIL) {
                    this.fragment.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, fragment.getString(R.string.alarm),
                            this.fragment.getString(R.string.login_noti),
                            "", "", this.fragment.getString(R.string.ok), "");
                }

            }
        }

        // Runs on every response, success and auth failure included, unlike the receive callback,
        // which returns early on those paths.
        ProgressDialogUtility.dismissProgressDialog();
    }
}
