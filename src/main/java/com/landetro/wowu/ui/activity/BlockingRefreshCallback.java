/*
 * Reacts to the reply of a request made for BlockingListActivity: on a success status it
 * broadcasts a refresh of all lists and then reloads the block list. Transport failures, HTTP
 * errors, null bodies and other statuses are ignored, with no dialog dismissed and no message
 * shown.
 */
package com.landetro.wowu.ui.activity;

import android.content.Intent;

import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BlockingRefreshCallback implements Callback<BaseData>
{
    final BlockingListActivity activity;

    BlockingRefreshCallback(BlockingListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<BaseData> call, Throwable t)
    {
    }

    @Override
    public void onResponse(Call<BaseData> call, Response<BaseData> response)
    {
        if(response != null && response.isSuccessful())
        {
            BaseData data = response.body();
            if(data != null)
            {
                switch(data.status)
                {
                    case ServerApiConst.RESULT_SUCCESS:
                        // Receivers of ACTION_VIEW_REFRESH find REFRESH_TYPE_LIST_ALL under the
                        // ACTION_TYPE key.
                        Intent i = new Intent(WowUApplication.ACTION_VIEW_REFRESH);
                        i.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.REFRESH_TYPE_LIST_ALL);
                        activity.sendBroadcast(i);

                        activity.loadBlockList();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
