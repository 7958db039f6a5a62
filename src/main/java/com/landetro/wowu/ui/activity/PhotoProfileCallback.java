/*
 * Loads the user's photo URLs for PhotoInputActivity from the profile reply. The first photo
 * becomes mMainPhotoUrl and the second, if present, becomes mSubPhotoUrl. The views are then
 * refreshed with updatePhotoViews.
 */
package com.landetro.wowu.ui.activity;

import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.GetMyProfileData;
import com.landetro.wowu.util.DebugMsg;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PhotoProfileCallback implements Callback<GetMyProfileData> {
    final PhotoInputActivity activity;

    PhotoProfileCallback(PhotoInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<GetMyProfileData> call, Throwable t) {
        DebugMsg.d("dev", "getProfile() fail");
    }

    @Override
    public void onResponse(Call<GetMyProfileData> call, Response<GetMyProfileData> response) {
        DebugMsg.d("dev", "getProfile() onResponse");
        if (response != null && response.isSuccessful()) {
            GetMyProfileData data = response.body();
            if (data != null) {
                if (data.status == ServerApiConst.RESULT_SUCCESS) {
                    // With no photos both URLs keep their earlier values, and with one photo only
                    // the main URL changes. Photos after the second are ignored.
                    if (data.body.photos != null && data.body.photos.size() > 0) {
                        activity.mMainPhotoUrl = data.body.photos.get(0);
                        if (data.body.photos.size() > 1) {
                            activity.mSubPhotoUrl = data.body.photos.get(1);
                        }
                    }
                    // Runs on every success status, even when no photos were returned; failures
                    // and other statuses leave the views as they are.
                    activity.updatePhotoViews();
                }
            }
        }
    }
}
