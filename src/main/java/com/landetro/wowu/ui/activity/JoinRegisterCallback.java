/*
 * Handles the reply to the join request sent from JoinActivity. On a success or 903 status, it
 * stores the access token from the response headers and sends a profile update with the gender and
 * any phone details. It then sends the saved location if there is one, and registers the Firebase
 * push token when one is available. Every other reply dismisses the progress dialog and moves the
 * flow on one step; from step 4 it stays on 4.
 */
package com.landetro.wowu.ui.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.network.element.UpdateProfileElement;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class JoinRegisterCallback implements Callback<BaseData> {
    final JoinActivity activity;

    JoinRegisterCallback(JoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<BaseData> call, Throwable t) {
        // A network failure only hides the progress dialog; the join step does not change.
        ProgressDialogUtility.dismissProgressDialog();
        DebugMsg.d("dev", "requestJoin() fail");
    }

    @Override
    public void onResponse(Call<BaseData> call, Response<BaseData> response) {
        DebugMsg.d("dev", "requestJoin() onResponse");
        if (response != null && response.isSuccessful()) {
            BaseData data = response.body();
            if (data != null) {
                // 903 is handled the same way as 200
                if (data.status == ServerApiConst.RESULT_SUCCESS || data.status == ServerApiConst.RESULT_ACCOUNT_ALREADY_EXIST_903) {
                    Headers headerList = response.headers();
                    if (headerList != null) {
                        // The token is taken from the accessToken header and saved before the
                        // profile, location and push requests below are sent.
                        activity.databaseManager.setAccessToken(headerList.get("accessToken"));
                    }
                    UpdateProfileElement element = new UpdateProfileElement();
                    element.setGender(activity.gender);
                    // Country code and phone number are set only when they are non-empty, so an
                    // empty value leaves that field unset in the update.
                    if(!TextUtils.isEmpty(activity.phoneCountryCode)) {
                        element.setCountryNumber(activity.phoneCountryCode);
                    }
                    if(!TextUtils.isEmpty(activity.phoneNumber)) {
                        element.setPhoneNumber(activity.phoneNumber);
                    }
                    activity.requestUpdateProfile(element);
                    if (activity.locationElement != null) {
                        activity.sendLocationUpdate(activity.locationElement);
                    }

                    String regID = FirebaseInstanceId.getInstance().getToken();
                    DebugMsg.d("dev", "regID : " + (TextUtils.isEmpty(regID) ? "none" : "received"));
                    // Without a push token the method returns here; the profile and location
                    // requests have already been sent.
                    if (TextUtils.isEmpty(regID)) {
                        return;
                    }

                    activity.sendPushId(regID);
                } else {
                    // On a rejected status the server's message is shown, then the flow moves on.
                    // For example, currentStep 3 goes to 4, while 4 stays at 4.
                    Utility.showToast(activity, data.message, Toast.LENGTH_SHORT);
                    ProgressDialogUtility.dismissProgressDialog();
                    activity.nextStep(activity.currentStep == 4 ? activity.currentStep : activity.currentStep + 1);
                }
            } else {
                ProgressDialogUtility.dismissProgressDialog();
                activity.nextStep(activity.currentStep == 4 ? activity.currentStep : activity.currentStep + 1);
            }
        } else {
            ProgressDialogUtility.dismissProgressDialog();
            activity.nextStep(activity.currentStep == 4 ? activity.currentStep : activity.currentStep + 1);
        }
    }
}
