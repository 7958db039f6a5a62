/*
 * Receives the reply to the push id request made during joining and only logs the onFailure and
 * onResponse calls; neither path changes JoinActivity or shows anything to the user.
 */
package com.landetro.wowu.ui.activity;

import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.util.DebugMsg;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class JoinPushIdCallback implements Callback<BaseData> {

    final JoinActivity activity;

    JoinPushIdCallback(JoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<BaseData> call, Throwable t) {
        DebugMsg.d("aram", "requestPushId onFailure");
    }

    @Override
    public void onResponse(Call<BaseData> call, Response<BaseData> response) {
        DebugMsg.d("aram", "requestPushId onResponse");

        // Null or non-2xx responses return right after the log.
        if (response == null || !response.isSuccessful()) {
            return;
        }

        BaseData data = response.body();

        if (data != null) {
            int statusCode = data.status;
        }

    }

}
