/*
 * Handles the chat screen's popup menu. The leave item opens a confirmation popup, the report item
 * opens ReportActivity with the other user's details from chatEntry, and the clear item wipes the
 * chat through clearChat.
 */
package com.landetro.wowu.ui.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.landetro.wowu.R;

    class ChatMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
        final ChatActivity chatActivity;

        ChatMenuItemClickListener(ChatActivity chatActivity) {
            this.chatActivity = chatActivity;
        }

        public boolean onMenuItemClick(MenuItem item) {
            Intent intent;

            switch (item.getItemId()) {
                case R.id.chat_menu_out:
                    // Does not leave the room itself; it only shows a popup tagged delete_chat.
                    this.chatActivity.showDefaultPopup("delete_chat", this.chatActivity.getString(R.string.str_out), this.chatActivity.getString(R.string.str_chatting_out_contents), "", this.chatActivity.getString(R.string.cancel), this.chatActivity.getString(R.string.str_out));
                    break;
                case R.id.chat_menu_report:
                    intent = new Intent(this.chatActivity, ReportActivity.class);
                    // parseInt throws if the stored userSeq is not a whole number, so that value
                    // must be numeric.
                    intent.putExtra("contentId", Integer.parseInt(this.chatActivity.chatEntry.getValue("userSeq")));
                    intent.putExtra("nickname", this.chatActivity.chatEntry.getValue("nickname"));
                    intent.putExtra("thumbnailUrl", this.chatActivity.chatEntry.getValue("photoUrl"));
                    this.chatActivity.startActivity(intent);
                    break;
                case R.id.noti_menu_delete:
                    this.chatActivity.clearChat();
                    break;
            }


            // Returns false for every item, whether or not it was handled.
            return false;
        }
    }
