/*
 * Handles the server reply to a leave request from LeaveReasonActivity. On success it clears the
 * stored preference data, shows a leave toast, finishes the application through the activity and
 * then starts IntroActivity. An auth-failure status shows the login notice popup, and any other
 * status toasts the server message. Transport failure only logs and dismisses the progress dialog.
 */
package com.landetro.wowu.ui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LeaveReasonCallback implements Callback<BaseData>
{
    final LeaveReasonActivity activity;

    LeaveReasonCallback(LeaveReasonActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<BaseData> call, Throwable t)
    {
        DebugMsg.d("aram", "requestLeave fail");
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<BaseData> call, Response<BaseData> response)
    {
        DebugMsg.d("aram", "requestLeave onResponse");
        if(response != null && response.isSuccessful())
        {
            BaseData baseData = response.body();
            if(baseData != null)
            {
                switch(baseData.status)
                {
                    case ServerApiConst.RESULT_SUCCESS:
                        // Clearing runs first, before the toast and the restart, so IntroActivity
                        // is started after the stored preference data is gone.
                        activity.databaseManager.clearPreferenceData();
                        Utility.showToast(activity, activity.getString(R.string.str_leave_toast), Toast.LENGTH_SHORT);

                        // 탈퇴후 앱종료
                        activity.applicationFinish();

                        // Started only after the preference data is cleared and applicationFinish
                        // has been called.
                        Intent intent;
                        intent = new Intent(activity, IntroActivity.class);
                        activity.startActivity(intent);
                        break;
                    case ServerApiConst.RESULT_AUTH_FAIL:
                        activity.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP,
                                activity.getString(R.string.alarm),
                                activity.getString(R.string.login_noti),
                                "",
                                "",
                                activity.getString(R.string.ok));
                        break;
                    default:
                        // Any status other than success and auth failure lands here, with
                        // data.message shown as the toast text.
                        Utility.showToast(activity, baseData.message, Toast.LENGTH_SHORT);
                        break;
                }
            }
        }
        // Runs for every response, including HTTP errors and when the body is
        // null.
        ProgressDialogUtility.dismissProgressDialog();
    }
}
