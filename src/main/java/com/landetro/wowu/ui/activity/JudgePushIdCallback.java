/*
 * Receives the reply to a push-ID request from the judge screen and only logs it. The success and
 * auth-failure cases both break with no action, and other statuses are ignored too.
 */
package com.landetro.wowu.ui.activity;

import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.util.DebugMsg;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class JudgePushIdCallback implements Callback<BaseData> {
    final JudgeActivity judgeActivity;

    JudgePushIdCallback(JudgeActivity activity) {
        this.judgeActivity = activity;
    }

    public void onFailure(Call<BaseData> call, Throwable t) {
        DebugMsg.d("aram", "requestPushId onFailure");
    }

    public void onResponse(Call<BaseData> call, Response<BaseData> response) {
        DebugMsg.d("aram", "requestPushId onResponse");
        if (response != null && response.isSuccessful()) {
            BaseData result = response.body();
            if (result != null) {
                // Both listed cases exit at once, so adding behaviour for success or auth failure
                // means filling the matching case here.
                switch (result.status) {
                    case ServerApiConst.RESULT_SUCCESS:
                        break;
                    case ServerApiConst.RESULT_AUTH_FAIL:
                        break;
                }
            }
        }

    }
}
