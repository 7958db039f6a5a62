/*
 * Handles the server reply to an auth-number confirmation sent from FindPasswordActivity, writing
 * straight into that activity's fields. A success status shows a confirmation toast, records the
 * request element's id as the activity's email, hides the certification layout and schedules
 * ShowPasswordInitTask one second later. Any other status shows the server's message. The progress
 * dialog is closed on every path, including network failure.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.network.element.ConfirmAuthNoElement;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ConfirmAuthNoCallback implements Callback<BaseData>
{
    final FindPasswordActivity activity;
    /**
     * The request that was sent; its id becomes the activity's email once the server accepts the
     * code.
     */
    final ConfirmAuthNoElement element;

    ConfirmAuthNoCallback(FindPasswordActivity activity, ConfirmAuthNoElement element)
    {
        this.activity = activity;
        this.element = element;
    }

    @Override
    public void onResponse(Call<BaseData> call, Response<BaseData> response)
    {
        DebugMsg.d("aram", "requestConfirmAuthNo() onResponse");
        if (null != response && response.isSuccessful())
        {
            BaseData data = response.body();
            if (data != null)
            {
                if (data.status == ServerApiConst.RESULT_SUCCESS)
                {
                    Utility.showToast(activity, activity.getString(R.string.auth_code_success), Toast.LENGTH_SHORT);
                    activity.email = element.getId();
                    activity.mEmailCertificationLayout.setVisibility(View.GONE);        // hide the auth code layout

                    // postDelayed queues the task through the password-init layout's view, so it
                    // runs on the UI thread after 1 * 1000 = 1000 ms.
                    activity.mPasswordInitLayout.postDelayed(new ShowPasswordInitTask(this), 1 * 1000);
                }
                else
                {
                    Utility.showToast(activity, data.message, Toast.LENGTH_SHORT);
                }
            }
        }

        // Also reached when the response is unsuccessful or has no body; then nothing is shown to
        // the user, but the dialog still closes.
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onFailure(Call<BaseData> call, Throwable t)
    {
        ProgressDialogUtility.dismissProgressDialog();
        DebugMsg.d("aram", "requestConfirmAuthNo() fail");
    }
}
