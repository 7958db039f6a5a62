/*
 * Handles the recommend-filter reply for FilterActivity. A successful HTTP response with a body
 * has its data stored on the activity. Then, by status, the code fills the filter views, shows the
 * login-required popup on an auth failure, or toasts the server's message. The progress dialog is
 * dismissed on every path, including transport failure, an unsuccessful response and a null body.
 */
package com.landetro.wowu.ui.activity;

import android.widget.Toast;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.RecommendGetFilterData;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FilterRecommendCallback implements Callback<RecommendGetFilterData> {
  final FilterActivity activity;

  FilterRecommendCallback(FilterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(Call<RecommendGetFilterData> call, Throwable t) {
    DebugMsg.d("jdoe", "requestRecommendGetFilter fail");
    ProgressDialogUtility.dismissProgressDialog();
  }

  @Override
  public void onResponse(Call<RecommendGetFilterData> call, Response<RecommendGetFilterData> response) {
    DebugMsg.d("jdoe", "requestRecommendGetFilter onResponse");
    if (response != null && response.isSuccessful()) {
      RecommendGetFilterData filterData = response.body();
      if (filterData != null) {
        // This is set before the status is checked, so recommendFilter is replaced even when the
        // status is auth failure or another error.
        activity.recommendFilter = filterData.body;
        if(filterData.status == ServerApiConst.RESULT_SUCCESS) {
          activity.fillFilterViews();
        } else if (filterData.status == ServerApiConst.RESULT_AUTH_FAIL) {
          final String error = "auth_error";
          activity.showTextPopup(error, activity.getString(R.string.alarm),
              activity.getString(R.string.login_noti), "",
              "", activity.getString(R.string.ok));
        } else {
          Utility.showToast(activity, filterData.message, Toast.LENGTH_SHORT);
        }
      }
    }
    // This sits outside both null checks, so the dialog closes even when nothing else happened.
    ProgressDialogUtility.dismissProgressDialog();
  }
}
