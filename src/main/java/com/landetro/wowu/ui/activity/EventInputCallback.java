/*
 * Handles the reply to an event entry request from EventInputPopupActivity, and both paths dismiss
 * the progress dialog first. A network failure toasts the exception text, and a null or non-2xx
 * response ends silently. A body with the success status toasts the "received" string and closes
 * the popup; any other status toasts the server's message and keeps the popup open.
 */
package com.landetro.wowu.ui.activity;

import android.widget.Toast;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EventInputCallback implements Callback<BaseData> {

    final EventInputPopupActivity activity;

    EventInputCallback(EventInputPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<BaseData> call, Throwable t) {
        ProgressDialogUtility.dismissProgressDialog();
        // Falls back to toString when the throwable has no localized message, so the toast is
        // never given null text.
        Utility.showToast(activity, t.getLocalizedMessage() != null ? t.getLocalizedMessage() : t.toString(), Toast.LENGTH_SHORT);
    }

    @Override
    public void onResponse(Call<BaseData> call, Response<BaseData> response) {
        ProgressDialogUtility.dismissProgressDialog();

        if (response == null)
            return;
        if (response.isSuccessful() == false)
            return;

        BaseData ret = response.body();

        if (ret != null) {
            if (ret.status == ServerApiConst.RESULT_SUCCESS) {
                Utility.showToast(activity, activity.getString(R.string.received), Toast.LENGTH_SHORT);
                activity.finish();

            } else {
                Utility.showToast(activity, ret.message, Toast.LENGTH_SHORT);
            }
        }
    }
}
