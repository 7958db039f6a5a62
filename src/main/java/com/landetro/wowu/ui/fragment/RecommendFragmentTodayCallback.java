/*
 * Applies a recommendation response to the recommend screen. What it replaces depends on the
 * request type of the element the call was made with. "ALL" replaces the fragment's whole
 * todayData and rebuilds the pager, indicator, empty state and past list; "TODAY" swaps only the
 * today list inside the data already held; "PAST" swaps only the past list. The partial types
 * depend on an earlier "ALL" response, since they are ignored while todayData or its body is null.
 * The progress dialog is dismissed after every response and on failure.
 */
package com.landetro.wowu.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.RecommendTodayData;
import com.landetro.wowu.network.element.RecommendTodayElement;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RecommendFragmentTodayCallback implements Callback<RecommendTodayData> {
    final RecommendFragment fragment;

    /**
     * The element that was sent; its request type picks the branch in onResponse.
     */
    final RecommendTodayElement element;

    /**
     * Used only for "TODAY": true sets the pager adapter again, false only notifies the adapter of
     * the new list.
     */
    final boolean resetAdapter;

    RecommendFragmentTodayCallback(RecommendFragment fragment, RecommendTodayElement element, boolean resetAdapter) {
        this.fragment = fragment;
        this.element = element;
        this.resetAdapter = resetAdapter;
    }

    @Override
    public void onFailure(Call<RecommendTodayData> call, Throwable t) {
        DebugMsg.d("dev", "requestRecommendToday fail");
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<RecommendTodayData> call, Response<RecommendTodayData> response) {
        DebugMsg.d("dev", "requestRecommendToday onResponse");
        if (response != null && (response.isSuccessful() && fragment.isAdded())) {
            RecommendTodayData todayData = response.body();
            if (todayData != null) {
                int status = todayData.status;
                switch (status) {
                    case ServerApiConst.RESULT_SUCCESS:
                        switch (element.getRequestType()) {
                            case "ALL":
                                fragment.todayData = todayData;
                                // An "ALL" response with a null body still replaces todayData, so
                                // later "TODAY" and "PAST" responses are ignored until a full load
                                // with a body arrives.
                                if (fragment.todayData.body != null) {
                                    if (fragment.todayData.body.todayList != null && fragment.todayData.body.todayList.size() > 0) {
                                        fragment.mViewPager.setVisibility(View.VISIBLE);
                                        fragment.mEmptyLayout.setVisibility(View.GONE);
                                        fragment.pagerAdapter.setDataSet(fragment.todayData.body.todayList);
                                        fragment.mViewPager.setAdapter(fragment.pagerAdapter);
                                        fragment.mIndicator.setVisibility(View.VISIBLE);
                                        // The indicator is bound only after the adapter is set on
                                        // the pager. Both of its size arguments come from the y15
                                        // dimension.
                                        fragment.mIndicator.setViewPager(fragment.mViewPager, fragment.getResources().getDimensionPixelSize(R.dimen.y15), fragment.getResources().getDimensionPixelSize(R.dimen.y15), R.drawable.oval_solid_d6d6d6, R.drawable.oval_solid_80c6f5);
                                    } else {
                                        fragment.mViewPager.setVisibility(View.GONE);
                                        fragment.mIndicator.setVisibility(View.GONE);
                                        // An empty or missing list hides the pager and indicator
                                        // and shows the empty state instead.
                                        fragment.showEmptyState();
                                    }
                                    // The past list is bound whether or not today's list is empty.
                                    fragment.bindLastRecommend();
                                    if (!TextUtils.isEmpty(fragment.scrollTarget)) {
                                        // scrollTarget is cleared right after posting, so the
                                        // requested scroll is posted once, for this response only.
                                        fragment.mScrollView.post(new RecommendScrollRunnable(this));
                                        fragment.scrollTarget = "";
                                    }
                                }
                                break;
                            case "TODAY":
                                if (fragment.todayData != null && fragment.todayData.body != null && todayData.body != null) {
                                    // Only the today list is replaced; the past list and the other
                                    // body fields from the earlier "ALL" load are kept.
                                    fragment.todayData.body.todayList = todayData.body.todayList;
                                    fragment.pagerAdapter.setDataSet(fragment.todayData.body.todayList);
                                    if (resetAdapter) {
                                        fragment.mViewPager.setAdapter(fragment.pagerAdapter);
                                    } else {
                                        fragment.pagerAdapter.notifyDataSetChanged();
                                    }

                                    // The indicator is bound again after the list changes so it
                                    // follows the new contents, and it is hidden when the list is
                                    // empty or null.
                                    if (fragment.todayData.body.todayList != null && fragment.todayData.body.todayList.size() > 0) {
                                        fragment.mIndicator.setVisibility(View.VISIBLE);
                                        fragment.mIndicator.setViewPager(fragment.mViewPager, fragment.getResources().getDimensionPixelSize(R.dimen.y15), fragment.getResources().getDimensionPixelSize(R.dimen.y15), R.drawable.oval_solid_d6d6d6, R.drawable.oval_solid_80c6f5);
                                    } else {
                                        fragment.mIndicator.setVisibility(View.GONE);
                                    }
                                    // Posts RecommendScrollTopRunnable on the fragment's handler
                                    // to run 200 ms later, after the pager has taken the new list.
                                    fragment.handler.postDelayed(new RecommendScrollTopRunnable(this), 200);
                                }
                                break;
                            case "PAST":
                                if (fragment.todayData != null && fragment.todayData.body != null && todayData.body != null) {
                                    fragment.todayData.body.pastList = todayData.body.pastList;
                                    fragment.bindLastRecommend();
                                }
                                break;
                        }
                        // Headers are applied only for a success status. That includes a request
                        // type outside the three cases, which changes nothing else.
                        Headers headers = response.headers();
                        if (headers != null) {
                            fragment.setTitleClover(headers.get("remainPoint"),
                                    headers.get("userGrade"));
                        }
                        break;
                    case ServerApiConst.RESULT_AUTH_FAIL:
                        fragment.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP,
                                fragment.getString(R.string.alarm),
                                fragment.getString(R.string.login_noti), "", "",
                                fragment.getString(R.string.ok), "");
                        break;
                    default:
                        break;
                }
            }
        }
        // Every response path reaches this, so the dialog closes even when the fragment is
        // detached or the body is null.
        ProgressDialogUtility.dismissProgressDialog();
    }
}
