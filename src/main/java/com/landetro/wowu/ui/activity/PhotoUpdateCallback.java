/*
 * Handles the reply to a photo upload from PhotoInputActivity. It keeps the UpdateProfileElement
 * that was sent so it can tell which photo slot was updated. On success, a photo at index 3 marks
 * the selfie as done, broadcasts a view refresh and closes the activity with RESULT_OK; any other
 * photo reloads the profile. Face-check failures 601 and 603 show the server message and the photo
 * tip popup, and other statuses show only the message.
 */
package com.landetro.wowu.ui.activity;

import android.app.Activity;
import android.widget.Toast;

import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.network.element.UpdateProfileElement;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PhotoUpdateCallback implements Callback<BaseData> {
    final PhotoInputActivity photoActivity;
    /**
     * Kept so onResponse can read the uploaded photo's index.
     */
    final UpdateProfileElement element;

    PhotoUpdateCallback(PhotoInputActivity activity, UpdateProfileElement element) {
        this.photoActivity = activity;
        this.element = element;
    }

    @Override
    public void onFailure(Call<BaseData> call, Throwable t) {
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<BaseData> call, Response<BaseData> response) {
        if (response != null && response.isSuccessful()) {
            BaseData data = response.body();
            if (data != null) {
                switch (data.status) {
                    case ServerApiConst.RESULT_SUCCESS:
                        // A null photo also takes the requestProfile branch, as does any index
                        // other than 3, such as 0 or 1.
                        if (element.getPhoto() != null && element.getPhoto().getIndex() == 3) {
                            photoActivity.sendViewRefreshBroadcast();
                            photoActivity.mDatabaseManager.setSelfieYn("Y");
                            photoActivity.setResult(Activity.RESULT_OK);
                            photoActivity.finish();
                        } else {
                            photoActivity.requestProfile();
                        }
                        break;
                    case ServerApiConst.RESULT_FACE_FAIL_601:
                    case ServerApiConst.RESULT_FACE_FAIL_603:
                        Utility.showToast(photoActivity, response.body().message, Toast.LENGTH_SHORT);
                        photoActivity.showPhotoTipPopup("photo_tip");
                        break;
                    default:
                        Utility.showToast(photoActivity, response.body().message, Toast.LENGTH_SHORT);
                        break;
                }
            }
        }

        // Dismissed after every reply, whichever branch ran.
        ProgressDialogUtility.dismissProgressDialog();
    }
}
