/*
 * Handles the reply to an approval request on the judge screen. When the server reports success,
 * it asks the activity to run its approval check. Network failures are only logged, and other
 * statuses are ignored.
 */
package com.landetro.wowu.ui.activity;

import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.util.DebugMsg;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class JudgeApprovalCallback implements Callback<BaseData> {
    final JudgeActivity judgeActivity;

    JudgeApprovalCallback(JudgeActivity activity) {
        this.judgeActivity = activity;
    }

    /**
     * No progress dialog or message is involved, so a failure leaves the screen as it was.
     */
    public void onFailure(Call<BaseData> call, Throwable t) {
        DebugMsg.d("aram", "requestApproval fail");
    }

    public void onResponse(Call<BaseData> call, Response<BaseData> response) {
        DebugMsg.d("aram", "requestApproval onResponse");
        if (response != null && response.isSuccessful()) {
            BaseData result = response.body();
            if (result != null && result.status == ServerApiConst.RESULT_SUCCESS) {
                this.judgeActivity.checkApproval();
            }
        }
    }
}
