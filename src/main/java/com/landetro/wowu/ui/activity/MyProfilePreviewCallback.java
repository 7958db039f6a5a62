/*
 * Handles the preview reply for MyProfileDetailActivity. It stores the reply's body in
 * previewData; then, on a success status, it asks the activity to populate its views, on auth
 * failure it shows the login notice popup, and otherwise it toasts the server message. HTTP
 * errors, a null body and transport failures leave the screen unchanged, and no progress dialog is
 * touched here.
 */
package com.landetro.wowu.ui.activity;

import android.widget.Toast;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.PreviewData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyProfilePreviewCallback implements Callback<PreviewData>
{
    final MyProfileDetailActivity activity;

    MyProfilePreviewCallback(MyProfileDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<PreviewData> call, Throwable t)
    {
        DebugMsg.d("aram", "requestPreview fail");
    }

    @Override
    public void onResponse(Call<PreviewData> call, Response<PreviewData> response)
    {
        DebugMsg.d("aram", "requestPreview onResponse");
        if(response != null && response.isSuccessful())
        {
            PreviewData data = response.body();
            if(data != null)
            {
                // previewData is replaced before the status is checked, so even a failed status
                // overwrites what the activity held.
                activity.previewData = data.body;
                switch(data.status)
                {
                    case ServerApiConst.RESULT_SUCCESS:
                        // populateViews runs after previewData is set just above, so the
                        // assignment must stay before this call.
                        activity.populateViews();
                        break;
                    case ServerApiConst.RESULT_AUTH_FAIL:
                        activity.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP,
                                activity.getString(R.string.alarm),
                                activity.getString(R.string.login_noti),
                                "",
                                "",
                                activity.getString(R.string.ok),
                                "");
                        break;
                    default:
                        Utility.showToast(activity, data.message, Toast.LENGTH_SHORT);
                        break;
                }
            }
        }
    }
}
