/*
 * Retrofit callback for the like/favorite send request from RelationFragment. On success it picks
 * the label of the move-like button from whether any sent likes came back. It also copies the
 * remaining points and user grade from the response headers into the fragment's title. Every path,
 * success or failure, ends by dismissing the shared progress dialog.
 */
package com.landetro.wowu.ui.fragment;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.LikeFavoriteSendData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// 좋아요
class LikeFavoriteSendCallback implements Callback<LikeFavoriteSendData> {

    final RelationFragment relationFragment;

    LikeFavoriteSendCallback(RelationFragment relationFragment) {
        this.relationFragment = relationFragment;
    }

    @Override
    public void onFailure(Call<LikeFavoriteSendData> call, Throwable t) {
         DebugMsg.d("aram", "requestLikeFavoriteSend fail");
        // A network failure only logs and closes the progress dialog; the button label and title
        // are left as they were.
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<LikeFavoriteSendData> call, Response<LikeFavoriteSendData> response) {
         DebugMsg.d("aram", "requestLikeFavoriteSend onResponse");
        if (response != null && response.isSuccessful()) {
            LikeFavoriteSendData data = response.body();
            if (data != null) {
                if (relationFragment.isAdded()) {
                    switch (data.status) {
                        case ServerApiConst.RESULT_SUCCESS:
                            // Here is how the label is chosen: a non-null body with at least one
                            // sendGoodList entry shows favorite_member_list, and a null body, null
                            // list or empty list shows next_relation_remain_time.
                            if (data.body != null && data.body.sendGoodList != null && data.body.sendGoodList.size() > 0) {
                                relationFragment.mMoveLikeButtonText.setText(R.string.favorite_member_list);
                            } else {
                                relationFragment.mMoveLikeButtonText.setText(R.string.next_relation_remain_time);
                            }

                            // The point balance and grade travel in the headers, not the body,
                            // under the keys remainPoint and userGrade.
                            Headers headers = response.headers();
                            if (headers != null) {
                                relationFragment.setTitleClover(headers.get("remainPoint"), headers.get("userGrade"));
                            }
                            break;

                        case ServerApiConst.RESULT_AUTH_FAIL:
                            relationFragment.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP,relationFragment.getString(R.string.alarm), relationFragment.getString(R.string.login_noti), "", "", relationFragment.getString(R.string.ok), "");
                            break;
                    }
                }
            }
        }

        // This runs whether or not the response was usable, including unsuccessful HTTP codes,
        // null bodies, a detached fragment and statuses other than success or auth failure.
        ProgressDialogUtility.dismissProgressDialog();
    }

}
