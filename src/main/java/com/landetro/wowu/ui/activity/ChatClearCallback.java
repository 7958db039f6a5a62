/*
 * Handles the server's reply to a chat-clear request from ChatActivity. A success status calls
 * setNotiClear on the fragment in the fragment container, an auth failure shows the login popup,
 * and any other status toasts the server's message. Every exit path, including network failure and
 * empty or unsuccessful responses, dismisses the shared progress dialog, so a caller that shows it
 * before sending the request gets it closed in every outcome.
 */
package com.landetro.wowu.ui.activity;

import android.support.v4.app.Fragment;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.fragment.NotiFragment;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ChatClearCallback implements Callback<BaseData> {

    final ChatActivity activity;

    ChatClearCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<BaseData> call, Throwable t) {
        DebugMsg.d("aram", "requestChatClear() fail");

        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<BaseData> call, Response<BaseData> response) {
        DebugMsg.d("aram", "requestChatClear() onResponse");

        // A null or non-2xx response stops here with no toast, but the dialog must still be
        // dismissed or it would stay on screen.
        if (response == null || !response.isSuccessful()) {
            ProgressDialogUtility.dismissProgressDialog();
            return;
        }

        BaseData data = response.body();

        if (data == null) {
            ProgressDialogUtility.dismissProgressDialog();
            return;
        }

        int statusCode = data.status;

        if (statusCode == ServerApiConst.RESULT_SUCCESS) {
            // The container may hold another fragment by the time the reply arrives; the
            // instanceof check then skips the update, and the dialog is still dismissed below.
            Fragment frag = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

            if (frag instanceof NotiFragment) {
                ((NotiFragment)frag).setNotiClear();

            }

        } else if (statusCode == ServerApiConst.RESULT_AUTH_FAIL) {
            activity.showDefaultPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, activity.getString(R.string.alarm), activity.getString(R.string.login_noti), "", "", activity.getString(R.string.ok));

        } else {
            Utility.showToast(activity, data.message, 0);

        }

        // Reached after each of the three status branches, so the dialog closes whichever branch
        // ran.
        ProgressDialogUtility.dismissProgressDialog();
    }

}
