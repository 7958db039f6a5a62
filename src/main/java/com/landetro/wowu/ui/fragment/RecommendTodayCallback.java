/*
 * Retrofit callback for today's recommendations in RelationFragment, handling both the GOOD and
 * RELATION request types. A GOOD response shows the good list and the similar-style layout, starts
 * the remaining-time countdown and shows the tutorial once. It then redisplays the similar search
 * from the fragment's own photo source or from the style saved on MainActivity. A RELATION
 * response shows the relation cards, or falls back to a GOOD request when there are none. Every
 * response ends by dismissing the progress dialog, including the one MyStyleCallback leaves open.
 */
package com.landetro.wowu.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.RecommendTodayData;
import com.landetro.wowu.network.element.RecommendTodayElement;
import com.landetro.wowu.ui.activity.MainActivity;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// 오늘의 추천 목록 응답 처리 - 타입 GOOD / RELATION
class RecommendTodayCallback implements Callback<RecommendTodayData> {

    /**
     * The response body does not say which request it answers; the element from the call is kept
     * so its request type can choose the branch.
     */
    final RelationFragment fragment;
    final RecommendTodayElement element;

    RecommendTodayCallback(RelationFragment fragment, RecommendTodayElement element) {
        this.fragment = fragment;
        this.element = element;
    }

    @Override
    public void onFailure(Call<RecommendTodayData> call, Throwable t) {
         DebugMsg.d("aram", "requestRecommendToday fail");
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<RecommendTodayData> call, Response<RecommendTodayData> response) {
         DebugMsg.d("aram", "requestRecommendToday onResponse");
        if (response != null && response.isSuccessful() && fragment.isAdded()) {
            RecommendTodayData data = response.body();
            if (data != null) {
                switch (data.status) {
                    case ServerApiConst.RESULT_SUCCESS:
                        // The GOOD branch hides the card pager and shows the similar layout, the
                        // reverse of the RELATION branch below.
                        if (TextUtils.equals(element.getRequestType(), fragment.REQUEST_TYPE_GOOD)) {
                            fragment.goodList = data.body.goodList;
                            fragment.mSearchCardViewPagerLayout.setVisibility(View.GONE);
                            fragment.mSimilarLayout.setVisibility(View.VISIBLE);
                            fragment.refreshHorizontalList();

                            fragment.sendLikeFavorite();

                            // An empty or "0" remainTime hides the timer. Otherwise, for example,
                            // "3600" is parsed to 3600 seconds and passed to startCountDown.
                            if(!TextUtils.isEmpty(data.body.remainTime) && !TextUtils.equals(data.body.remainTime, "0")) {
                                fragment.mTimeLayout.setVisibility(View.VISIBLE);
                                int seconds = Integer.parseInt(data.body.remainTime);
                                fragment.startCountDown(seconds);
                            } else {
                                fragment.mTimeLayout.setVisibility(View.GONE);
                            }

                            // The tutorial shows once: a false stored flag shows it and sets the
                            // flag to true, so later successful responses hide it.
                            if(fragment.databaseManager.getRelationSearchTutorialView() == false) {
                                fragment.mRelationSearchTutorial.setVisibility(View.VISIBLE);
                                fragment.databaseManager.setRelationSearchTutorialView(true);
                            } else {
                                fragment.mRelationSearchTutorial.setVisibility(View.GONE);
                            }

                            // No style data, or an empty style list, means there is nothing to
                            // search by, so the empty state is shown.
                            if (fragment.myStyleData == null || fragment.myStyleData.list.isEmpty()) {
                                fragment.showEmptyState();
                            } else {
                                // An empty similarType falls back to the style saved on
                                // MainActivity by MyStyleCallback, so the previous search can be
                                // redisplayed. The "uri" type reads the saved URI, and any other
                                // type reads the saved URL.
                                if (TextUtils.isEmpty(fragment.similarType)) {
                                    String type = ((MainActivity)fragment.getActivity()).getMyStyleType();
                                    if (!TextUtils.isEmpty(type)) {
                                        String url;
                                        if (TextUtils.equals(type, "uri")) {
                                            url = ((MainActivity)fragment.getActivity()).getMyStyleUri().toString();
                                        } else {
                                            url = ((MainActivity)fragment.getActivity()).getMyStyleUrl();
                                        }

                                        fragment.showSimilarSearchResults(type, url);
                                    } else {
                                        fragment.showEmptyState();
                                    }
                                } else {
                                    // With similarType set, the fragment's own photoUri or
                                    // selectedPhotoUrl is used; an empty URL ends in the empty
                                    // state instead of a search.
                                    String url;
                                    if (TextUtils.equals(fragment.similarType, "uri")) {
                                        url = fragment.photoUri.toString();
                                    } else {
                                        url = fragment.selectedPhotoUrl;
                                    }

                                    if (!TextUtils.isEmpty(url)) {
                                        fragment.showSimilarSearchResults(fragment.similarType, url);
                                    } else {
                                        fragment.showEmptyState();
                                    }
                                }
                            }
                        } else if(TextUtils.equals(element.getRequestType(), fragment.REQUEST_TYPE_RELATION)) {
                            // currentIndex is reset to 0, so the card display starts at the first
                            // item of the new relation list.
                            fragment.relationList = data.body.relationList;
                            fragment.currentIndex = 0;
                            if (fragment.relationList != null && fragment.relationList.size() > 0) {
                                fragment.mSearchCardViewPagerLayout.setVisibility(View.VISIBLE);
                                fragment.mSimilarLayout.setVisibility(View.GONE);
                                fragment.showSearchList();
                            } else {
                                // An empty or null relation list chains a GOOD request, so the
                                // user lands on the good list instead of an empty card pager.
                                fragment.requestRecommendToday2(fragment.REQUEST_TYPE_GOOD);
                            }
                        }

                        // Unlike MyStyleCallback, only a success status refreshes the title's
                        // points and grade here.
                        Headers headers = response.headers();
                        if (headers != null) {
                            fragment.setTitleClover(headers.get("remainPoint"), headers.get("userGrade"));
                        }
                        break;

                    // Statuses other than success and auth failure produce no message; only the
                    // dialog is dismissed.
                    case ServerApiConst.RESULT_AUTH_FAIL:
                        fragment.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP,fragment.getString(R.string.alarm), fragment.getString(R.string.login_noti), "", "", fragment.getString(R.string.ok), "");
                        break;
                }
            }
        }

        // This runs on every response path, including unsuccessful responses, a detached fragment
        // and null bodies.
        ProgressDialogUtility.dismissProgressDialog();
    }
}
