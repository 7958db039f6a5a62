/*
 * Retrofit callback that applies the charm list response to an AttractiveFragment. On a success
 * status it stores the list in the fragment, then either starts evaluation from the first entry or
 * shows the empty state. It also forwards the point and grade response headers as a broadcast. An
 * auth failure status opens the login popup, and other statuses or a null body fall back to the
 * empty state. The progress dialog is dismissed after both network failure and any response.
 */
package com.landetro.wowu.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.CharmListData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CharmListCallback implements Callback<CharmListData>
{
    final AttractiveFragment attractiveFragment;


    CharmListCallback(AttractiveFragment fragment)
    {
        this.attractiveFragment = fragment;
    }

    @Override
    public void onFailure(Call<CharmListData> call, Throwable t)
    {
        DebugMsg.d("aram", "requestCharmList fail");

        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<CharmListData> call, Response<CharmListData> response)
    {
        DebugMsg.d("aram", "requestCharmList onResponse");
        // A null or non-2xx response, or a detached fragment, skips all UI work but still reaches
        // the dialog dismissal at the end.
        if(response != null && response.isSuccessful() && this.attractiveFragment.isAdded())
        {
            CharmListData data = response.body();
            if(data != null)
            {
                // charmList is replaced before the status is checked, so a non-success body also
                // overwrites the previously loaded list.
                this.attractiveFragment.charmList = data.body;

                if(data.status == ServerApiConst.RESULT_SUCCESS)
                {
                    if(this.attractiveFragment.charmList != null && this.attractiveFragment.charmList.list != null && this.attractiveFragment.charmList.list.size() > 0)
                    {
                        this.attractiveFragment.mEvaluationLayout.setVisibility(View.VISIBLE);
                        this.attractiveFragment.mEmptyLayout.setVisibility(View.GONE);
                        // Resetting to 0 makes showAttractiveList render the first entry of the
                        // new list; AttractiveNextRunnable increments the index from there.
                        this.attractiveFragment.currentIndex = 0;
                        this.attractiveFragment.showAttractiveList();
                    }
                    else
                    {
                        this.attractiveFragment.mEvaluationLayout.setVisibility(View.GONE);
                        // An empty or null list hides the evaluation area and shows the empty
                        // layout instead.
                        this.attractiveFragment.showEmptyState();
                    }

                    // 클로버, 등급 값
                    Headers headers = response.headers();
                    if(headers != null)
                    {
                        String remainPoint = headers.get("remainPoint");
                        if(TextUtils.isEmpty(remainPoint))
                        {
                            // A missing or empty remainPoint header is sent as "0", so receivers
                            // always get a value; userGrade is passed on as read and may be null.
                            remainPoint = "0";
                        }
                        String userGrade = headers.get("userGrade");
                        this.attractiveFragment.sendPointUpdateBroadcast(remainPoint, userGrade);
                    }
                }
                else if(data.status == ServerApiConst.RESULT_AUTH_FAIL)
                {
                    // An auth failure leaves the current list views as they are and only shows the
                    // login notice popup.
                    this.attractiveFragment.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP,
                            this.attractiveFragment.getString(R.string.alarm), this.attractiveFragment.getString(R.string.login_noti), "", "",
                            this.attractiveFragment.getString(R.string.ok), "");
                }
                else
                {
                    this.attractiveFragment.mEvaluationLayout.setVisibility(View.GONE);
                    this.attractiveFragment.showEmptyState();
                }
            }
            else
            {
                this.attractiveFragment.mEvaluationLayout.setVisibility(View.GONE);
                this.attractiveFragment.showEmptyState();
            }
        }

        // Reached whether or not the response was applied, matching the dismissal in onFailure.
        ProgressDialogUtility.dismissProgressDialog();
    }
}
