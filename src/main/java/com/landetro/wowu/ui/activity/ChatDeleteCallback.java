/*
 * Handles the server reply to a chat-room delete request made from ChatActivity. On success it
 * removes the room's local messages and scroll record, sets the chat fragment's status to 2 and
 * closes the activity. An auth failure shows the login popup, and any other status shows the
 * server message as a toast. A network failure is only logged, and an unsuccessful reply or an
 * empty body is ignored.
 */
package com.landetro.wowu.ui.activity;

import android.widget.Toast;

import com.landetro.wowu.R;
import com.landetro.wowu.database.RequestTypeDb;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.network.element.ChatDeleteElement;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.fragment.ChatFragment;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

    class ChatDeleteCallback implements Callback<BaseData> {
        final ChatActivity chatActivity;
        final ChatDeleteElement deleteElement;

        ChatDeleteCallback(ChatActivity chatActivity, ChatDeleteElement deleteElement) {
            this.chatActivity = chatActivity;
            this.deleteElement = deleteElement;
        }

        /**
         * The activity stays open and its local data is kept.
         */
        public void onFailure(Call<BaseData> call, Throwable t) {
            DebugMsg.d("aram", "requestChatDelete() fail");
        }

        @Override
        public void onResponse(Call<BaseData> call, Response<BaseData> response) {
            DebugMsg.d("aram", "requestChatDelete() onResponse");
            // Nothing happens for a non-2xx HTTP reply or an empty body.
            if (response != null && response.isSuccessful()) {
                BaseData data = response.body();
                if (null != data) {
                    switch (data.status) {
                        case ServerApiConst.RESULT_SUCCESS:
                            // The room id comes from the request element, not from the reply, so
                            // the removed data belongs to the room that was asked for.
                            int roomId = this.deleteElement.getRoomId();

                            // Local messages are removed first, then the scroll record for the
                            // same room; both calls take the id as a string.
                            this.chatActivity.deleteLocalChatData(String.valueOf(roomId));
                            this.chatActivity.databaseManager.requestDataBase(RequestTypeDb.deleteChatScroll, String.valueOf(roomId));

                            ChatFragment chatFragment = this.chatActivity.chatFragment;
                            chatFragment.setChatStatus(2);
                            this.chatActivity.finish();
                            break;
                        case ServerApiConst.RESULT_AUTH_FAIL:
                            this.chatActivity.showDefaultPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, this.chatActivity.getString(R.string.alarm), this.chatActivity.getString(R.string.login_noti), "", "",
                                    this.chatActivity.getString(R.string.ok));
                            break;
                        default:
                            Utility.showToast(this.chatActivity, data.message, Toast.LENGTH_SHORT);
                            break;
                    }
                }
            }
        }
    }
