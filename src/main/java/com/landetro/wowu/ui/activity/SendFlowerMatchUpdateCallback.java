/*
 * Handles the server reply to a match update sent from SendFlowerMessageActivity. On success it
 * broadcasts the point balance and grade taken from the response headers. For the select type it
 * may then open the match screen, sends two view refreshes and finishes; other types play the
 * stamp animation instead. Status 710 opens the store, and an auth failure shows the login popup.
 */
package com.landetro.wowu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.MatchUpdateData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

    class SendFlowerMatchUpdateCallback implements Callback<MatchUpdateData> {
        final SendFlowerMessageActivity sendFlowerActivity;

        SendFlowerMatchUpdateCallback(SendFlowerMessageActivity sendFlowerActivity) {
            this.sendFlowerActivity = sendFlowerActivity;
        }

        /**
         * A failed call is only logged, and the activity stays open.
         */
        public void onFailure(Call<MatchUpdateData> call, Throwable t) {
            DebugMsg.d("aram", "requestMatchUpdate fail");
        }

        public void onResponse(Call<MatchUpdateData> call, Response<MatchUpdateData> response) {
            DebugMsg.d("aram", "requestMatchUpdate onResponse");
            // A non-2xx reply or an empty body falls through with no action.
            if (response != null && response.isSuccessful()) {
                Headers headers;
                String remainPoint;
                String userGrade;
                MatchUpdateData data = response.body();
                Intent intent;

                if (null != data) {
                    switch (data.status) {
                        case ServerApiConst.RESULT_SUCCESS:
                            headers = response.headers();
                            if (headers != null) {
                                remainPoint = headers.get("remainPoint");

                                // A missing or empty remainPoint header is sent as "0"; userGrade
                                // is passed on as it is and may be null when absent.
                                if (TextUtils.isEmpty(remainPoint)) {
                                    remainPoint = "0";
                                }

                                userGrade = headers.get("userGrade");

                                this.sendFlowerActivity.sendPointUpdateBroadcast(remainPoint, userGrade);
                            }
                            // The select type closes at once; any other type closes only after the
                            // stamp animation ends.
                            if (TextUtils.equals(this.sendFlowerActivity.type, SendFlowerMessageActivity.TYPE_SELECT)) {
                                // Reads data.body directly, so a success reply must include it. A
                                // matchedYn of "Y" opens the match screen with the other user's
                                // details and the new room id.
                                if (TextUtils.equals(data.body.matchedYn, "Y")) {
                                    intent = new Intent(this.sendFlowerActivity, MatchActivity.class);
                                    intent.putExtra("userSeq", this.sendFlowerActivity.userSeq);
                                    intent.putExtra("nickname", this.sendFlowerActivity.otherNickname);
                                    intent.putExtra("photoUrl", this.sendFlowerActivity.photoUrl);
                                    intent.putExtra("roomId", data.body.chatRoomId);
                                    this.sendFlowerActivity.startActivity(intent);
                                }
                                // Sends one broadcast per refresh type, progress first and then
                                // dating, each naming its type in ACTION_TYPE.
                                Intent refresh_intent = new Intent(WowUApplication.ACTION_VIEW_REFRESH);
                                refresh_intent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.REFRESH_TYPE_PROGRESS);
                                this.sendFlowerActivity.sendBroadcast(refresh_intent);
                                // A new Intent is built for the second broadcast instead of
                                // changing the one already sent.
                                refresh_intent = new Intent(WowUApplication.ACTION_VIEW_REFRESH);
                                refresh_intent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.REFRESH_TYPE_DATING);
                                this.sendFlowerActivity.sendBroadcast(refresh_intent);

                                // When the match screen is started, it is launched before this
                                // activity closes with RESULT_OK and no result data.
                                this.sendFlowerActivity.setResult(Activity.RESULT_OK);
                                this.sendFlowerActivity.finish();
                            } else {
                                this.sendFlowerActivity.playStampAnimation();
                            }
                            break;
                        case ServerApiConst.RESULT_POINT_FAIL_710:
                            // Status 710 opens the store and leaves this activity open.
                            intent = new Intent(this.sendFlowerActivity, StoreActivity.class);
                            this.sendFlowerActivity.startActivity(intent);
                            break;
                        // An auth failure shows the login popup; any status not handled here has
                        // no effect.
                        case ServerApiConst.RESULT_AUTH_FAIL:
                            this.sendFlowerActivity.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, this.sendFlowerActivity.getString(R.string.alarm), this.sendFlowerActivity.getString(R.string.login_noti), "", "",
                                    this.sendFlowerActivity.getString(R.string.ok));
                            break;
                    }
                }
            }
        }
    }
