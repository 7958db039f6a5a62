/*
 * Handles the reply to removing like-me entries. On success it leaves edit mode and reloads the
 * list through requestLikeMeList2; otherwise it only dismisses the progress dialog.
 */
package com.landetro.wowu.ui.activity;

import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LikeMeRemoveCallback implements Callback<BaseData> {

    final LikeMeActivity activity;

    LikeMeRemoveCallback(LikeMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<BaseData> call, Throwable t) {
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<BaseData> call, Response<BaseData> response) {
        DebugMsg.d("dev", "requestLikeMeRemove onResponse");
        if (response != null && response.isSuccessful()) {
            BaseData data = response.body();
            if (data != null) {
                if (data.status == ServerApiConst.RESULT_SUCCESS) {
                    // Edit mode is turned off first and the list is then requested again. This
                    // path does not dismiss the dialog itself.
                    activity.setEditMode(false);
                    activity.requestLikeMeList2();
                } else {
                    // A non-success status, an empty body or an HTTP error only hides the dialog,
                    // so edit mode and the current list stay as they were.
                    ProgressDialogUtility.dismissProgressDialog();
                }
            } else {
                ProgressDialogUtility.dismissProgressDialog();
            }
        } else {
            ProgressDialogUtility.dismissProgressDialog();
        }
    }
}
