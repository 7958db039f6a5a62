/*
 * Retrofit callback for the my-style request from RelationFragment. A successful body is stored
 * both on the fragment and on MainActivity. If the style list has entries, the callback records
 * whether the search photo came from a URL or a local URI, shows similar-search results and chains
 * a GOOD-type recommendation request. Other outcomes close the progress dialog and show an empty
 * state, the login popup, the store screen or a toast. Whenever a body was parsed, the title's
 * point and grade are refreshed from the headers.
 */
package com.landetro.wowu.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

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

// 마이스타일 받기
class MyStyleCallback implements Callback<DiscoverMyStyleData> {

    final RelationFragment relationFragment;

    MyStyleCallback(RelationFragment relationFragment) {
        this.relationFragment = relationFragment;
    }

    @Override
    public void onFailure(Call<DiscoverMyStyleData> call, Throwable t) {
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<DiscoverMyStyleData> call, Response<DiscoverMyStyleData> response) {
        if (response != null && response.isSuccessful() && relationFragment.isAdded()) {
            DiscoverMyStyleData data = response.body();
            if (data != null) {
                switch (data.status) {
                    case ServerApiConst.RESULT_SUCCESS:
                        // The body is kept on MainActivity as well, because RecommendTodayCallback
                        // reads the style type, URL and URI back from the activity when the
                        // fragment's similarType is empty.
                        relationFragment.myStyleData = data.body;
                        ((MainActivity)relationFragment.getActivity()).setMyStyleData(data.body);

                        if (relationFragment.myStyleData != null && relationFragment.myStyleData.list != null && relationFragment.myStyleData.list.size() > 0) {
                            // similarType "url" means a remote photo was chosen. Any other value,
                            // including empty, is treated as a local URI, and then photoUri must
                            // be non-null for the toString call further down.
                            if (TextUtils.equals(relationFragment.similarType, "url")) {
                                ((MainActivity)relationFragment.getActivity()).setMyStyleType("url");
                                ((MainActivity)relationFragment.getActivity()).setMyStyleUrl(relationFragment.selectedPhotoUrl);
                                ((MainActivity)relationFragment.getActivity()).setMyStyleUri(null);
                                // The two photo sources are exclusive: choosing the URL path
                                // clears the fragment's URI and base64 data.
                                relationFragment.photoUri = null;
                                relationFragment.photoBase64 = "";
                                relationFragment.showSimilarSearchResults("url", relationFragment.selectedPhotoUrl);
                            } else {
                                ((MainActivity)relationFragment.getActivity()).setMyStyleType("uri");
                                ((MainActivity)relationFragment.getActivity()).setMyStyleUrl("");
                                ((MainActivity)relationFragment.getActivity()).setMyStyleUri(relationFragment.photoUri);
                                // The URI path clears the selected URL and resets selectedUserSeq
                                // to -1, which marks that no member's photo is selected.
                                relationFragment.selectedPhotoUrl = "";
                                relationFragment.selectedUserSeq = -1;
                                relationFragment.showSimilarSearchResults("uri", relationFragment.photoUri.toString());
                            }

                            // The progress dialog is deliberately left open here. The follow-up
                            // recommendation request's callback dismisses it when its response
                            // arrives.
                            relationFragment.requestRecommendToday2(relationFragment.REQUEST_TYPE_GOOD);
                        } else {
                            // With a null or empty style list there is no follow-up request, so
                            // the dialog is closed here before the toast and the empty state.
                            ProgressDialogUtility.dismissProgressDialog();
                            Utility.showToast(relationFragment.getContext(), relationFragment.getString(R.string.search_result_my_style_nothing), Toast.LENGTH_SHORT);

                            relationFragment.showEmptyState();
                        }
                        break;

                    case ServerApiConst.RESULT_AUTH_FAIL:
                        ProgressDialogUtility.dismissProgressDialog();
                        relationFragment.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP,relationFragment.getString(R.string.alarm), relationFragment.getString(R.string.login_noti), "", "", relationFragment.getString(R.string.ok), "");
                        break;

                    // Status 710 is handled by opening StoreActivity; the request is not retried.
                    case ServerApiConst.RESULT_POINT_FAIL_710:
                        ProgressDialogUtility.dismissProgressDialog();
                        Intent intent = new Intent(relationFragment.getContext(), StoreActivity.class);
                        relationFragment.startActivity(intent);
                        break;

                    default:
                        ProgressDialogUtility.dismissProgressDialog();
                        Utility.showToast(relationFragment.getContext(), data.message, Toast.LENGTH_SHORT);
                        break;
                }

                // Headers are applied after the switch, so the title is updated for every status
                // once a body was parsed, not only on success.
                Headers headers = response.headers();
                if (headers != null) {
                    relationFragment.setTitleClover(headers.get("remainPoint"), headers.get("userGrade"));
                }
                // The early return skips the final dismissal, which keeps the dialog open for the
                // chained request in the success case; every other case above has already
                // dismissed it.
                return;
            }
        }

        // Reached only for an unsuccessful response, a detached fragment or a null body.
        ProgressDialogUtility.dismissProgressDialog();
    }

}
