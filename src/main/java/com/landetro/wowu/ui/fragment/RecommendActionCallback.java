/*
 * Handles the server's answer to an action taken on a recommendation. Success reloads today's
 * recommendations. An auth failure shows a login popup, status 710 opens the store, and any other
 * status toasts the server's message. The progress dialog is dismissed on every path except
 * success, where it stays up while loadRecommendToday runs.
 */
package com.landetro.wowu.ui.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.ui.activity.StoreActivity;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RecommendActionCallback implements Callback<BaseData> {
    final RecommendFragment fragment;

    RecommendActionCallback(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<BaseData> call, Throwable t) {
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<BaseData> call, Response<BaseData> response) {
        if (response != null && response.isSuccessful() && fragment.isAdded()) {
            BaseData data = response.body();
            if (data != null) {
                int status = data.status;
                switch (status) {
                    case ServerApiConst.RESULT_SUCCESS:
                        // The only branch that does not dismiss the dialog here.
                        fragment.loadRecommendToday(fragment.REQUEST_TYPE_TODAY, true);
                        break;
                    case ServerApiConst.RESULT_AUTH_FAIL:
                        ProgressDialogUtility.dismissProgressDialog();
                        fragment.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP,
                                fragment.getString(R.string.alarm),
                                fragment.getString(R.string.login_noti), "", "",
                                fragment.getString(R.string.ok), "");
                        break;
                    case ServerApiConst.RESULT_POINT_FAIL_710:
                        ProgressDialogUtility.dismissProgressDialog();
                        Intent intent = new Intent(fragment.getContext(), StoreActivity.class);
                        fragment.startActivity(intent);
                        break;
                    default:
                        ProgressDialogUtility.dismissProgressDialog();
                        // data.message is the server's text for the failing status, shown as is.
                        Utility.showToast(fragment.getContext(), data.message, Toast.LENGTH_SHORT);
                        break;
                }
                // The remaining points and grade from the headers are shown for every status once
                // a body is present.
                Headers headers = response.headers();
                if (headers != null) {
                    fragment.setTitleClover(headers.get("remainPoint"),
                            headers.get("userGrade"));
                }
            } else {
                // A null body, or an unsuccessful or detached response below, still dismisses the
                // dialog so it does not stay open.
                ProgressDialogUtility.dismissProgressDialog();
            }
        } else {
            ProgressDialogUtility.dismissProgressDialog();
        }
    }
}
