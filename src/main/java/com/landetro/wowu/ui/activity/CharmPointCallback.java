/*
 * Checks the user's point balance before a charm is applied in CharmActivity. A success reply with
 * enough points hands control to applyCharm and leaves the progress dialog open. Every other
 * outcome dismisses the dialog itself: too few points, auth failure, another status, a null body,
 * an HTTP error or a transport failure. Too few points opens StoreActivity, auth failure shows the
 * login notice popup, and other statuses show the server message as a toast.
 */
package com.landetro.wowu.ui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.PointData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CharmPointCallback implements Callback<PointData>
{
    final CharmActivity activity;

    CharmPointCallback(CharmActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<PointData> call, Throwable t)
    {
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<PointData> call, Response<PointData> response)
    {
        if(response != null && response.isSuccessful())
        {
            PointData data = response.body();
            if(data != null)
            {
                if(data.status == ServerApiConst.RESULT_SUCCESS)
                {
                    // A balance of 5 or more (the price RevaluationActivity shows) applies the
                    // charm. A balance of 4 or less closes the dialog and opens the store.
                    if(data.body.point >= 5)
                    {
                        // The dialog is not dismissed on this path; it stays open while applyCharm
                        // runs.
                        activity.applyCharm();
                    }
                    else
                    {
                        // A balance of 3, for example, lands here: the dialog closes first, then
                        // the store screen is started.
                        ProgressDialogUtility.dismissProgressDialog();
                        Intent intent = new Intent(activity, StoreActivity.class);
                        activity.startActivity(intent);
                    }
                }
                else if(data.status == ServerApiConst.RESULT_AUTH_FAIL)
                {
                    ProgressDialogUtility.dismissProgressDialog();
                    activity.showDefaultPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP,
                            activity.getString(R.string.alarm),
                            activity.getString(R.string.login_noti),
                            "",
                            "",
                            activity.getString(R.string.ok));
                }
                else
                {
                    ProgressDialogUtility.dismissProgressDialog();
                    Utility.showToast(activity, data.message, Toast.LENGTH_SHORT);
                }
            }
            else
            {
                ProgressDialogUtility.dismissProgressDialog();
            }
        }
        else
        {
            // HTTP error statuses close the dialog with no message shown.
            ProgressDialogUtility.dismissProgressDialog();
        }
    }
}
