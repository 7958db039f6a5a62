/*
 * Applies the server reply to a match update sent from DatingDetailActivity for one member; the
 * element's date status names the action ("READ", "WOWU", "ITSU", "ITEM" or "DISLIKE"). On success
 * it may open MatchActivity, sends tab, list and point broadcasts, and closes the detail screen
 * except after "READ". A point shortage opens the store, status 852 re-requests the profile, and
 * an auth failure shows a login popup. Every failure branch except the auth one re-enables the
 * button the action used: wow for "WOWU" or "ITSU", and flower for "ITEM", plus wow when sendWowYn
 * is not "Y".
 */
package com.landetro.wowu.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.MatchUpdateData;
import com.landetro.wowu.network.element.MatchUpdateElement;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MatchUpdateCallback implements Callback<MatchUpdateData> {

    final DatingDetailActivity activity;
    /**
     * The request body, kept to know which action this reply answers.
     */
    final MatchUpdateElement element;

    MatchUpdateCallback(DatingDetailActivity activity, MatchUpdateElement element) {
        this.activity = activity;
        this.element = element;
    }

    @Override
    public void onFailure(Call<MatchUpdateData> call, Throwable t) {
        // For "READ" and "DISLIKE" no button is re-enabled here.
        ProgressDialogUtility.dismissProgressDialog();

        if (TextUtils.equals(element.getDateStatus(), "ITSU") || TextUtils.equals(element.getDateStatus(), "WOWU")) {
            activity.mWowButton.setEnabled(true);

        } else if (TextUtils.equals(element.getDateStatus(), "ITEM")) {
            activity.mFlowerButton.setEnabled(true);

            if (!TextUtils.equals(activity.userProfile.body.sendWowYn, "Y")) {
                activity.mWowButton.setEnabled(true);
            }
        }

        DebugMsg.d("aram", "requestMatchUpdate fail");
    }

    @Override
    public void onResponse(Call<MatchUpdateData> call, Response<MatchUpdateData> response) {
        DebugMsg.d("aram", "requestMatchUpdate onResponse");

        // A null response returns here without touching the buttons or the progress dialog; a
        // non-2xx response is handled as a failure.
        if (response == null)
            return;
        if (response.isSuccessful() == false) {
            // A null throwable is harmless here because onFailure never reads t.
            onFailure(call, null);
            return;
        }

        MatchUpdateData ret = response.body();

        if (ret != null) {
            if (ret.status == ServerApiConst.RESULT_SUCCESS) {
                // A mutual match opens MatchActivity, and photos.get(0) needs at least one profile
                // photo. The refresh broadcast and finish below still run afterwards.
                if (TextUtils.equals(ret.body.matchedYn, "Y")) {
                    Intent intent = new Intent(activity, MatchActivity.class);
                    intent.putExtra("userSeq", activity.userSeq);
                    intent.putExtra("nickname", activity.userProfile.body.nickname);
                    intent.putExtra("photoUrl", activity.userProfile.body.photos.get(0));
                    intent.putExtra("roomId", ret.body.chatRoomId);
                    activity.startActivity(intent);
                } else {
                    if (TextUtils.equals(element.getDateStatus(), "READ")) {
                        // Updates the cached profile in place; for "READ" the screen stays open
                        // (see the finish check below).
                        activity.userProfile.body.readYn = "Y";

                    } else if (TextUtils.equals(element.getDateStatus(), "WOWU") || TextUtils.equals(element.getDateStatus(), "ITSU")
                            || TextUtils.equals(element.getDateStatus(), "ITEM")) {
                        // Flags the like tab as having something new.
                        Intent intent = new Intent(WowUApplication.ACTION_TAB_NEW);
                        intent.putExtra(WowUApplication.ACTION_TAB_NEW_MENU, MainActivity.MAIN_MENU_LIKE);
                        activity.sendBroadcast(intent);
                        // The discover lists mark the member as sent a wow.
                        Intent wowIntent = new Intent(WowUApplication.ACTION_UPDATE);
                        wowIntent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.UPDATE_TYPE_WOW);
                        wowIntent.putExtra("value", activity.userSeq);
                        activity.sendBroadcast(wowIntent);
                    }
                }

                // Chooses the refresh type from how the detail screen was opened. Opened from the
                // like list, "WOWU" sends REFRESH_TYPE_DATING, the userSeq and direction "Right";
                // "DISLIKE" gives "Left", "ITEM" gives an empty direction, and "READ" adds no
                // direction. A callType matching none of the constants sends the action with no
                // type extra.
                Intent intent;
                if (TextUtils.equals(activity.callType, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_PROGRESS)) {
                    intent = new Intent(WowUApplication.ACTION_VIEW_REFRESH);
                    intent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.REFRESH_TYPE_PROGRESS);
                } else {
                    intent = new Intent(WowUApplication.ACTION_VIEW_REFRESH);

                    if (TextUtils.equals(activity.callType, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_LIKE)) {
                        intent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.REFRESH_TYPE_DATING);
                        intent.putExtra("userSeq", activity.userSeq);

                        if (!TextUtils.equals(element.getDateStatus(), "READ")) {
                            String action = "";
                            if (TextUtils.equals(element.getDateStatus(), "WOWU") || TextUtils.equals(element.getDateStatus(), "ITSU")) {
                                action = "Right";
                            } else if (TextUtils.equals(element.getDateStatus(), "DISLIKE")) {
                                action = "Left";
                            }
                            intent.putExtra("direction", action);
                        }

                    } else if (TextUtils.equals(activity.callType, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_TODAY)) {
                        intent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.REFRESH_TYPE_LIST_RECOMMEND_TODAY);

                    } else if (TextUtils.equals(activity.callType, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_PAST)) {
                        intent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.REFRESH_TYPE_LIST_RECOMMEND_PAST);

                    } else if (TextUtils.equals(activity.callType, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_RECEIVE_GOOD)) {
                        intent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.REFRESH_TYPE_FAVORITE);
                    }
                }
                activity.sendBroadcast(intent);

                // A missing remainPoint header is sent as "0"; userGrade is passed on as read and
                // may be null.
                Headers headers = response.headers();
                if (headers != null) {
                    String remainPoint = headers.get("remainPoint");
                    if (TextUtils.isEmpty(remainPoint)) {
                        remainPoint = "0";
                    }
                    String userGrade = headers.get("userGrade");
                    activity.sendUserGradeBroadcast(remainPoint, userGrade);
                }

                // Only a "READ" update keeps the detail screen open; every other successful action
                // closes it.
                if (!TextUtils.equals(element.getDateStatus(), "READ"))
                    activity.finish();

            } else if (ret.status == ServerApiConst.RESULT_POINT_FAIL_710) {
                if (TextUtils.equals(element.getDateStatus(), "ITSU") || TextUtils.equals(element.getDateStatus(), "WOWU")) {
                    activity.mWowButton.setEnabled(true);

                } else if (TextUtils.equals(element.getDateStatus(), "ITEM")) {
                    activity.mFlowerButton.setEnabled(true);

                    if (!TextUtils.equals(activity.userProfile.body.sendWowYn, "Y")) {
                        activity.mWowButton.setEnabled(true);
                    }
                }

                // After restoring the button, a point shortage sends the user to the store.
                Intent intent = new Intent(activity, StoreActivity.class);
                activity.startActivity(intent);

            } else if (ret.status == ServerApiConst.RESULT_MATCH_UPDATE_852) {
                if (TextUtils.equals(element.getDateStatus(), "ITSU") || TextUtils.equals(element.getDateStatus(), "WOWU")) {
                    activity.mWowButton.setEnabled(true);

                } else if (TextUtils.equals(element.getDateStatus(), "ITEM")) {
                    activity.mFlowerButton.setEnabled(true);

                    if (!TextUtils.equals(activity.userProfile.body.sendWowYn, "Y")) {
                        activity.mWowButton.setEnabled(true);
                    }
                }

                // Status 852 restores the button, then re-requests this member's profile with -1
                // as the second argument.
                activity.requestUserProfile(activity.userSeq, -1);

            } else if (ret.status == ServerApiConst.RESULT_AUTH_FAIL) {
                // No button is re-enabled and the progress dialog is not dismissed in this branch.
                activity.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP,
                        activity.getString(R.string.alarm), activity.getString(R.string.login_noti), "", "",
                        activity.getString(R.string.ok), "");

            } else {
                if (TextUtils.equals(element.getDateStatus(), "ITSU") || TextUtils.equals(element.getDateStatus(), "WOWU")) {
                    activity.mWowButton.setEnabled(true);

                } else if (TextUtils.equals(element.getDateStatus(), "ITEM")) {
                    activity.mFlowerButton.setEnabled(true);

                    if (!TextUtils.equals(activity.userProfile.body.sendWowYn, "Y")) {
                        activity.mWowButton.setEnabled(true);
                    }
                }

                // Any other status restores the button, dismisses the dialog and toasts the
                // server's message.
                ProgressDialogUtility.dismissProgressDialog();
                Utility.showToast(activity, ret.message, Toast.LENGTH_SHORT);
            }

        } else {
            // A 2xx response with no body is handled like a failure: the button is restored and
            // the dialog dismissed.
            if (TextUtils.equals(element.getDateStatus(), "ITSU") || TextUtils.equals(element.getDateStatus(), "WOWU")) {
                activity.mWowButton.setEnabled(true);

            } else if (TextUtils.equals(element.getDateStatus(), "ITEM")) {
                activity.mFlowerButton.setEnabled(true);

                if (!TextUtils.equals(activity.userProfile.body.sendWowYn, "Y")) {
                    activity.mWowButton.setEnabled(true);
                }
            }

            ProgressDialogUtility.dismissProgressDialog();
        }
    }
}
