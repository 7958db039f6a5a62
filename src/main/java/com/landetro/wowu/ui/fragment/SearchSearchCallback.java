/*
 * Applies a search reply to SearchSearchFragment. A success status clears searchList and rebuilds
 * it through applySearchData. Any parsed body has its remainPoint (defaulting to "0") and
 * userGrade headers broadcast through sendUpdateBroadcast. Non-success statuses then show the
 * login popup for auth failures, open the store for RESULT_POINT_FAIL_710, or toast the server
 * message. The progress dialog is dismissed after every reply or failure.
 */
package com.landetro.wowu.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.DiscoverSearchData;
import com.landetro.wowu.ui.activity.StoreActivity;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SearchSearchCallback implements Callback<DiscoverSearchData> {
    private final SearchSearchFragment fragment;

    SearchSearchCallback(SearchSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<DiscoverSearchData> call, Throwable t) {
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<DiscoverSearchData> call, Response<DiscoverSearchData> response) {
        if (response != null && response.isSuccessful()) {
            if (fragment.isAdded()) {
                DiscoverSearchData data = response.body();
                if (data != null) {
                    if (data.status == ServerApiConst.RESULT_SUCCESS) {
                        // searchList is emptied before applySearchData runs; a non-success status
                        // leaves the previous results in place.
                        fragment.searchList.clear();
                        fragment.applySearchData(data);
                    }
                    Headers headers = response.headers();
                    if (headers != null) {
                        String count = headers.get("remainPoint");
                        // A missing or empty remainPoint header is sent as "0".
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
        // Reached on every response path, including a null body or a detached fragment.
        ProgressDialogUtility.dismissProgressDialog();
    }
}
