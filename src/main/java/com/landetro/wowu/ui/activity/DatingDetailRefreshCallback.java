/*
 * Handles the server reply to a request made from DatingDetailActivity. When the reply carries the
 * success status, it broadcasts a list-wide view refresh and then closes the activity.
 */
package com.landetro.wowu.ui.activity;

import android.content.Intent;

import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DatingDetailRefreshCallback implements Callback<BaseData> {
    final DatingDetailActivity activity;

    DatingDetailRefreshCallback(DatingDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * A network failure is ignored, so the activity stays open and shows no message.
     */
    @Override
    public void onFailure(Call<BaseData> call, Throwable t) {
    }

    @Override
    public void onResponse(Call<BaseData> call, Response<BaseData> response) {
        if (response != null && response.isSuccessful()) {
            BaseData data = response.body();
            if (data != null) {
                if (data.status == ServerApiConst.RESULT_SUCCESS) {
                    // The broadcast goes out before finish, asking ACTION_VIEW_REFRESH listeners
                    // to reload all lists. Any other status, an empty body or an HTTP error leaves
                    // the activity open.
                    Intent intent = new Intent(WowUApplication.ACTION_VIEW_REFRESH);
                    intent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.REFRESH_TYPE_LIST_ALL);
                    activity.sendBroadcast(intent);
                    activity.finish();
                }
            }
        }
    }
}
