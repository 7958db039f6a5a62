/*
 * Retrofit callback for the given-charm list request of an AttractiveGiveFragment. A readable
 * reply stores its list in the fragment's charmList. On a success status it then fills the adapter
 * or shows the empty state, and passes the remaining-point and grade headers to
 * sendPointBroadcast. An auth-failure status opens the login notice popup instead. Every outcome,
 * network failure included, ends by dismissing the shared progress dialog.
 */
package com.landetro.wowu.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.CharmGiveListData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CharmGiveListCallback implements Callback<CharmGiveListData> {
    final AttractiveGiveFragment fragment;

    CharmGiveListCallback(AttractiveGiveFragment attractiveGiveFragment) {
        this.fragment = attractiveGiveFragment;
    }

    @Override
    public void onFailure(Call<CharmGiveListData> call, Throwable t) {
        DebugMsg.d("aram", "requestCharmGiveList fail");
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<CharmGiveListData> call, Response<CharmGiveListData> response) {
        DebugMsg.d("aram", "requestCharmGiveList onResponse");
        // The isAdded check stops a late reply from touching views or calling getString after the
        // fragment is detached. Such replies are dropped, but the dialog is still dismissed at the
        // end.
        if (response != null && response.isSuccessful() && this.fragment.isAdded()) {
            CharmGiveListData charmGiveListData = response.body();
            if (charmGiveListData != null) {
                // charmList is overwritten before the status is checked. A non-success reply
                // therefore also replaces the previous list, and the list becomes null when the
                // body is absent.
                this.fragment.charmList = charmGiveListData.body != null ? charmGiveListData.body.list : null;
                int status = charmGiveListData.status;
                if (status == ServerApiConst.RESULT_SUCCESS) {
                    // An empty list is treated like null: the list view is hidden and
                    // showEmptyState runs.
                    if (!(this.fragment.charmList == null || this.fragment.charmList.size() <= 0)) {
                        this.fragment.mListView.setVisibility(View.VISIBLE);
                        this.fragment.mEmptyLayout.setVisibility(View.GONE);
                        this.fragment.adapter.setDataSet(this.fragment.charmList);
                        this.fragment.adapter.notifyDataSetChanged();
                    } else {
                        this.fragment.mListView.setVisibility(View.GONE);
                        this.fragment.showEmptyState();
                    }
                    Headers headers = response.headers();
                    if (headers != null) {
                        String remainPoint = headers.get("remainPoint");
                        // A missing or empty remainPoint header is sent as "0". userGrade is
                        // passed unchanged and may be null.
                        if (TextUtils.isEmpty(remainPoint)) {
                            remainPoint = "0";
                        }
                        String userGrade = headers.get("userGrade");
                        this.fragment.sendPointBroadcast(remainPoint, userGrade);
                    }
                } else if (status == ServerApiConst.RESULT_AUTH_FAIL) {
                    AttractiveGiveFragment attractiveGiveFragment = this.fragment;
                    attractiveGiveFragment.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, attractiveGiveFragment.getString(R.string.alarm), this.fragment.getString(R.string.login_noti), "", "", this.fragment.getString(R.string.ok), "");
                }
            }
        }
        // Reached on every path, including a non-successful HTTP reply, a null body and a detached
        // fragment.
        ProgressDialogUtility.dismissProgressDialog();
    }
}
