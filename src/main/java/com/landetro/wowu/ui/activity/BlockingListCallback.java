/*
 * Applies the server's reply for the blocked-user list to BlockingListActivity, writing the list
 * into its blockList field and then either filling the adapter or switching to the empty layout.
 * On a success status with at least one entry, the list view is shown and the adapter gets the new
 * list. An empty or null list, or a null reply body, shows the empty layout with a randomly chosen
 * image. An auth-failure status opens the login notice popup.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BlockListData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BlockingListCallback implements Callback<BlockListData>
{
    final BlockingListActivity activity;

    BlockingListCallback(BlockingListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<BlockListData> call, Throwable t)
    {
        DebugMsg.d("aram", "requestLikeMeList fail");
        // On transport failure only the dialog closes; the list and the empty layout keep their
        // previous state.
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<BlockListData> call, Response<BlockListData> response)
    {
        DebugMsg.d("aram", "requestLikeMeList onResponse");
        if(response != null && response.isSuccessful())
        {
            BlockListData data = response.body();
            if(data != null)
            {
                // The list is stored before the status is checked, so an auth-failure reply still
                // replaces blockList.
                activity.blockList = data.body.blockList;
                // Statuses other than these two leave the views as they are.
                switch(data.status)
                {
                    case ServerApiConst.RESULT_SUCCESS:
                        if(activity.blockList != null && activity.blockList.size() > 0)
                        {
                            activity.mListView.setVisibility(View.VISIBLE);
                            activity.mEmptyLayout.setVisibility(View.GONE);
                            activity.adapter.setDataSet(activity.blockList);
                            activity.adapter.notifyDataSetChanged();
                        }
                        else
                        {
                            activity.mListView.setVisibility(View.GONE);
                            activity.mEmptyLayout.setVisibility(View.VISIBLE);
                            // The returned index must lie within emptyImages, because the next
                            // line indexes that array directly.
                            int index = activity.randomEmptyImageIndex();
                            activity.mEmptyImage.setBackgroundResource(activity.emptyImages[index]);
                        }
                        break;
                    case ServerApiConst.RESULT_AUTH_FAIL:
                        activity.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP,
                                activity.getString(R.string.alarm),
                                activity.getString(R.string.login_noti),
                                "",
                                "",
                                activity.getString(R.string.ok),
                                -1);
                        break;
                }
            }
            else
            {
                // A successful HTTP reply with a null body is shown the same way as an empty list.
                activity.mListView.setVisibility(View.GONE);
                activity.mEmptyLayout.setVisibility(View.VISIBLE);
                int index = activity.randomEmptyImageIndex();
                activity.mEmptyImage.setBackgroundResource(activity.emptyImages[index]);
            }
        }
        // Reached on every response, including HTTP errors, which skip all the branches above.
        ProgressDialogUtility.dismissProgressDialog();
    }
}
