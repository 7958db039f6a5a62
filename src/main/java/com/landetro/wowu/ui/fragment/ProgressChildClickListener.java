/*
 * Handles taps on child rows of ProgressFragment's expandable list by opening ChatActivity with a
 * ChatListParcelable. The group code from the adapter decides which list childPosition indexes:
 * chatRoomList for the chat group or newMatchedList for the new-matched group. A chat room whose
 * status is ROOM_STATUS_NOTI gets only its room id. Other chat rooms and new matches also carry
 * the partner's user sequence, nickname and photo URL.
 */
package com.landetro.wowu.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.landetro.wowu.ui.activity.ChatActivity;
import com.landetro.wowu.ui.chat.ChatListParcelable;

class ProgressChildClickListener implements ExpandableListView.OnChildClickListener {
    final ProgressFragment progressFragment;

    ProgressChildClickListener(ProgressFragment progressFragment) {
        this.progressFragment = progressFragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        String groupCode = progressFragment.adapter.getGroup(groupPosition);
        // The notice-status test comes first, so notice rooms never reach the general chat branch
        // below.
        if (TextUtils.equals(groupCode, ProgressFragment.TYPE_CHAT) && TextUtils.equals(progressFragment.chatRoomList.get(childPosition).roomStatus, ProgressFragment.ROOM_STATUS_NOTI)) {
            Intent intent = new Intent(progressFragment.getActivity(), ChatActivity.class);
            // Only the room id is filled; user sequence, nickname and photo are passed as empty
            // strings.
            ChatListParcelable chatParcelable = new ChatListParcelable(String.valueOf(progressFragment.chatRoomList.get(childPosition).roomId), "", "", "");
            intent.putExtra(ChatActivity.INTENT_PARCELABLE_OBJECT, chatParcelable);
            progressFragment.startActivity(intent);
        } else if (TextUtils.equals(groupCode, ProgressFragment.TYPE_CHAT)) {
            Intent intent;
            ChatListParcelable chatParcelable;
            intent = new Intent(progressFragment.getActivity(), ChatActivity.class);
            chatParcelable = new ChatListParcelable(String.valueOf(progressFragment.chatRoomList.get(childPosition).roomId),
                            String.valueOf(progressFragment.chatRoomList.get(childPosition).userSeq),
                            progressFragment.chatRoomList.get(childPosition).nickname,
                            progressFragment.chatRoomList.get(childPosition).photoUrl);

            intent.putExtra(ChatActivity.INTENT_PARCELABLE_OBJECT, chatParcelable);
            progressFragment.startActivity(intent);
        } else if (TextUtils.equals(groupCode, ProgressFragment.TYPE_NEW_MATCHED)) {
            Intent intent = new Intent(progressFragment.getContext(), ChatActivity.class);
            ChatListParcelable chatParcelable = new ChatListParcelable(String.valueOf(progressFragment.newMatchedList.get(childPosition).roomId),
                    String.valueOf(progressFragment.newMatchedList.get(childPosition).userSeq),
                    progressFragment.newMatchedList.get(childPosition).nickname,
                    progressFragment.newMatchedList.get(childPosition).photoUrl);

            intent.putExtra(ChatActivity.INTENT_PARCELABLE_OBJECT, chatParcelable);
            progressFragment.startActivity(intent);
        }
        // Returning false reports the click as not consumed, so the list's default child-click
        // handling still runs.
        return false;
    }
}
