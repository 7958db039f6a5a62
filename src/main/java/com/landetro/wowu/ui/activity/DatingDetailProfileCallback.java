/*
 * Handles the Retrofit reply to a user-profile request for DatingDetailActivity. On a successful
 * HTTP response it stores the parsed GetUserProfileData on the activity, then fills the screen,
 * shows a login popup or shows a toast according to the status. It also passes the remainPoint and
 * userGrade headers to the activity's grade broadcast. Every path, network failure included, ends
 * by dismissing the progress dialog.
 */
package com.landetro.wowu.ui.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.GetUserProfileData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DatingDetailProfileCallback implements Callback<GetUserProfileData> {

    final DatingDetailActivity activity;

    DatingDetailProfileCallback(DatingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<GetUserProfileData> call, Throwable t) {
        DebugMsg.d("jdoe", "requestMemberDetail fail");
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<GetUserProfileData> call, Response<GetUserProfileData> response) {
        DebugMsg.d("jdoe", "requestMemberDetail onResponse");

        // An HTTP error response skips both the body and the header handling, and only the dialog
        // is dismissed.
        if (response != null && response.isSuccessful()) {
            GetUserProfileData profileData = response.body();
            if (profileData != null) {
                // The body is stored before its status is checked, so an auth-failure or error
                // reply also replaces the activity's previous profile.
                activity.userProfile = profileData;
                if (profileData.status == ServerApiConst.RESULT_SUCCESS) {
                    activity.populateProfile();
                } else if (profileData.status == ServerApiConst.RESULT_AUTH_FAIL) {
                    activity.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, activity.getString(R.string.alarm),
                                           activity.getString(R.string.login_noti), "", "",
                                           activity.getString(R.string.ok), "");
                } else {
                    Utility.showToast(activity, profileData.message, Toast.LENGTH_SHORT);
                }
            }
            // Headers are read even when the body was null.
            Headers headers = response.headers();
            if (headers != null) {
                String point = headers.get("remainPoint");
                // A missing or empty remainPoint becomes "0", while a missing userGrade is passed
                // on as null, since OkHttp's Headers.get returns null for an absent name.
                if (TextUtils.isEmpty(point)) {
                    point = "0";
                }
                String grade = headers.get("userGrade");
                activity.sendUserGradeBroadcast(point, grade);
            }
        }
        ProgressDialogUtility.dismissProgressDialog();
    }
}
