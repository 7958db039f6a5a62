/*
 * Retrofit callback for the progress-check request, which ProgressGroupExpandListener sends when
 * the new-matched group is expanded. A success status needs no client action. An auth failure
 * shows the login popup, and network failures are only logged.
 */
package com.landetro.wowu.ui.fragment;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProgressCheckCallback implements Callback<BaseData> {
    final ProgressFragment progressFragment;

    ProgressCheckCallback(ProgressFragment progressFragment) {
        this.progressFragment = progressFragment;
    }

    @Override
    public void onFailure(Call<BaseData> call, Throwable t) {
         DebugMsg.d("aram", "requestProgressCheck onFailure");
    }

    @Override
    public void onResponse(Call<BaseData> call, Response<BaseData> response) {
         DebugMsg.d("aram", "requestProgressCheck onResponse");
        // The popup needs getString on an attached fragment, so responses received after
        // detachment are dropped.
        if (response != null && response.isSuccessful() && progressFragment.isAdded()) {
            BaseData data = response.body();
            if (data != null) {
                switch (data.status) {
                    case ServerApiConst.RESULT_SUCCESS:
                        // Success carries nothing to apply; the adapter's new flag was already
                        // cleared before the request went out.
                        break;
                    case ServerApiConst.RESULT_AUTH_FAIL:
                        // Statuses other than success and auth failure fall through with no
                        // feedback.
                        progressFragment.showDefaultPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP,progressFragment.getString(R.string.alarm), progressFragment.getString(R.string.login_noti), "", "", progressFragment.getString(R.string.ok), "");
                        break;
                }
            }
        }
    }
}
