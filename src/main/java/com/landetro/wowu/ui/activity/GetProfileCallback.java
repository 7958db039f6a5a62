/*
 * Handles the server reply to a profile request from EditProfileActivity. The progress dialog is
 * closed first, before the body is examined. A success status stores the whole reply as the
 * activity's profile, caches the nickname and the first photo URL in the activity's database
 * manager, then asks the activity to render it. An auth-failure status opens the auth error popup,
 * and any other status shows the server's message as a toast.
 */
package com.landetro.wowu.ui.activity;

import android.widget.Toast;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.GetMyProfileData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GetProfileCallback implements Callback<GetMyProfileData>
{
    final EditProfileActivity activity;

    GetProfileCallback(EditProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<GetMyProfileData> call, Response<GetMyProfileData> response)
    {
        ProgressDialogUtility.dismissProgressDialog();
        DebugMsg.d("aram", "requestGetProfile() onResponse");
        if (null != response && response.isSuccessful())
        {
            GetMyProfileData data = response.body();
            if (data != null)
            {
                if (data.status == ServerApiConst.RESULT_SUCCESS)
                {
                    activity.myProfile = data;

                    // activity.myProfile and data are the same object at this point, so the
                    // nickname and the photo both come from the reply just received.
                    activity.databaseManager.setUserNickname(activity.myProfile.body.nickname);
                    // Only the first element of photos is cached as the user's photo URL.
                    activity.databaseManager.setUserPhotoUrl(data.body.photos.get(0));

                    activity.showProfileInfo();
                }
                else if (data.status == ServerApiConst.RESULT_AUTH_FAIL)
                {
                    // Title, message and button label are localized strings; the two empty strings
                    // leave those popup arguments blank.
                    activity.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, activity.getString(R.string.alarm), activity.getString(R.string.login_noti), "", "", activity.getString(R.string.ok));
                }
                else
                {
                    Utility.showToast(activity, data.message, Toast.LENGTH_SHORT);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<GetMyProfileData> call, Throwable t)
    {
        DebugMsg.d("aram", "requestGetProfile() fail");
        ProgressDialogUtility.dismissProgressDialog();
    }
}
