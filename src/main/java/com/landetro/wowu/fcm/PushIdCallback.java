/*
 * Retrofit callback that receives the server's reply to the push-id upload started by
 * MyFirebaseInstanceIDService and logs that a response arrived.
 */
package com.landetro.wowu.fcm;

import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.util.DebugMsg;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PushIdCallback implements Callback<BaseData> {

    final MyFirebaseInstanceIDService service;

    PushIdCallback(MyFirebaseInstanceIDService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Call<BaseData> call, Response<BaseData> response) {
        DebugMsg.d("push_log", "requestPushId onResponse");
        // A null response or a status outside 200–299 skips the body, and a missing body is
        // skipped as well.
        if(null != response && response.isSuccessful()) {
            BaseData body = response.body();
            if(body != null) {
                switch (body.status) {
                    case ServerApiConst.RESULT_SUCCESS:
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onFailure(Call<BaseData> call, Throwable t) {

    }
}
