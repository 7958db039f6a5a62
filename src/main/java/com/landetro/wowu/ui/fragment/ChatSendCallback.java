/*
 * Handles the server's reply to a chat send request for the chat fragment. On success it stores
 * the room id the server assigns for a new room, sets the fragment's send and fetch flags and
 * reloads the chat detail. On code 812 it hides the input bar and appends a local leave notice to
 * the message list. On any other code it shows the server's message. Both breakNormal and
 * onFailure clear mSendMessageStatus.
 */
package com.landetro.wowu.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.ChatSendData;
import com.landetro.wowu.network.element.ChatDetailElement;
import com.landetro.wowu.ui.activity.ChatActivity;
import com.landetro.wowu.ui.chat.RemoteMessageWorker;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ChatSendCallback implements Callback<ChatSendData> {
    private final ChatFragment chatFragment;
    /**
     * Optional message index as a decimal string; it is copied into the reload request only when
     * non-empty.
     */
    private final String index;

    ChatSendCallback(ChatFragment chatFragment, String index) {
        this.chatFragment = chatFragment;
        this.index = index;
    }

    @Override
    public void onResponse(Call<ChatSendData> call, Response<ChatSendData> response) {
        DebugMsg.d("aram", "requestChatSend() onResponse");
        ChatDetailElement element;
        RemoteMessageWorker rmWorker;
        // Nothing runs unless the HTTP call succeeded and the fragment is still attached, since
        // every branch reads resources, the activity or views.
        if (response != null && response.isSuccessful() && chatFragment.isAdded()) {
            ChatSendData responseData = response.body();
            if (responseData != null) {
                switch (responseData.status) {
                    case ServerApiConst.RESULT_AUTH_FAIL:
                        chatFragment.showDefaultPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, chatFragment.getString(R.string.alarm), chatFragment.getString(R.string.login_noti), "", "", chatFragment.getString(R.string.ok));
                        break;
                    case ServerApiConst.RESULT_SUCCESS:
                        // Hides the info layout and clears the input hint on the first successful
                        // send; later sends find it already GONE and skip this step.
                        if (chatFragment.infoLayout.getVisibility() == View.VISIBLE) {
                            chatFragment.infoLayout.setVisibility(View.GONE);
                            chatFragment.messageInput.setHint("");
                        }

                        // The room id is empty only for a room that has no id yet; the server's
                        // numeric id is then stored as a string in both the entry and the hosting
                        // activity.
                        if (TextUtils.isEmpty(chatFragment.chatRoomEntry.getValue("roomId"))) {
                            chatFragment.chatRoomEntry.setValue("roomId", String.valueOf(responseData.body.roomId));
                            ((ChatActivity) chatFragment.getActivity()).setRoomId(String.valueOf(responseData.body.roomId));
                        }

                        // Success leaves both flags true; only the non-success branches reset
                        // mSendMessageStatus.
                        chatFragment.mSendMessageStatus = true;
                        chatFragment.mGetChatStatus = true;

                        element = new ChatDetailElement();
                        // parseInt needs a decimal room id, which holds after the store above:
                        // roomId 57 is saved as "57" and parsed back to 57.
                        element.setRoomId(Integer.parseInt(chatFragment.chatRoomEntry.getValue("roomId")));
                        if (!TextUtils.isEmpty(index)) {
                            element.setIndex(Integer.parseInt(index));
                        }
                        chatFragment.loadChatDetail(element, true, true);
                        break;
                    case ServerApiConst.RESULT_CHAT_OUT_812:
                        // Code 812 means the chat partner has left: the input bar is hidden, and a
                        // leave notice built from the nickname and room id is saved under the room
                        // id and then added to the adapter.
                        chatFragment.bottomLayout.setVisibility(View.GONE);

                        rmWorker = new RemoteMessageWorker();
                        rmWorker.saveMessageData(rmWorker.buildSendMessage("", "", chatFragment.chatRoomEntry.getValue("nickname"), chatFragment.chatRoomEntry.getValue("roomId"), WowUApplication.PUSH_CODE_CHATTING, ChatActivity.CHATTING_MESSAGE_USER_OUT), chatFragment.chatRoomEntry.getValue("roomId"));
                        rmWorker.addChatMessage(chatFragment.chatRoomEntry.getValue("roomId"), chatFragment.messageAdapter);

                        chatFragment.hideKeyboard(chatFragment.getActivity());
                        // The stack order is set before the insert is announced at the last index,
                        // and the list then scrolls there; with 10 items that is position 9.
                        chatFragment.updateStackFromEnd();
                        chatFragment.messageAdapter.notifyItemInserted(chatFragment.messageAdapter.getItemCount() - 1);
                        chatFragment.recyclerView.scrollToPosition(chatFragment.messageAdapter.getItemCount() - 1);

                        breakNormal();
                        break;
                    default:
                        Utility.showToast(chatFragment.getContext(), responseData.message, Toast.LENGTH_SHORT);
                        breakNormal();
                        break;
                }
            } else {
                breakNormal();
            }
        }
    }

    @Override
    public void onFailure(Call<ChatSendData> call, Throwable t) {
        DebugMsg.d("aram", "requestChatSend() fail");
        if (chatFragment.mSendMessageStatus)
            chatFragment.mSendMessageStatus = false;
    }

    /**
     * Same reset as onFailure, shared by the 812, unknown-code and empty-body outcomes.
     */
    private void breakNormal() {
        if (chatFragment.mSendMessageStatus)
            chatFragment.mSendMessageStatus = false;
    }
}
