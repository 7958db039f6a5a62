/*
 * Handles the server reply to FilterActivity's filter-setting request. On success it broadcasts a
 * title refresh, on an auth failure it shows the login popup, and on any other status it toasts
 * the server message. Every path, including network failure, dismisses the progress dialog and
 * finishes FilterActivity.
 */
package com.landetro.wowu.ui.activity;

import android.content.Intent;

import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RecommendSetFilterCallback implements Callback<BaseData> {
	final FilterActivity filterActivity;

	RecommendSetFilterCallback(final FilterActivity filterActivity) {
		this.filterActivity = filterActivity;
	}

	@Override
	public void onFailure(Call<BaseData> call, Throwable t) {
		DebugMsg.d("aram", "requestRecommendSetFilter fail");
		ProgressDialogUtility.dismissProgressDialog();
		// A network failure also closes the filter screen, without a message to the user.
		filterActivity.finish();
	}

	@Override
	public void onResponse(Call<BaseData> call, Response<BaseData> response) {
		DebugMsg.d("aram", " requestRecommendSetFilter onResponse");

		if(response != null && response.isSuccessful()) {
			BaseData data = response.body();
			if(data != null) {
				switch (data.status) {
					case ServerApiConst.RESULT_SUCCESS:
						// Broadcasts ACTION_VIEW_REFRESH with REFRESH_TYPE_TITLE so registered
						// receivers can redraw their titles after the new filter is saved.
						Intent intent = new Intent(WowUApplication.ACTION_VIEW_REFRESH);
						intent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.REFRESH_TYPE_TITLE);
						filterActivity.sendBroadcast(intent);

						break;
					case ServerApiConst.RESULT_AUTH_FAIL:
						filterActivity.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, filterActivity.getString(R.string.alarm), filterActivity.getString(R.string.login_noti), "", "", filterActivity.getString(R.string.ok));
						break;
					default:
						// The server's message text is shown as a short toast for any status that
						// is not handled above.
						Utility.showToast(filterActivity, data.message,0);
						break;
				}
			}
		}

		// Runs after every response, including HTTP errors and null bodies, so the activity always
		// closes once a reply arrives.
		ProgressDialogUtility.dismissProgressDialog();
		filterActivity.finish();
	}
}
