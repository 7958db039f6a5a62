/*
 * Loads the past recommendation list into LastRecommendListActivity. On a success status the
 * reply's pastList becomes the activity's recommendList and is handed to the adapter, which is
 * then told the data changed. An auth-failure status shows the login notice popup. Other statuses,
 * HTTP errors and null bodies change nothing, and the progress dialog is dismissed on every path,
 * including transport failure.
 */
package com.landetro.wowu.ui.activity;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.RecommendPastData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RecommendPastCallback implements Callback<RecommendPastData>
{
    final LastRecommendListActivity activity;

    RecommendPastCallback(LastRecommendListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<RecommendPastData> call, Throwable t)
    {
        DebugMsg.d("aram", "requestLikeMeList fail");
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<RecommendPastData> call, Response<RecommendPastData> response)
    {
        DebugMsg.d("aram", "requestRecommendPast onResponse");
        if(response != null && response.isSuccessful())
        {
            RecommendPastData data = response.body();
            if(data != null)
            {
                switch(data.status)
                {
                    case ServerApiConst.RESULT_SUCCESS:
                        // The list is assigned only on success, so other statuses keep the
                        // previous recommendList and adapter contents.
                        activity.recommendList = data.body.pastList;
                        activity.adapter.setDataSet(activity.recommendList);
                        // Redraws the list after the adapter receives the new list reference.
                        activity.adapter.notifyDataSetChanged();
                        break;
                    case ServerApiConst.RESULT_AUTH_FAIL:
                        activity.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP,
                                activity.getString(R.string.alarm),
                                activity.getString(R.string.login_noti),
                                "",
                                "",
                                activity.getString(R.string.ok));
                        break;
                }
            }
        }
        ProgressDialogUtility.dismissProgressDialog();
    }
}
