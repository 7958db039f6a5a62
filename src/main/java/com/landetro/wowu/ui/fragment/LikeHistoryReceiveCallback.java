/*
 * Handles the reply to the request for likes the user received, on behalf of a
 * LikeHistoryFragment. On a success status it stores the body in receiveResponse, then either
 * reselects the current menu or starts the send-list request, and leaves the progress dialog open
 * in both cases. An auth-failure status closes the dialog and shows the login popup. Every other
 * outcome, including a transport failure, only closes the dialog.
 */
package com.landetro.wowu.ui.fragment;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.LikeFavoriteReceiveData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LikeHistoryReceiveCallback implements Callback<LikeFavoriteReceiveData> {
    /**
     * Chooses the success path: true reselects the current menu, while false chains into
     * requestSendList(false) so the receive and send lists load one after the other.
     */
    final boolean reload;
    final LikeHistoryFragment fragment;

    LikeHistoryReceiveCallback(LikeHistoryFragment fragment, boolean reload) {
        this.fragment = fragment;
        this.reload = reload;
    }

    @Override
    public void onFailure(Call<LikeFavoriteReceiveData> call, Throwable t) {
        DebugMsg.d("dev", "requestLikeFavoriteReceive fail");
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<LikeFavoriteReceiveData> call, Response<LikeFavoriteReceiveData> response) {
        DebugMsg.d("dev", "requestLikeFavoriteReceive onResponse");
        if (response != null && response.isSuccessful()) {
            LikeFavoriteReceiveData data = response.body();
            // A reply that arrives after the fragment is detached, or one with no body, only
            // closes the dialog at the end.
            if (data != null && this.fragment.isAdded()) {
                int status = data.status;
                if (status == ServerApiConst.RESULT_SUCCESS) {
                    this.fragment.receiveResponse = data.body;
                    // The progress dialog stays up while the follow-up request runs
                    if (this.reload) {
                        fragment.selectMenu(fragment.currentMenuIndex);
                    } else {
                        this.fragment.requestSendList(false);
                    }
                    // Both success branches return early, so the dismiss at the end runs only on
                    // failures.
                    return;
                } else if (status == ServerApiConst.RESULT_AUTH_FAIL) {
                    ProgressDialogUtility.dismissProgressDialog();
                    this.fragment.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, fragment.getString(R.string.alarm),
                            this.fragment.getString(R.string.login_noti), "", "", this.fragment.getString(R.string.ok), "");
                    return;
                }
            }
        }

        // Reached for an unsuccessful HTTP response, a null body, a detached fragment, or a status
        // that is neither success nor auth failure.
        ProgressDialogUtility.dismissProgressDialog();
    }
}
