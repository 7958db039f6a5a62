/*
 * Handles the reply to the my-charm request for CharmActivity. A success passes the body to
 * showCharm, an auth failure opens the auth-error popup, and any other server status is shown as a
 * toast.
 */
package com.landetro.wowu.ui.activity;

import android.widget.Toast;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.CharmMyData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads my charm (photos, grade, average score) into CharmActivity.
 */
class CharmMyCallback implements Callback<CharmMyData>
{
    final CharmActivity activity;

    CharmMyCallback(CharmActivity activity)
    {
        this.activity = activity;
    }

    /**
     * A network failure is dropped: nothing is shown and the screen keeps its current state.
     */
    @Override
    public void onFailure(Call<CharmMyData> call, Throwable t)
    {
    }

    @Override
    public void onResponse(Call<CharmMyData> call, Response<CharmMyData> response)
    {
        // A finishing screen gets nothing, so no view, dialog or toast is touched after it starts
        // closing. An HTTP error or a null body is also dropped silently.
        if(response != null && response.isSuccessful() && !activity.isFinishing())
        {
            CharmMyData data = response.body();
            if(data != null)
            {
                if(data.status == ServerApiConst.RESULT_SUCCESS)
                {
                    activity.showCharm(data.body);
                }
                else if(data.status == ServerApiConst.RESULT_AUTH_FAIL)
                {
                    // Opens the popup tagged DIALOG_TYPE_AUTH_ERROR_POPUP, which has only an OK
                    // button. The activity's button handler for that tag decides what follows.
                    activity.showDefaultPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP,
                            activity.getString(R.string.alarm),
                            activity.getString(R.string.login_noti),
                            "",
                            "",
                            activity.getString(R.string.ok));
                }
                else
                {
                    // The server's own message is shown as the toast text.
                    Utility.showToast(activity, data.message, Toast.LENGTH_SHORT);
                }
            }
        }
    }
}
