/*
 * Retrofit callback for the received-charm list request of an AttractiveReceiveFragment. A
 * readable reply replaces the fragment's charmList. A success status then shows the list through
 * the adapter, or the empty layout, and forwards the point and grade headers through
 * sendPointBroadcast. An auth-failure status opens the login popup. The progress dialog is
 * dismissed on every outcome.
 */
package com.landetro.wowu.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.CharmReceiveListData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CharmReceiveListCallback implements Callback<CharmReceiveListData> {
    final AttractiveReceiveFragment fragment;

    CharmReceiveListCallback(AttractiveReceiveFragment attractiveReceiveFragment) {
        this.fragment = attractiveReceiveFragment;
    }

    @Override
    public void onFailure(Call<CharmReceiveListData> call, Throwable t) {
        DebugMsg.d("aram", "requestCharmReceiveList fail");
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<CharmReceiveListData> call, Response<CharmReceiveListData> response) {
        DebugMsg.d("aram", "requestCharmReceiveList onResponse");
        if (response != null && response.isSuccessful()) {
            CharmReceiveListData charmReceiveListData = response.body();
            // Here the attachment check sits with the body check. A detached fragment leaves
            // charmList and the views untouched, but the dialog is still dismissed below.
            if (charmReceiveListData != null && this.fragment.isAdded()) {
                // The list is stored before the status is examined, so any non-success status
                // still replaces it, with null when the body is missing.
                this.fragment.charmList = charmReceiveListData.body != null ? charmReceiveListData.body.list : null;
                int status = charmReceiveListData.status;
                if (status == ServerApiConst.RESULT_SUCCESS) {
                    // Null and zero-size lists both hide the list view and call showEmptyState;
                    // one or more entries make the list visible and rebind the adapter.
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
                        // An absent or empty remainPoint header becomes "0" before broadcasting.
                        // userGrade is forwarded as returned and may be null.
                        if (TextUtils.isEmpty(remainPoint)) {
                            remainPoint = "0";
                        }
                        String userGrade = headers.get("userGrade");
                        this.fragment.sendPointBroadcast(remainPoint, userGrade);
                    }
                } else if (status == ServerApiConst.RESULT_AUTH_FAIL) {
                    AttractiveReceiveFragment attractiveReceiveFragment = this.fragment;
                    attractiveReceiveFragment.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, attractiveReceiveFragment.getString(R.string.alarm), this.fragment.getString(R.string.login_noti), "", "", this.fragment.getString(R.string.ok), "");
                }
            }
        }
        // Runs after all branches, so failed HTTP replies and null bodies also close the dialog.
        ProgressDialogUtility.dismissProgressDialog();
    }
}
