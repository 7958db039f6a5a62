/*
 * Handles the reply to the user's own profile fetch on the main screen. On success it keeps the
 * profile on the activity and stores the nickname, gender and first photo URL locally. It may then
 * load event sales. An auth failure opens the login-notice popup.
 */
package com.landetro.wowu.ui.activity;

import android.text.TextUtils;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.GetMyProfileData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainProfileCallback implements Callback<GetMyProfileData> {
    final MainActivity mainActivity;
    /**
     * Tag for the caller that made the request; only the value "main" can lead to loading event
     * sales.
     */
    final String source;

    MainProfileCallback(MainActivity activity, String source) {
        this.mainActivity = activity;
        this.source = source;
    }

    public void onFailure(Call<GetMyProfileData> call, Throwable t) {
        DebugMsg.d("aram", "getProfile() fail");
    }

    public void onResponse(Call<GetMyProfileData> call, Response<GetMyProfileData> response) {
        DebugMsg.d("aram", "getProfile() onResponse");
        if (response != null && response.isSuccessful()) {
            GetMyProfileData result = response.body();
            if (result != null) {
                int status = result.status;
                switch (status) {
                    case ServerApiConst.RESULT_SUCCESS:
                        this.mainActivity.myProfile = result.body;
                        this.mainActivity.databaseManager.setUserNickname(result.body.nickname);
                        this.mainActivity.databaseManager.setUserGenderType(result.body.gender);
                        // Takes the first photo entry as the stored URL, so a successful profile
                        // is expected to carry at least one photo.
                        this.mainActivity.databaseManager.setUserPhotoUrl(result.body.photos.get(0));
                        // All four checks must hold: the source is "main", the activity's gender
                        // type is "10", the profile grade is "10", and the notice bar is allowed.
                        // The gender is read from the activity's field, not from the value just
                        // stored. A fetch tagged with any other source never loads event sales.
                        if (TextUtils.equals(this.source, "main") && TextUtils.equals(this.mainActivity.userGenderType, "10") && TextUtils.equals(result.body.userGrade, "10") && this.mainActivity.canShowNoticeBar) {
                            this.mainActivity.loadEventSales("main");
                        }

                        response.headers();
                        break;
                    case ServerApiConst.RESULT_AUTH_FAIL:
                        this.mainActivity.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, this.mainActivity.getString(R.string.alarm), this.mainActivity.getString(R.string.login_noti), "", "", this.mainActivity.getString(R.string.ok));
                }
            }
        }
    }
}
