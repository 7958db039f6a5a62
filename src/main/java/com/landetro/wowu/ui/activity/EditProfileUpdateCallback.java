/*
 * Handles the server reply to a profile update built from the captured UpdateProfileElement. On
 * success, the nickname is written to the local database if one was sent. The profile is then
 * reloaded and a view-refresh broadcast goes out. An auth failure opens the login-notice popup,
 * and other statuses toast the server message.
 */
package com.landetro.wowu.ui.activity;

import android.text.TextUtils;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.network.element.UpdateProfileElement;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EditProfileUpdateCallback implements Callback<BaseData> {
    final EditProfileActivity profileActivity;
    /**
     * The request payload, kept so the success branch can check whether a nickname was part of the
     * update.
     */
    final UpdateProfileElement updateElement;

    EditProfileUpdateCallback(EditProfileActivity activity, UpdateProfileElement element) {
        this.profileActivity = activity;
        this.updateElement = element;
    }

    /**
     * A network failure only closes the progress dialog, with no toast, unlike the photo
     * callbacks.
     */
    public void onFailure(Call<BaseData> call, Throwable t) {
        ProgressDialogUtility.dismissProgressDialog();
    }

    public void onResponse(Call<BaseData> call, Response<BaseData> response) {
        ProgressDialogUtility.dismissProgressDialog();
        if (response != null && response.isSuccessful()) {
            BaseData result = response.body();
            if (result != null) {
                switch (result.status) {
                    case ServerApiConst.RESULT_SUCCESS:
                        // TextUtils.isEmpty covers both null and "". An update sent without a
                        // nickname therefore leaves the stored name unchanged.
                        if (!TextUtils.isEmpty(this.updateElement.getNickname())) {
                            this.profileActivity.databaseManager.setUserNickname(this.updateElement.getNickname());
                        }

                        this.profileActivity.loadMyProfile();
                        this.profileActivity.sendViewRefreshBroadcast();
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
