/*
 * Retrofit callback for the received-likes request of a ReceiveFavorFragment. On success it stores
 * the body in receiveResponse, which the fragment's click and swipe listeners read. It then fills
 * the expandable list or shows the empty state, and passes the point headers to the parent
 * LikeHistoryFragment's title. An auth failure shows the login popup, and every outcome dismisses
 * the progress dialog.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.LikeFavoriteReceiveData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LikeFavoriteReceiveCallback implements Callback<LikeFavoriteReceiveData> {
    final ReceiveFavorFragment fragment;

    LikeFavoriteReceiveCallback(ReceiveFavorFragment receiveFavorFragment) {
        this.fragment = receiveFavorFragment;
    }

    @Override
    public void onFailure(Call<LikeFavoriteReceiveData> call, Throwable t) {
        DebugMsg.d("aram", "requestLikeFavoriteReceive fail");
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<LikeFavoriteReceiveData> call, Response<LikeFavoriteReceiveData> response) {
        DebugMsg.d("aram", "requestLikeFavoriteReceive onResponse");
        if (response != null && response.isSuccessful()) {
            LikeFavoriteReceiveData likeFavoriteReceiveData = response.body();
            // With a null body or a detached fragment nothing is updated, but the dialog is still
            // dismissed below.
            if (likeFavoriteReceiveData != null && this.fragment.isAdded()) {
                int status = likeFavoriteReceiveData.status;
                if (status == ServerApiConst.RESULT_SUCCESS) {
                    // receiveResponse is replaced only on success, so other statuses leave the
                    // listeners working on the previous data.
                    this.fragment.receiveResponse = likeFavoriteReceiveData.body;
                    // A null body, a null list and an empty list all lead to showEmptyState.
                    if (this.fragment.receiveResponse == null || this.fragment.receiveResponse.receiveGoodList == null || this.fragment.receiveResponse.receiveGoodList.isEmpty()) {
                        this.fragment.showEmptyState();
                    } else {
                        this.fragment.mListView.setVisibility(View.VISIBLE);
                        this.fragment.mEmptyLayout.setVisibility(View.GONE);
                        this.fragment.adapter.setFavorData(this.fragment.receiveResponse.receiveGoodList);
                        this.fragment.adapter.notifyDataSetChanged();
                    }
                    Headers headers = response.headers();
                    // The parent fragment must be a LikeHistoryFragment, or the cast throws.
                    // remainPoint gets no "0" default here, so a missing header is passed on as
                    // null.
                    if (headers != null) {
                        ((LikeHistoryFragment) this.fragment.getParentFragment()).setTitleClover(headers.get("remainPoint"), headers.get("userGrade"));
                    }
                } else if (status == ServerApiConst.RESULT_AUTH_FAIL) {
                    ReceiveFavorFragment receiveFavorFragment = this.fragment;
                    receiveFavorFragment.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, receiveFavorFragment.getString(R.string.alarm), this.fragment.getString(R.string.login_noti), "", "", this.fragment.getString(R.string.ok), "");
                }
            }
        }
        ProgressDialogUtility.dismissProgressDialog();
    }
}
