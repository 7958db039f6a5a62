/*
 * Fills the newest-members list of SearchNewestFragment from the server reply. The pull-to-refresh
 * spinner is stopped after each reply or failure. A success stores the body on both the fragment
 * and MainActivity. It then shows the recycler with the list, or the empty layout with a randomly
 * chosen image when the list is null or empty. A non-success status shows that same empty layout.
 * For any parsed body the point and grade headers are rebroadcast, and non-success statuses then
 * get an auth popup, a store redirect for RESULT_POINT_FAIL_710, or a toast.
 */
package com.landetro.wowu.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.DiscoverNewMemberData;
import com.landetro.wowu.ui.activity.MainActivity;
import com.landetro.wowu.ui.activity.StoreActivity;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.Utility;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NewMemberCallback implements Callback<DiscoverNewMemberData> {
    private final SearchNewestFragment fragment;

    NewMemberCallback(SearchNewestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<DiscoverNewMemberData> call, Throwable t) {
        fragment.mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onResponse(Call<DiscoverNewMemberData> call, Response<DiscoverNewMemberData> response) {
        if (response != null && response.isSuccessful()) {
            if (fragment.isAdded()) {
                DiscoverNewMemberData data = response.body();
                if (data != null) {
                    if (data.status == ServerApiConst.RESULT_SUCCESS) {
                        // Assigned before the checks below, so a null body also leaves
                        // newMemberData null and falls into the empty branch.
                        fragment.newMemberData = data.body;
                        ((MainActivity) fragment.getActivity()).setNewMemberData(data.body);
                        // A missing body, a missing list, or a list of size 0 all go to the else
                        // branch.
                        if (fragment.newMemberData != null && fragment.newMemberData.list != null && fragment.newMemberData.list.size() > 0) {
                            fragment.mRecyclerView.setVisibility(View.VISIBLE);
                            fragment.mEmptyLayout.setVisibility(View.GONE);
                            fragment.adapter.setDataSet(fragment.newMemberData.list);
                            fragment.adapter.notifyDataSetChanged();
                        } else {
                            fragment.mRecyclerView.setVisibility(View.GONE);
                            fragment.mEmptyLayout.setVisibility(View.VISIBLE);
                            // randomEmptyImageIndex must return a valid index into emptyImageIds.
                            int index = fragment.randomEmptyImageIndex();
                            fragment.mEmptyImage.setBackgroundResource(fragment.emptyImageIds[index]);
                        }
                    } else {
                        // A non-success status clears the screen the same way as an empty list,
                        // before the status-specific handling below.
                        fragment.mRecyclerView.setVisibility(View.GONE);
                        fragment.mEmptyLayout.setVisibility(View.VISIBLE);
                        int index = fragment.randomEmptyImageIndex();
                        fragment.mEmptyImage.setBackgroundResource(fragment.emptyImageIds[index]);
                    }
                    // Read for every parsed body, success or not; an empty or missing remainPoint
                    // is sent as "0".
                    Headers headers = response.headers();
                    if (headers != null) {
                        String count = headers.get("remainPoint");
                        if (TextUtils.isEmpty(count)) { count = "0"; }
                        String grade = headers.get("userGrade");
                        fragment.sendUpdateBroadcast(count, grade);
                    }
                }
                // Statuses other than 200 come with a body too.
                if (data != null && data.status != ServerApiConst.RESULT_SUCCESS) {
                    if (data.status == ServerApiConst.RESULT_AUTH_FAIL) {
                        fragment.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, fragment.getString(R.string.alarm), fragment.getString(R.string.login_noti), "", "", fragment.getString(R.string.ok), "");
                    } else if (data.status == ServerApiConst.RESULT_POINT_FAIL_710){
                        Intent intent = new Intent(fragment.getContext(), StoreActivity.class);
                        fragment.startActivity(intent);
                    } else {
                        Utility.showToast(fragment.getContext(), data.message, 0);
                    }
                }
            }
        }
        // Reached on every onResponse path, so the refresh indicator is cleared after each reply.
        fragment.mRefreshLayout.setRefreshing(false);
    }
}
