/*
 * Loads the visitor list into the visitors screen and shares it with the host MainActivity. A
 * success with entries fills the adapter and shows the list; an empty list or any non-success
 * status shows the empty layout with a randomly chosen image. Headers are broadcast as points for
 * every status once a body is present. Non-success statuses then show a login popup, open the
 * store for 710, or toast the server's message. The refresh spinner is stopped at the end of every
 * response and on failure.
 */
package com.landetro.wowu.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.DiscoverVisitorsData;
import com.landetro.wowu.ui.activity.MainActivity;
import com.landetro.wowu.ui.activity.StoreActivity;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.Utility;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VisitorsListCallback implements Callback<DiscoverVisitorsData> {
    final SearchVisitorsFragment fragment;

    VisitorsListCallback(SearchVisitorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<DiscoverVisitorsData> call, Throwable t) {
        // Only stops the spinner: there is no isAdded check and no message.
        fragment.mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onResponse(Call<DiscoverVisitorsData> call, Response<DiscoverVisitorsData> response) {
        if (response != null && (response.isSuccessful() && fragment.isAdded())) {
            DiscoverVisitorsData data = response.body();
            if (data != null) {
                if (data.status == ServerApiConst.RESULT_SUCCESS) {
                    // Stored on the fragment, where VisitorPointCallback reads entries by the
                    // adapter's selected position.
                    fragment.discoverSearch = data.body;
                    ((MainActivity) fragment.getActivity()).setVisitorsData(data.body);
                    if (fragment.discoverSearch != null && fragment.discoverSearch.list.size() > 0) {
                        fragment.mEmptyLayout.setVisibility(View.GONE);
                        fragment.mRecyclerView.setVisibility(View.VISIBLE);
                        fragment.adapter.setDataSet(fragment.discoverSearch.list);
                        fragment.adapter.notifyDataSetChanged();
                    } else {
                        fragment.mRecyclerView.setVisibility(View.GONE);
                        fragment.mEmptyLayout.setVisibility(View.VISIBLE);
                        // randomEmptyImageIndex must return an index within emptyImageIds.
                        fragment.mEmptyImage.setBackgroundResource(fragment.emptyImageIds[fragment.randomEmptyImageIndex()]);
                    }
                } else {
                    fragment.mRecyclerView.setVisibility(View.GONE);
                    fragment.mEmptyLayout.setVisibility(View.VISIBLE);
                    // A non-success status shows the same empty layout before the block below
                    // reports it.
                    fragment.mEmptyImage.setBackgroundResource(fragment.emptyImageIds[fragment.randomEmptyImageIndex()]);
                }
                Headers headers = response.headers();
                if (headers != null) {
                    String clover = headers.get("remainPoint");
                    // A missing or empty remainPoint is broadcast as "0"; userGrade is passed as
                    // is, even when null.
                    if (TextUtils.isEmpty(clover)) {
                        clover = "0";
                    }
                    String ticket = headers.get("userGrade");
                    fragment.sendPointBroadcast(clover, ticket);
                }
            }
            // Statuses other than 200 come with a body too.
            if (data != null && data.status != ServerApiConst.RESULT_SUCCESS) {
                int status = data.status;
                switch (status) {
                    case ServerApiConst.RESULT_AUTH_FAIL:
                        SearchVisitorsFragment visitorsFragment = fragment;
                        visitorsFragment.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, visitorsFragment.getString(R.string.alarm),
                                visitorsFragment.getString(R.string.login_noti), "", "",
                                visitorsFragment.getString(R.string.ok), "");
                        break;
                    // Status 710 opens the store screen instead of showing a message.
                    case ServerApiConst.RESULT_POINT_FAIL_710:
                        Intent intent = new Intent(fragment.getContext(), StoreActivity.class);
                        fragment.startActivity(intent);
                        break;
                    default:
                        Utility.showToast(fragment.getContext(), data.message, Toast.LENGTH_SHORT);
                        break;
                }
            }
        }
        // Reached even when the response failed or the fragment is detached, so every response
        // stops the spinner.
        fragment.mRefreshLayout.setRefreshing(false);
    }
}
