/*
 * Retrofit callback for a chat-detail request of a ChatFragment; it decides how returned messages
 * reach the message adapter. On success it applies the room's chat-permission and report flags to
 * the input and layout views. When sendRequested is set, it trims messages the adapter already
 * holds, hands the rest to RemoteMessageWorker with the room id, and reloads the adapter. An auth
 * failure shows the login popup, and other statuses show the server message as a toast.
 * Unsuccessful paths clear the fragment's mSendMessageStatus flag. Status replies that do not
 * return early finish with updateStackFromEnd.
 */
package com.landetro.wowu.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.ChatDetailData;
import com.landetro.wowu.network.element.ChatDetailElement;
import com.landetro.wowu.ui.activity.ChatActivity;
import com.landetro.wowu.ui.chat.RemoteMessageWorker;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ChatFragmentDetailCallback implements Callback<ChatDetailData> {
    final ChatFragment chatFragment;
    /**
     * Only when this is true are the returned messages merged into the adapter.
     */
    final boolean sendRequested;
    /**
     * Supplies the index that is compared with the adapter's last message id when trimming
     * messages the adapter already has.
     */
    final ChatDetailElement element;
    /**
     * Chooses between scrolling to the bottom and restoring the earlier scroll position once new
     * messages are loaded.
     */
    final boolean scrollToBottom;

    ChatFragmentDetailCallback(ChatFragment fragment, boolean sendRequested, ChatDetailElement chatDetailElement, boolean scrollToBottom) {
        this.chatFragment = fragment;
        this.sendRequested = sendRequested;
        this.element = chatDetailElement;
        this.scrollToBottom = scrollToBottom;
    }

    @Override
    public void onFailure(Call<ChatDetailData> call, Throwable t) {
        DebugMsg.d("aram", "requestChatDetail() fail");
        // mSendMessageStatus is cleared on network failure, as on every unsuccessful path in
        // onResponse.
        if (this.chatFragment.mSendMessageStatus) {
            this.chatFragment.mSendMessageStatus = false;
        }
    }

    @Override
    public void onResponse(Call<ChatDetailData> call, Response<ChatDetailData> response) {
        DebugMsg.d("aram", "requestChatDetail() onResponse");
        if (response != null && response.isSuccessful() && this.chatFragment.isAdded()) {
            ChatDetailData chatDetailData = response.body();
            if (chatDetailData != null) {
                int status = chatDetailData.status;
                if (status == ServerApiConst.RESULT_SUCCESS) {
                    ArrayList<ChatDetailData.ChatList> list = chatDetailData.body.chatList;
                    // An empty reply leaves the room's views alone. updateMatchInfo is called only
                    // when the adapter also holds no messages.
                    if (list == null || list.isEmpty()) {
                        if (this.chatFragment.messageAdapter.getMessageDataTotalCount() <= 0) {
                            this.chatFragment.updateMatchInfo();
                        }
                    } else {
                        // chatYn is stored on the fragment before the input is configured, because
                        // the input branch below reads mChatYn.
                        this.chatFragment.mChatYn = chatDetailData.body.chatYn;
                        this.chatFragment.messageAdapter.setChatYn(chatDetailData.body.chatYn);
                        this.chatFragment.messageAdapter.notifyDataSetChanged();
                        // A partner report hides the top interest info and shows the caution
                        // layout; this callback never switches them back.
                        if (TextUtils.equals(chatDetailData.body.partnerReportYn, "Y")) {
                            this.chatFragment.topInterestInfoLayout.setVisibility(View.GONE);
                            this.chatFragment.cautionLayout.setVisibility(View.VISIBLE);
                        }
                        ChatFragment chatFragment;
                        // "Y" makes the input editable and removes its click listener. Any other
                        // value makes the input unfocusable and sends taps to the fragment's own
                        // click handler. For a male user it also hides the keyboard and the image
                        // upload layout.
                        if (TextUtils.equals(this.chatFragment.mChatYn, "Y")) {
                            this.chatFragment.messageInput.setFocusable(true);
                            this.chatFragment.messageInput.setFocusableInTouchMode(true);
                            this.chatFragment.messageInput.setOnClickListener(null);
                        } else {
                            this.chatFragment.messageInput.setFocusable(false);
                            this.chatFragment.messageInput.setOnClickListener(this.chatFragment);
                            if (TextUtils.equals(this.chatFragment.mGender, WowUApplication.GENDER_MAN)) {
                                chatFragment = this.chatFragment;
                                chatFragment.hideKeyboard(chatFragment.getActivity());
                                this.chatFragment.imageUploadLayout.setVisibility(View.GONE);
                            }
                        }
                        // The info layout is hidden, and the input hint cleared, the first time a
                        // non-empty reply arrives while it is visible.
                        if (this.chatFragment.infoLayout.getVisibility() == View.VISIBLE) {
                            this.chatFragment.infoLayout.setVisibility(View.GONE);
                            this.chatFragment.messageInput.setHint("");
                        }
                        // When the adapter holds messages but has no last message id, the bottom
                        // layout is hidden and the view scrolls down. The return then skips the
                        // merge below and updateStackFromEnd.
                        if (this.chatFragment.messageAdapter.getMessageDataTotalCount() > 0 && TextUtils.isEmpty(this.chatFragment.messageAdapter.getLastMessageId())) {
                            this.chatFragment.bottomLayout.setVisibility(View.GONE);
                            this.chatFragment.scrollToBottom();
                            return;
                        }
                        if (this.sendRequested) {
                            if (this.chatFragment.mSendMessageStatus) {
                                this.chatFragment.mSendMessageStatus = false;
                                this.chatFragment.messageAdapter.delTempUploadMessage();
                            }
                            RemoteMessageWorker remoteMessageWorker = new RemoteMessageWorker();
                            if (chatDetailData.body.chatList.size() > 0) {
                                ArrayList<ChatDetailData.ChatList> chatList = chatDetailData.body.chatList;
                                if (this.chatFragment.messageAdapter.getItemCount() > 0) {
                                    // Trim example: the adapter's last id is 105 and the element
                                    // index is 103, so the two differ. If 105 is at chatList index
                                    // 2, indices 2, 1 and 0 are removed and only newer messages
                                    // remain. If 105 is absent, i becomes -1 and nothing is
                                    // removed. When the two ids are equal, only the single entry
                                    // with that id is dropped.
                                    int lastIndex = this.element.getIndex();
                                    // getLastMessageId must hold a numeric string here, since
                                    // Integer.parseInt throws otherwise.
                                    int lastMessageId = Integer.parseInt(this.chatFragment.messageAdapter.getLastMessageId());
                                    int i;
                                    if (lastIndex != lastMessageId) {
                                        i = 0;
                                        while (i < chatList.size()) {
                                            if (chatList.get(i).messageId == lastMessageId) {
                                                break;
                                            }
                                            i++;
                                        }
                                        if (i == chatList.size()) {
                                            i = -1;
                                        }
                                        if (i != -1) {
                                            while (i >= 0) {
                                                chatList.remove(i);
                                                i--;
                                            }
                                        }
                                    } else {
                                        i = 0;
                                        while (i < chatList.size()) {
                                            if (chatList.get(i).messageId == lastIndex) {
                                                chatList.remove(i);
                                                break;
                                            }
                                            i++;
                                        }
                                    }
                                }
                                // Nothing is converted or loaded when trimming left no messages.
                                if (chatList.size() > 0) {
                                    remoteMessageWorker.chageToSendbirdMessageFormat(chatList, this.chatFragment.chatRoomEntry.getValue("roomId"));
                                    // After conversion, the adapter reloads up to 20 messages for
                                    // the room and is notified of an insertion at its last
                                    // position.
                                    this.chatFragment.messageAdapter.load(this.chatFragment.chatRoomEntry.getValue("roomId"), 20);
                                    this.chatFragment.messageAdapter.notifyItemInserted(this.chatFragment.messageAdapter.getItemCount() - 1);
                                    if (this.scrollToBottom) {
                                        this.chatFragment.scrollToBottom();
                                    } else {
                                        this.chatFragment.restoreScrollPosition();
                                    }
                                }
                                // mGetChatStatus is cleared only on this send path with a
                                // non-empty reply.
                                this.chatFragment.mGetChatStatus = false;
                                // When the partner has left, the input area is hidden. A user-out
                                // chat message carrying the partner's nickname is then saved for
                                // the room and added to the adapter.
                                if (TextUtils.equals(chatDetailData.body.partnerUserStatus, ChatFragment.OTHER_USER_STATUS_OUT)) {
                                    this.chatFragment.bottomLayout.setVisibility(View.GONE);
                                    RemoteMessageWorker remoteMessageWorker2 = new RemoteMessageWorker();
                                    remoteMessageWorker2.saveMessageData(remoteMessageWorker2.buildSendMessage("", "", this.chatFragment.chatRoomEntry.getValue("nickname"), this.chatFragment.chatRoomEntry.getValue("roomId"), WowUApplication.PUSH_CODE_CHATTING, ChatActivity.CHATTING_MESSAGE_USER_OUT), this.chatFragment.chatRoomEntry.getValue("roomId"));
                                    remoteMessageWorker2.addChatMessage(this.chatFragment.chatRoomEntry.getValue("roomId"), this.chatFragment.messageAdapter);
                                }
                            }
                        }
                    }
                } else if (status == ServerApiConst.RESULT_AUTH_FAIL) {
                    if (this.chatFragment.mSendMessageStatus) {
                        this.chatFragment.mSendMessageStatus = false;
                    }
                    ChatFragment chatFragment2 = this.chatFragment;
                    chatFragment2.showDefaultPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, chatFragment2.getString(R.string.alarm), this.chatFragment.getString(R.string.login_noti), "", "", this.chatFragment.getString(R.string.ok));
                } else {
                    if (this.chatFragment.mSendMessageStatus) {
                        this.chatFragment.mSendMessageStatus = false;
                    }
                    // Shows the server's message with duration argument 0.
                    Utility.showToast(this.chatFragment.getContext(), chatDetailData.message, 0);
                }
                // Runs for the success path, the auth-failure path and the other-status path, but
                // not after the early return above.
                this.chatFragment.updateStackFromEnd();
                return;
            }
            // Reached for a successful HTTP reply whose body is null.
            if (this.chatFragment.mSendMessageStatus) {
                this.chatFragment.mSendMessageStatus = false;
            }
        } else if (this.chatFragment.mSendMessageStatus) {
            this.chatFragment.mSendMessageStatus = false;
        }
    }
}
