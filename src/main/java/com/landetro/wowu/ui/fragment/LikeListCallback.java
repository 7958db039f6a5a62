/*
 * Shows the received likes as a card stack once the like-list request returns. A non-empty list
 * goes into the card adapter and swaps the scroll view out for the like layout; an empty or
 * missing list does the reverse. The first non-empty result also shows the host's tutorial, and
 * the database manager records that it was shown. The progress dialog is dismissed on failure and
 * at the end of every response.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;

import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.LikeListData;
import com.landetro.wowu.ui.activity.MainActivity;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LikeListCallback implements Callback<LikeListData> {
    final RecommendFragment fragment;

    LikeListCallback(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<LikeListData> call, Throwable t) {
        ProgressDialogUtility.dismissProgressDialog();
        DebugMsg.d("dev", "requestLikeList fail");
    }

    @Override
    public void onResponse(Call<LikeListData> call, Response<LikeListData> response) {
        DebugMsg.d("dev", "requestLikeList onResponse");
        if (response != null && (response.isSuccessful() && fragment.isAdded())) {
            LikeListData data = response.body();
            if (data != null) {
                int status = data.status;
                switch (status) {
                    case ServerApiConst.RESULT_SUCCESS:
                        // Kept on the fragment so later code can read the card at a given stack
                        // position, as RecommendMatchUpdateCallback does with likeList.get.
                        fragment.likeList = data.body.likeList;
                        if (fragment.likeList != null && fragment.likeList.size() > 0) {
                            fragment.cardStackAdapter.setDataSet(fragment.likeList);
                            fragment.cardStackAdapter.notifyDataSetChanged();
                            fragment.mLikeLayout.setVisibility(View.VISIBLE);
                            fragment.mScrollView.setVisibility(View.GONE);
                            // The saved state lets the tutorial show only on the first non-empty
                            // load. The cast requires the host activity to be a MainActivity.
                            if (!fragment.databaseManager.getTutorialState()) {
                                ((MainActivity)fragment.getActivity()).showTutorialLayout();
                                fragment.databaseManager.setTutorialState(true);
                            }
                        } else {
                            fragment.mLikeLayout.setVisibility(View.GONE);
                            fragment.mScrollView.setVisibility(View.VISIBLE);
                        }
                        break;
                }

                // Runs for any status once a body is present, not only for success.
                fragment.setListCount();
            }
            // Headers are read whenever the call succeeded and the fragment is added, even when
            // the body is null.
            Headers headers = response.headers();
            if (headers != null) {
                fragment.setTitleClover(headers.get("remainPoint"),
                        headers.get("userGrade"));
            }
        }
        ProgressDialogUtility.dismissProgressDialog();
    }
}
