/*
 * Sends a typed chat message when the keyboard's send action fires, and shows it at once as a
 * temporary row at the end of the list. The listener works directly on the owning ChatFragment's
 * fields: the input box, the adapter, the send flag mSendMessageStatus and the layout manager. A
 * send goes out only when the text is non-empty, the adapter's last message id is not "temp" and
 * the flag is clear. The flag is then set, and this class never clears it.
 */
package com.landetro.wowu.ui.fragment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.landetro.wowu.network.element.ChatSendElement;
import com.landetro.wowu.ui.activity.ChatActivity;

class ChatEditorActionListener implements TextView.OnEditorActionListener {
    final ChatFragment fragment;

    ChatEditorActionListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Stays false for other actions and for empty text, which lets the editor apply its
        // default handling. Non-empty text reports the action handled even when the send is
        // skipped.
        boolean handled = false;
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEND:
                String message = fragment.messageInput.getText().toString();
                if (message != null && message.length() > 0) {
                    if (!TextUtils.equals(fragment.messageAdapter.getLastMessageId(), "temp")) {
                        if (!fragment.mSendMessageStatus) {
                            ChatSendElement element = new ChatSendElement();
                            String roomId = fragment.chatRoomEntry.getValue("roomId");
                            if (!TextUtils.isEmpty(roomId)) {
                                // An empty roomId leaves the element's room id unset. userSeq
                                // below has no such check, so a null or non-numeric value makes
                                // parseInt throw NumberFormatException.
                                element.setRoomId(Integer.parseInt(roomId));
                            }
                            element.setUserSeq(Integer.parseInt(fragment.chatRoomEntry.getValue("userSeq")));
                            element.setMessage(message);
                            element.setMessageType(ChatFragment.MESSAGE_TYPE_TEXT);
                            // The last message id is read before the temporary row below is
                            // appended, so the call gets the id that was last before this message.
                            fragment.sendChatMessage(element, fragment.messageAdapter.getLastMessageId());
                            fragment.mSendMessageStatus = true;
                            fragment.messageInput.setText(null);
                            fragment.messageAdapter.addTempUploadMessage(ChatActivity.CHATTING_MESSAGE_USER_TEXT, 0, message);
                            fragment.updateStackFromEnd();
                            // The temporary row was appended, so it sits at index count minus one;
                            // it is announced and scrolled into view.
                            fragment.messageAdapter.notifyItemInserted(fragment.messageAdapter.getItemCount() - 1);
                            fragment.layoutManager.scrollToPosition(fragment.messageAdapter.getItemCount() - 1);
                        }
                    }
                    handled = true;
                }
                break;
            default:
                break;
        }

        return handled;
    }
}
