/*
 * Handles the reply to a request sent from CharmActivity. On a success status it reads the
 * remaining point balance and the user grade from the response headers, broadcasts them through
 * the activity, and then reloads the charm view. An auth-failure status opens the login notice
 * popup, and any other status shows the server's message as a short toast. The progress dialog is
 * dismissed on every path, including transport failure.
 */
package com.landetro.wowu.ui.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CharmBaseCallback implements Callback<BaseData>
{
    final CharmActivity activity;

    CharmBaseCallback(CharmActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<BaseData> call, Throwable t)
    {
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<BaseData> call, Response<BaseData> response)
    {
        if(response != null && response.isSuccessful())
        {
            BaseData data = response.body();
            if(data != null)
            {
                if(data.status == ServerApiConst.RESULT_SUCCESS)
                {
                    Headers headers = response.headers();
                    if(headers != null)
                    {
                        // OkHttp returns null for an absent header, so a missing or empty
                        // remainPoint is sent as "0", while userGrade is passed on as read and may
                        // be null.
                        String remain = headers.get("remainPoint");
                        String userGrade = headers.get("userGrade");
                        if(TextUtils.isEmpty(remain))
                        {
                            remain = "0";
                        }
                        activity.sendPointBroadcast(remain, userGrade);
                    }
                    // The new round shows as being rated.
                    activity.loadCharm();
                }
                else if(data.status == ServerApiConst.RESULT_AUTH_FAIL)
                {
                    activity.showDefaultPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP,
                            activity.getString(R.string.alarm),
                            activity.getString(R.string.login_noti),
                            "",
                            "",
                            activity.getString(R.string.ok));
                }
                else
                {
                    Utility.showToast(activity, data.message, Toast.LENGTH_SHORT);
                }
            }
        }

        // Runs after every branch, so the dialog also closes when the HTTP status is an error or
        // the body is null.
        ProgressDialogUtility.dismissProgressDialog();
    }
}
