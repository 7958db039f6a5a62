/*
 * Retrofit callback for the user's own profile request that hands a successful reply to
 * MyFragment. On success it stores the profile, clears and redraws the profile list, shows the
 * settings button and updates the title's clover values from the response headers. Any other
 * server status leads to an auth-error popup or a toast with the server's message. Transport
 * failures are only logged.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;
import android.widget.Toast;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.GetMyProfileData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.Utility;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyProfileCallback implements Callback<GetMyProfileData> {
	final MyFragment fragment;

	MyProfileCallback(MyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(Call<GetMyProfileData> call, Throwable t) {
		DebugMsg.d("aram", "getProfile() fail");
	}

	@Override
	public void onResponse(Call<GetMyProfileData> call, Response<GetMyProfileData> response) {
		DebugMsg.d("aram", "getProfile() onResponse");
		// Views are touched only while the fragment is still added, so a reply that arrives after
		// the fragment was removed is dropped without effect.
		if (response != null && response.isSuccessful() && fragment.isAdded()) {
			GetMyProfileData data = response.body();
			if (data != null) {
				int status = data.status;
				if (status == ServerApiConst.RESULT_SUCCESS) {
					fragment.myProfile = data;
					// The existing rows are cleared before showProfile runs, so the layout starts
					// out empty for it.
					fragment.mProfileListLayout.removeAllViews();
					fragment.mSettingButton.setVisibility(View.VISIBLE);
					fragment.showProfile();

					// 클로버 정보 주기 위해서 Title 재설정
					Headers headers = response.headers();
					if (headers != null) {
						// OkHttp's Headers.get returns null for a missing header, and these values
						// go to setTitleClover unchanged.
						String cloverCount = headers.get("remainPoint");
						String userGrade = headers.get("userGrade");
						fragment.setTitleClover(cloverCount, userGrade);
					}
				} else {
					if (status == ServerApiConst.RESULT_AUTH_FAIL) {
						// The popup is tagged with DIALOG_TYPE_AUTH_ERROR_POPUP, and only the
						// right button has a label; the left label and the sub-body are empty.
						fragment.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, fragment.getString(R.string.alarm), fragment.getString(R.string.login_noti), "", "", fragment.getString(R.string.ok));
					} else {
						Utility.showToast(fragment.getContext(), data.message, Toast.LENGTH_SHORT);
					}
				}
			}
		}
	}
}
