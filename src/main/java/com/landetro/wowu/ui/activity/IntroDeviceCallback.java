/*
 * Receives the result of IntroActivity's device request and logs under the "devtag" tag whether it
 * failed or returned a response.
 */
package com.landetro.wowu.ui.activity;

import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.util.DebugMsg;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class IntroDeviceCallback implements Callback<BaseData> {
    final IntroActivity activity;

    IntroDeviceCallback(IntroActivity activity) {
        this.activity = activity;
    }

    /**
     * A network failure is only logged, and no retry or user message is triggered from here.
     */
    @Override
    public void onFailure(Call<BaseData> call, Throwable t) {
        DebugMsg.d("devtag", "requestDevice fail");
    }

    public void onResponse(Call<BaseData> call, Response<BaseData> response) {
        DebugMsg.d("devtag", "requestDevice onResponse");
        // A null response, a non-2xx response and an empty body all end here after the log line,
        // and no branch changes activity state or advances the intro flow.
        if (response != null && response.isSuccessful()) {
            BaseData data = response.body();
            if (data != null) {
                int status = data.status;
            }
        }
    }
}
