/*
 * Fills SendFavorFragment's list from the reply to the request for likes the user sent. A success
 * status stores the body in responseData. It then either shows the empty state, when sendGoodList
 * and sendLikeList are both missing or empty, or shows the list, starts the countdown from
 * remainTime and hands both lists to the adapter. On success the parent LikeHistoryFragment's
 * title is refreshed from the response headers. An auth failure shows the login popup, and the
 * progress dialog is closed on every path.
 */
package com.landetro.wowu.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.LikeFavoriteSendData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;

import java.util.ArrayList;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SendFavorSendCallback implements Callback<LikeFavoriteSendData> {
    final SendFavorFragment fragment;

    SendFavorSendCallback(SendFavorFragment fragment) {
        this.fragment = fragment;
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
                    // responseData is replaced before the emptiness check, so a null body also
                    // clears earlier data.
                    this.fragment.responseData = data.body;
                    // Because && binds tighter than ||, this reads as: no body, or both lists null
                    // or empty. For example, zero favors with two likes still shows the list.
                    if (this.fragment.responseData == null ||
                            (this.fragment.responseData.sendGoodList == null || this.fragment.responseData.sendGoodList.size() <= 0) &&
                                    (this.fragment.responseData.sendLikeList == null || this.fragment.responseData.sendLikeList.size() <= 0)) {
                        this.fragment.showEmptyState();
                    } else {
                        this.fragment.mListView.setVisibility(View.VISIBLE);
                        this.fragment.mEmptyLayout.setVisibility(View.GONE);
                        // An empty value or "0" starts no countdown. Any other value must be a
                        // plain integer, or parseInt throws NumberFormatException.
                        if (!TextUtils.isEmpty(data.body.remainTime) && !TextUtils.equals(data.body.remainTime, "0")) {
                            int time = Integer.parseInt(data.body.remainTime);
                            this.fragment.startCountdown(time);
                        }
                        // Only the first three favors are shown until the list is expanded
                        if (this.fragment.responseData.sendGoodList != null && this.fragment.responseData.sendGoodList.size() > 3 && !this.fragment.refreshPending) {
                            // For example, with five favors and refreshPending false, entries 0, 1
                            // and 2 are copied and the more button is made visible. With
                            // refreshPending true, all five are passed at once.
                            ArrayList list = new ArrayList<>();
                            for (int i = 0; i < 3; ++i) {
                                list.add(this.fragment.responseData.sendGoodList.get(i));
                            }
                            this.fragment.adapter.setMoreButtonVisible(View.VISIBLE);
                            this.fragment.adapter.setFavorData(list);
                        } else {
                            // Three or fewer favors, or refreshPending set, pass the list as it
                            // is, which may be null. The more button's visibility is left
                            // unchanged on this path.
                            this.fragment.adapter.setFavorData(this.fragment.responseData.sendGoodList);
                        }
                        this.fragment.adapter.setLikeData(this.fragment.responseData.sendLikeList);
                        // A single notify after both setters redraws the list with favors and
                        // likes together.
                        this.fragment.adapter.notifyDataSetChanged();
                    }
                    Headers headers = response.headers();
                    // Here the headers update the title only on a success status, unlike the other
                    // favor callbacks. The parent fragment must be a LikeHistoryFragment.
                    if (headers != null) {
                        ((LikeHistoryFragment) this.fragment.getParentFragment())
                                .setTitleClover(headers.get("remainPoint"), headers.get("userGrade"));
                    }
                } else if (status == ServerApiConst.RESULT_AUTH_FAIL) {
                    this.fragment.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP,
                            this.fragment.getString(R.string.alarm),
                            this.fragment.getString(R.string.login_noti),
                            "", "", this.fragment.getString(R.string.ok), "");
                }
            }
        }

        // Runs after every response, so the dialog closes even for HTTP errors, null bodies and
        // unknown statuses.
        ProgressDialogUtility.dismissProgressDialog();
    }
}
