/*
 * Retrofit callback for the my-style discovery request of a SearchMyStyleFragment. A success
 * status stores the body in the fragment and in the hosting MainActivity, then shows the result
 * list or the empty state. Point headers are forwarded for every status. After that, non-success
 * statuses lead to a login popup, the store screen, or a toast with the server message. The
 * progress dialog is dismissed on every path.
 */
package com.landetro.wowu.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.DiscoverMyStyleData;
import com.landetro.wowu.ui.activity.MainActivity;
import com.landetro.wowu.ui.activity.StoreActivity;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DiscoverMyStyleCallback implements Callback<DiscoverMyStyleData> {
    final SearchMyStyleFragment fragment;

    DiscoverMyStyleCallback(SearchMyStyleFragment searchMyStyleFragment) {
        this.fragment = searchMyStyleFragment;
    }

    @Override
    public void onFailure(Call<DiscoverMyStyleData> call, Throwable t) {
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<DiscoverMyStyleData> call, Response<DiscoverMyStyleData> response) {
        if (response != null && response.isSuccessful() && this.fragment.isAdded()) {
            DiscoverMyStyleData discoverMyStyleData = response.body();
            if (discoverMyStyleData != null) {
                if (discoverMyStyleData.status == ServerApiConst.RESULT_SUCCESS) {
                    this.fragment.myStyleData = discoverMyStyleData.body;
                    ((MainActivity) this.fragment.getActivity()).setMyStyleData(discoverMyStyleData.body);
                    if (this.fragment.myStyleData == null || this.fragment.myStyleData.list == null || this.fragment.myStyleData.list.size() <= 0) {
                        this.fragment.showEmptyState();
                    } else {
                        // The tutorial image and empty layout are hidden before the RecyclerView
                        // is shown with the new data.
                        this.fragment.mTutorialImage.setVisibility(View.GONE);
                        this.fragment.mEmptyLayout.setVisibility(View.GONE);
                        this.fragment.mRecyclerView.setVisibility(View.VISIBLE);
                        this.fragment.adapter.setDataSet(this.fragment.myStyleData.list);
                        // The adapter is attached to the RecyclerView again after its data set is
                        // replaced, which makes the view bind from the new list.
                        this.fragment.mRecyclerView.setAdapter(this.fragment.adapter);
                    }
                } else {
                    // Any non-success status also switches to the empty state before the
                    // status-specific handling further down.
                    this.fragment.showEmptyState();
                }
                // Unlike the charm callbacks, headers are read for success and failure statuses
                // alike. An empty or missing remainPoint is sent as "0".
                Headers headers = response.headers();
                if (headers != null) {
                    String remainPoint = headers.get("remainPoint");
                    if (TextUtils.isEmpty(remainPoint)) {
                        remainPoint = "0";
                    }
                    this.fragment.sendPointUpdate(remainPoint, headers.get("userGrade"));
                }
            }
            // Statuses other than 200 come with a body too.
            if (discoverMyStyleData != null && discoverMyStyleData.status != ServerApiConst.RESULT_SUCCESS) {
                int status = discoverMyStyleData.status;
                if (status == ServerApiConst.RESULT_AUTH_FAIL) {
                    SearchMyStyleFragment searchMyStyleFragment = this.fragment;
                    searchMyStyleFragment.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, searchMyStyleFragment.getString(R.string.alarm), this.fragment.getString(R.string.login_noti), "", "", this.fragment.getString(R.string.ok), "");
                } else if (status == ServerApiConst.RESULT_POINT_FAIL_710) {
                    // The point-failure status opens StoreActivity directly, without a popup.
                    this.fragment.startActivity(new Intent(this.fragment.getContext(), StoreActivity.class));
                } else {
                    // Any other status shows the server's message, with duration argument 0.
                    Utility.showToast(this.fragment.getContext(), discoverMyStyleData.message, 0);
                }
            }
        }
        // Also reached when the HTTP reply failed, the body was null or the fragment was detached.
        ProgressDialogUtility.dismissProgressDialog();
    }
}
