/*
 * Loads the user's profile during the join flow. A success status stores the body in
 * JoinActivity.myProfile and then calls nextStep with the current step. Network failure, null or
 * unsuccessful responses, an empty body and other statuses only log or return, so the flow does
 * not move on.
 */
package com.landetro.wowu.ui.activity;

import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.GetMyProfileData;
import com.landetro.wowu.util.DebugMsg;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class JoinProfileCallback implements Callback<GetMyProfileData> {

    final JoinActivity activity;

    JoinProfileCallback(JoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<GetMyProfileData> call, Throwable t) {
        DebugMsg.d("aram", "getProfile() fail");
    }

    @Override
    public void onResponse(Call<GetMyProfileData> call, Response<GetMyProfileData> response) {
        DebugMsg.d("aram", "getProfile() onResponse");

        if (response == null || !response.isSuccessful()) {
            return;
        }

        GetMyProfileData data = response.body();

        if (data == null) {
            return;

        }

        int statusCode = data.status;

        if (statusCode == ServerApiConst.RESULT_SUCCESS) {
            activity.myProfile = data.body;

            // The profile is stored first so nextStep can read it, and the step is passed
            // unchanged, unlike JoinStepHandler, which advances it.
            activity.nextStep(activity.currentStep);
        }
    }

}
