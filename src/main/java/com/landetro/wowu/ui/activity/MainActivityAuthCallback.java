/*
 * Retrofit callback for a request made from MainActivity that always dismisses the progress
 * dialog. Only a successful HTTP response with a non-null body whose status is RESULT_AUTH_FAIL
 * does more: it shows the auth-error popup telling the user to log in.
 */
package com.landetro.wowu.ui.activity;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.ProgressDialogUtility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityAuthCallback implements Callback<BaseData> {
	final MainActivity mainActivity;

	MainActivityAuthCallback(final MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void onFailure(Call<BaseData> call, Throwable t) {
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onResponse(Call<BaseData> call, Response<BaseData> response) {
		ProgressDialogUtility.dismissProgressDialog();
		// HTTP errors, null bodies, success and any other status end here with nothing beyond the
		// dismissed progress dialog.
		if(response != null && response.isSuccessful()) {
			BaseData data = response.body();
			if(data != null) {
				switch (data.status) {
					case ServerApiConst.RESULT_SUCCESS:
						break;
					case ServerApiConst.RESULT_AUTH_FAIL:
						mainActivity.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, mainActivity.getString(R.string.alarm), mainActivity.getString(R.string.login_noti), "", "", mainActivity.getString(R.string.ok));
						break;
					default:
						break;
				}
			}
		}
	}
}
