/*
 * Stores the approval-check result on the judge screen and refreshes the screen's state view when
 * the status is success.
 */
package com.landetro.wowu.ui.activity;

import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.ApprovalCheckData;
import com.landetro.wowu.util.DebugMsg;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class JudgeApprovalCheckCallback implements Callback<ApprovalCheckData> {
    final JudgeActivity judgeActivity;

    JudgeApprovalCheckCallback(JudgeActivity activity) {
        this.judgeActivity = activity;
    }

    public void onFailure(Call<ApprovalCheckData> call, Throwable t) {
        DebugMsg.d("aram", "requestApprovalCheck fail");
    }

    public void onResponse(Call<ApprovalCheckData> call, Response<ApprovalCheckData> response) {
        DebugMsg.d("aram", "requestApprovalCheck onResponse");
        if (response != null && response.isSuccessful()) {
            ApprovalCheckData result = response.body();
            if (result != null) {
                // The body is stored for every parsed reply, even a non-success one, before the
                // status check. When the status is success, updateViewForState then sees the new
                // value.
                this.judgeActivity.approvalCheck = result.body;
                if (result.status == ServerApiConst.RESULT_SUCCESS) this.judgeActivity.updateViewForState();
            }
        }
    }
}
