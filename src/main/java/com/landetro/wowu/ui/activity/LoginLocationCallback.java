/*
 * Receives the server's reply to the location update made during login. When the body reports
 * success, it copies the flags and state held in the activity's loginData into a result Intent,
 * sets RESULT_OK and finishes LoginActivity so the caller can read them. A failure is only logged,
 * and a null or non-2xx response or any other status is ignored. In those cases the activity stays
 * open and no result is set here.
 */
package com.landetro.wowu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.util.DebugMsg;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoginLocationCallback implements Callback<BaseData> {

    final LoginActivity activity;

    LoginLocationCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<BaseData> call, Throwable t) {
        DebugMsg.d("aram", "requestUpdateLocation fail");
    }

    @Override
    public void onResponse(Call<BaseData> call, Response<BaseData> response) {
        DebugMsg.d("aram", "requestUpdateLocation onResponse");

        if (response == null)
            return;
        if (response.isSuccessful() == false)
            return;

        BaseData ret = response.body();
        if (ret != null) {
            if (ret.status == ServerApiConst.RESULT_SUCCESS) {
                Intent intent = new Intent();
                intent.putExtra("progressNewYn", activity.loginData.body.progressNewYn);
                intent.putExtra("newMatchedNewYn", activity.loginData.body.newMatchedNewYn);
                // The extra key is spelled "wantTodoYn" while the field is wantToDoYn, so readers
                // of the result must use the key exactly as written.
                intent.putExtra("wantTodoYn", activity.loginData.body.wantToDoYn);
                intent.putExtra("eventWinnerYn", activity.loginData.body.eventWinnerYn);
                intent.putExtra("noticeNewYn", activity.loginData.body.noticeNewYn);
                intent.putExtra("state", activity.loginData.body.state);
                intent.putExtra("reason", activity.loginData.body.reason);
                // The eventPopup fields are read only when eventWinnerYn is "Y", so eventPopup
                // must be non-null in that case or this line throws NullPointerException.
                if (TextUtils.equals(activity.loginData.body.eventWinnerYn, "Y")) {
                    intent.putExtra("eventSeq", activity.loginData.body.eventPopup.eventSeq);
                    intent.putExtra("title", activity.loginData.body.eventPopup.title);
                    intent.putExtra("subTitle", activity.loginData.body.eventPopup.subTitle);
                    intent.putExtra("contents", activity.loginData.body.eventPopup.contents);
                }
                intent.putExtra("joinStep", activity.loginData.body.joinStep);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }
}
