/*
 * Retrofit callback for the chat detail request made by NotiFragment. A successful response with a
 * non-empty chat list replaces the adapter's data, refreshes the list and scrolls the messages to
 * the end. An authentication failure opens the login popup, and any other status shows the
 * server's message as a toast. Network failures are only logged.
 */
package com.landetro.wowu.ui.fragment;

import android.widget.Toast;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.ChatDetailData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ChatDetailCallback implements Callback<ChatDetailData> {

    final NotiFragment notiFragment;

    ChatDetailCallback(NotiFragment notiFragment) {
        this.notiFragment = notiFragment;
    }

    @Override
    public void onFailure(Call<ChatDetailData> call, Throwable t) {
         DebugMsg.d("aram", "requestChatDetail() fail");
    }

    @Override
    public void onResponse(Call<ChatDetailData> call, Response<ChatDetailData> response) {
         DebugMsg.d("aram", "requestChatDetail() onResponse");
        // Responses that arrive after the fragment is detached are ignored, because getString and
        // the adapter need an attached fragment.
        if (response != null && response.isSuccessful() && notiFragment.isAdded()) {
            ChatDetailData data = response.body();
            if (data != null) {
                switch (data.status) {
                    case ServerApiConst.RESULT_SUCCESS:
                        // An empty or missing chat list leaves the adapter's current data
                        // untouched rather than clearing it.
                        if (data.body.chatList != null && !data.body.chatList.isEmpty()) {
                            if (data.body.chatList.size() > 0) {
                                notiFragment.adapter.setDataSet(data.body.chatList);
                                notiFragment.adapter.notifyDataSetChanged();
                                // This runs after notifyDataSetChanged, so the list already holds
                                // the new rows when it is positioned at the last message.
                                notiFragment.stackMessagesFromEnd();
                            }
                        }

                        break;

                    case ServerApiConst.RESULT_AUTH_FAIL:
                        notiFragment.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP,
                                notiFragment.getString(R.string.alarm),
                                notiFragment.getString(R.string.login_noti),
                                "",
                                "",
                                notiFragment.getString(R.string.ok));
                        break;

                    default:
                        // Any status other than success or auth failure shows the server-supplied
                        // message text as a short toast.
                        Utility.showToast(notiFragment.getContext(), data.message, Toast.LENGTH_SHORT);
                        break;
                }
            }
        }
    }
}
