/*
 * On each FCM token refresh, reads the current token, logs it and sends it to the server's push-id
 * API. The reply is handled by PushIdCallback.
 */
package com.landetro.wowu.fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.element.PushIdElement;
import com.landetro.wowu.util.DebugMsg;

/**
 * 푸쉬 아이디를 받아오는 클래스
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String LOG_TAG = "push_log";
    private void sendPushId(final String pushId) {

        PushIdElement element = new PushIdElement(pushId);
        // The request is asynchronous. The outcome arrives in PushIdCallback, not here.
        RequestServerApi.getInstance().requestPushId(ServerApiConst.API_INTRO_PUSHID, element, new PushIdCallback(this));
    }

    private void handleToken(final String token) {
        DebugMsg.d("FCM_Token", token);
        sendPushId(token);
    }

    @Override
    public void onTokenRefresh() {
        String mToken = FirebaseInstanceId.getInstance().getToken();
        DebugMsg.d(LOG_TAG, "Refreshed token: " + mToken);

        handleToken(mToken);
    }
}
