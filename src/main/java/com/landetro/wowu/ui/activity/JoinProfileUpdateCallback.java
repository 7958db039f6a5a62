/*
 * Handles the server reply to a join-time profile update and picks the next step from which field
 * of the sent element is filled. A gender update jumps ahead in the flow. Nickname and birth
 * updates echo the value through addConversationView and schedule a follow-up 800 ms later. A
 * photo update records the uploaded URL and reloads the profile. An ideal-type photo advances at
 * once. Face check failures show the server message and the photo tip popup.
 */
package com.landetro.wowu.ui.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.network.element.UpdateProfileElement;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.TimeUtility;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class JoinProfileUpdateCallback implements Callback<BaseData> {
    final JoinActivity activity;
    /**
     * The request body that was sent; its filled fields identify what was updated.
     */
    final UpdateProfileElement element;

    JoinProfileUpdateCallback(JoinActivity activity, UpdateProfileElement element) {
        this.activity = activity;
        this.element = element;
    }

    @Override
    public void onFailure(Call<BaseData> call, Throwable t) {
        // A transport failure only closes the progress dialog, and the join step stays as it is.
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<BaseData> call, Response<BaseData> response) {
        // The dialog is dismissed before any check, so it closes on every reply, successful or
        // not.
        ProgressDialogUtility.dismissProgressDialog();

        if (response != null && response.isSuccessful()) {
            BaseData baseData = response.body();
            if (baseData != null) {
                switch (baseData.status) {
                    case ServerApiConst.RESULT_SUCCESS:
                        // With no gender, the fields are checked in the order nickname, birth,
                        // photo, ideal-type photo, and only the first filled one is acted on.
                        if (TextUtils.isEmpty(element.getGender())) {
                            if (!TextUtils.isEmpty(element.getNickname())) {
                                activity.removeHiddenPanel();
                                activity.databaseManager.setUserNickname(element.getNickname());
                                activity.addConversationView(element.getNickname());
                                // The follow-up runs on mHandler 800 ms later, after the nickname
                                // view has been added and saved.
                                activity.mHandler.postDelayed(new JoinNextStepRunnable4(this), 800);

                            } else if (!TextUtils.isEmpty(element.getBirth())) {
                                activity.removeHiddenPanel();
                                // The birth string is parsed as yyyyMMdd and shown in dashed
                                // yyyy-MM-dd form.
                                activity.addConversationView(TimeUtility.convertToString(
                                        TimeUtility.convertToDate(element.getBirth(), "yyyyMMdd"), "yyyy-MM-dd"));
                                activity.mHandler.postDelayed(new JoinNextStepTaskRunnable(this), 800);

                            } else if (element.getPhoto() != null) {
                                // photoSlot is 1-based: slot 3 writes photoPaths[2], and that same
                                // slot also sets the selfie flag below.
                                activity.photoPaths[activity.photoSlot - 1] = activity.uploadedPhotoUrl;

                                if (activity.photoSlot == 3) {
                                    activity.databaseManager.setSelfieYn("Y");
                                }

                                activity.requestMyProfile();

                            } else if (element.getIdealTypePhoto() != null) {
                                activity.removeHiddenPanel();
                                activity.nextStep(activity.currentStep + 1);
                            }

                        } else {
                            activity.removeHiddenPanel();
                            activity.databaseManager.setUserGenderType(element.getGender());

                            // Example: from step 2 the flow goes to step 4, skipping one step;
                            // from step 4 or later it moves by one, so step 5 goes to 6.
                            if (activity.currentStep < 4) {
                                activity.nextStep(activity.currentStep + 2);

                            } else {
                                activity.nextStep(activity.currentStep + 1);
                            }
                        }
                        break;

                    // Statuses other than success and the two face failures cause no visible
                    // change.
                    case ServerApiConst.RESULT_FACE_FAIL_601:
                    case ServerApiConst.RESULT_FACE_FAIL_603:
                        Utility.showToast(activity, response.body().message, Toast.LENGTH_SHORT);
                        activity.showPhotoTipPopup("photo_tip");
                        break;
                }
            }
        }
    }
}
