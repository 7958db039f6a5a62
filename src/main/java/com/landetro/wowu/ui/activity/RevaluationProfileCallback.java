/*
 * Loads the user's profile into RevaluationActivity, then on a success status displays the photos
 * and labels the revaluation button. The label is the plain revaluation text when the free flag is
 * set, and otherwise that text with the clover_5 string added.
 */
package com.landetro.wowu.ui.activity;

import android.text.TextUtils;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.GetMyProfileData;
import com.landetro.wowu.util.DebugMsg;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RevaluationProfileCallback implements Callback<GetMyProfileData> {
    final RevaluationActivity activity;

    RevaluationProfileCallback(RevaluationActivity activity) {
        this.activity = activity;
    }

    public void onFailure(Call<GetMyProfileData> call, Throwable t) {
        DebugMsg.d("devtag", "getProfile() fail");
    }

    public void onResponse(Call<GetMyProfileData> call, Response<GetMyProfileData> response) {
        DebugMsg.d("devtag", "getProfile() onResponse");
        if (response != null && response.isSuccessful()) {
            GetMyProfileData profileData = response.body();
            if (profileData != null) {
                // profile is replaced before the status check, so a non-success reply still
                // overwrites it with whatever body the server sent.
                this.activity.profile = profileData.body;
                if (profileData.status == ServerApiConst.RESULT_SUCCESS) {
                    this.activity.displayPhotos();
                    // Only an exact "Y" counts as free; any other value, including null, gets the
                    // label with the price suffix, joined by a single space.
                    if (TextUtils.equals(this.activity.profile.charmFreeYn, "Y")) {
                        this.activity.mRevaluationButton.setText(this.activity.getString(R.string.revaluation));
                    } else {
                        this.activity.mRevaluationButton.setText(this.activity.getString(R.string.revaluation) + " " + this.activity.getString(R.string.clover_5));
                    }
                }
            }
        }
    }
}
