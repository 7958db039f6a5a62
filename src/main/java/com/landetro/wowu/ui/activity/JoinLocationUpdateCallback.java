/*
 * Receives the reply to a location update sent during joining. It writes debug log lines and
 * changes no activity state.
 */
package com.landetro.wowu.ui.activity;

import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.util.DebugMsg;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class JoinLocationUpdateCallback implements Callback<BaseData> {
    final JoinActivity activity;

    JoinLocationUpdateCallback(JoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<BaseData> call, Throwable t) {
        // A transport failure is only logged: there is no retry and no message to the user.
        DebugMsg.d("aram", "requestUpdateLocation fail");
    }

    @Override
    public void onResponse(Call<BaseData> call, Response<BaseData> response) {
        // The log line is written before any check, so it also appears for null or unsuccessful
        // replies.
        DebugMsg.d("aram", "requestUpdateLocation onResponse");

        // A null response, a non-2xx reply or an empty body ends handling here with no further
        // effect.
        if (response != null && response.isSuccessful()) {
            BaseData baseData = response.body();
            if (baseData != null) {
                switch (baseData.status) {
                    case ServerApiConst.RESULT_SUCCESS:
                        break;

                    default:
                        break;
                }
            }
        }
    }
}
