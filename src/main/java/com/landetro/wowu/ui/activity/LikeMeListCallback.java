/*
 * Fills LikeMeActivity from the like-me list reply. On success it stores the body in responseData
 * and picks a list by the user's gender type: wowList with count labels for GENDER_WOMAN, itsuList
 * otherwise. It then chooses between the edit button and the premium prompt. Finally it either
 * binds the list to the adapter or shows the empty layout with a randomly chosen image. An auth
 * failure shows the login popup, and the progress dialog is dismissed after every reply and on
 * failure.
 */
package com.landetro.wowu.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.LikeMeListData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.glide.GlideUtils;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LikeMeListCallback implements Callback<LikeMeListData> {

    final LikeMeActivity activity;

    LikeMeListCallback(LikeMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<LikeMeListData> call, Throwable t) {
        DebugMsg.d("dev", "requestLikeMeList fail");
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<LikeMeListData> call, final Response<LikeMeListData> response) {
        DebugMsg.d("dev", "requestLikeMeList onResponse");
        if (response != null && response.isSuccessful()) {
            LikeMeListData data = response.body();
            if (data != null) {
                switch (data.status) {
                    case ServerApiConst.RESULT_SUCCESS:
                        activity.responseData = data.body;
                        // Stays null when the body is null, and that later routes to the empty
                        // layout.
                        ArrayList<LikeMeListData.LikeMeList> list = null;
                        if (activity.responseData != null) {
                            // For GENDER_WOMAN the three counters are shown and wowList is used.
                            // For any other value the counter layout is hidden and itsuList is
                            // used.
                            if (TextUtils.equals(activity.userGenderType, WowUApplication.GENDER_WOMAN)) {
                                activity.mCountLayout.setVisibility(View.VISIBLE);
                                activity.mTotalCountView.setText(String.valueOf(activity.responseData.totalCnt));
                                activity.mPassCountView.setText(String.valueOf(activity.responseData.filterPassWowListCnt));
                                activity.mNotPassCountView.setText(String.valueOf(activity.responseData.filterNotPassWowListCnt));
                                list = activity.responseData.wowList;
                            } else {
                                activity.mCountLayout.setVisibility(View.GONE);
                                list = activity.responseData.itsuList;
                            }
                        }

                        if (activity.responseData != null) {
                            // The edit path is taken when userGenderType is "20", or when it is
                            // "10" and userGrade is anything but "10". For example, type "10" with
                            // grade "10" gets the premium prompt instead.
                            if (TextUtils.equals(activity.userGenderType, "20") || (TextUtils.equals(activity.userGenderType, "10") && !TextUtils.equals(activity.responseData.userGrade, "10"))) {
                                activity.mPremiumInfoLayout.setVisibility(View.GONE);

                                // The edit button appears only when the chosen list has at least
                                // one entry.
                                if (list != null && list.size() > 0) {
                                    activity.mEditButton.setVisibility(View.VISIBLE);
                                } else {
                                    activity.mEditButton.setVisibility(View.GONE);
                                }
                            } else {
                                // Premium induce layout instead of the edit button
                                activity.mPremiumInfoLayout.setVisibility(View.VISIBLE);
                                activity.mEditButton.setVisibility(View.GONE);

                                // The prompt reads from itsuList whichever gender branch ran
                                // above, and shows the first entry's photo as a round image.
                                if (activity.responseData.itsuList.size() > 0) {
                                    String inducText;
                                    // With two or more entries the text is formatted with
                                    // totalCnt; with exactly one, a fixed single-person string is
                                    // used.
                                    if (activity.responseData.itsuList.size() > 1) {
                                        inducText = String.format(activity.getString(R.string.premium_induce_1), data.body.totalCnt);
                                    } else {
                                        inducText = activity.getString(R.string.premium_induce_1_only);
                                    }

                                    activity.mLikeMeCountView.setText(inducText);
                                    GlideUtils.displayRoundImageFromUrl(Glide.with(activity), activity.responseData.itsuList.get(0).photoUrl, activity.mLikeMeImage, activity.getResources().getDimensionPixelSize(R.dimen.y230), -1, -1);
                                } else {
                                    // An empty itsuList opens PremiumInfoActivity directly instead
                                    // of filling in the prompt.
                                    Intent intent = new Intent(activity, PremiumInfoActivity.class);
                                    activity.startActivity(intent);
                                }
                            }
                        }

                        // The adapter gets the user grade before the data set and is then told to
                        // redraw. The info text and list are shown and the empty layout is hidden.
                        if (activity.responseData != null && list != null && list.size() > 0) {
                            activity.adapter.setUserGrade(activity.responseData.userGrade);
                            activity.adapter.setDataSet(list);
                            activity.adapter.notifyDataSetChanged();

                            activity.mInfoText.setVisibility(View.VISIBLE);
                            activity.mRecyclerView.setVisibility(View.VISIBLE);
                            activity.mEmptyLayout.setVisibility(View.GONE);
                        } else {
                            activity.mInfoText.setVisibility(View.GONE);
                            activity.mRecyclerView.setVisibility(View.GONE);
                            activity.mEmptyLayout.setVisibility(View.VISIBLE);

                            // pickRandomIndex chooses which entry of emptyImageIds becomes the
                            // empty-state background, so the index must stay inside that array.
                            int index = activity.pickRandomIndex();
                            activity.mEmptyImage.setBackgroundResource(activity.emptyImageIds[index]);
                        }
                        break;
                    case ServerApiConst.RESULT_AUTH_FAIL: {
                        activity.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, activity.getString(R.string.alarm), activity.getString(R.string.login_noti), "", "", activity.getString(R.string.ok), null);
                        break;
                    }
                }
            } else {
                // A successful HTTP reply with no body is shown as an empty list.
                activity.mInfoText.setVisibility(View.GONE);
                activity.mRecyclerView.setVisibility(View.GONE);
                activity.mEmptyLayout.setVisibility(View.VISIBLE);

                int index = activity.pickRandomIndex();
                activity.mEmptyImage.setBackgroundResource(activity.emptyImageIds[index]);
            }
        }

        // Reached after every response, including an HTTP error or an unhandled status, so the
        // dialog is closed once any reply arrives.
        ProgressDialogUtility.dismissProgressDialog();
    }
}
