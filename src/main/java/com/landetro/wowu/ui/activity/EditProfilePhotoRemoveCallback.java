/*
 * Handles the server reply to a photo-removal request made from the edit-profile screen. Each
 * outcome first dismisses the shared progress dialog. A success blanks the last filled photo slot
 * and reloads the profile. An auth failure opens the login-notice popup, and any other status
 * shows the server's message as a toast.
 */
package com.landetro.wowu.ui.activity;

import android.widget.Toast;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.network.data.RemovePhotoData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EditProfilePhotoRemoveCallback implements Callback<RemovePhotoData> {
    final EditProfileActivity profileActivity;

    EditProfilePhotoRemoveCallback(EditProfileActivity activity) {
        this.profileActivity = activity;
    }

    public void onFailure(Call<RemovePhotoData> call, Throwable t) {
        ProgressDialogUtility.dismissProgressDialog();
        // Falls back to toString() when the exception has no localized message, so the toast is
        // never given null text.
        Utility.showToast(this.profileActivity, t.getLocalizedMessage() != null ? t.getLocalizedMessage() : t.toString(), Toast.LENGTH_SHORT);
    }

    public void onResponse(Call<RemovePhotoData> call, Response<RemovePhotoData> response) {
        ProgressDialogUtility.dismissProgressDialog();
        // A non-2xx reply or an empty body shows nothing; only the dialog is closed.
        if (response != null && response.isSuccessful()) {
            BaseData result = (BaseData) response.body();
            if (result != null) {
                switch (result.status) {
                    case ServerApiConst.RESULT_SUCCESS:
                        // The slot index comes from the photo count of the profile still held
                        // before the reload. For example, with three photos held, slot index 2 is
                        // blanked.
                        this.profileActivity.mImageLayout.get(this.profileActivity.myProfile.body.photos.size() - 1).setImageBitmap(null);
                        this.profileActivity.loadMyProfile();
                        break;
                    case ServerApiConst.RESULT_AUTH_FAIL:
                        this.profileActivity.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, this.profileActivity.getString(R.string.alarm), this.profileActivity.getString(R.string.login_noti), "", "", this.profileActivity.getString(R.string.ok));
                        break;
                    default:
                        Utility.showToast(this.profileActivity, result.message, 0);

                }
            }
        }
    }
}
