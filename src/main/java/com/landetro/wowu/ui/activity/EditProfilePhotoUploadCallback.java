/*
 * Handles the server reply to a photo upload from the edit-profile screen. The progress dialog is
 * dismissed before any branch, so it closes on failure, on an HTTP error and on every status. A
 * success reloads the profile and sends a view-refresh broadcast. An auth failure opens the
 * login-notice popup, and other statuses toast the server message.
 */
package com.landetro.wowu.ui.activity;

import android.widget.Toast;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.network.data.UpdatePhotoData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EditProfilePhotoUploadCallback implements Callback<UpdatePhotoData> {
    final EditProfileActivity profileActivity;

    EditProfilePhotoUploadCallback(EditProfileActivity activity) {
        this.profileActivity = activity;
    }

    public void onFailure(Call<UpdatePhotoData> call, Throwable t) {
        ProgressDialogUtility.dismissProgressDialog();
        // Shows the exception's localized message, or its toString() when that is null, for the
        // short toast duration.
        Utility.showToast(this.profileActivity, t.getLocalizedMessage() != null ? t.getLocalizedMessage() : t.toString(), Toast.LENGTH_SHORT);
    }

    public void onResponse(Call<UpdatePhotoData> call, Response<UpdatePhotoData> response) {
        ProgressDialogUtility.dismissProgressDialog();
        if (response != null && response.isSuccessful()) {
            BaseData result = (BaseData) response.body();
            if (result != null) {
                switch (result.status) {
                    case ServerApiConst.RESULT_SUCCESS:
                        // Unlike the removal reply, no image slot is cleared by hand here. The
                        // callback reloads first, then broadcasts.
                        this.profileActivity.loadMyProfile();
                        this.profileActivity.sendViewRefreshBroadcast();
                        break;
                    case ServerApiConst.RESULT_AUTH_FAIL:
                        this.profileActivity.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, this.profileActivity.getString(R.string.alarm), this.profileActivity.getString(R.string.login_noti), "", "", this.profileActivity.getString(R.string.ok));
                        break;
                    default:
                        // The literal 0 is the same value as Toast.LENGTH_SHORT used in onFailure.
                        Utility.showToast(this.profileActivity, result.message, 0);

                }
            }
        }

    }
}
