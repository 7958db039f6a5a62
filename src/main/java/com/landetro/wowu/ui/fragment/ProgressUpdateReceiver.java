/*
 * Broadcast receiver that keeps ProgressFragment current while it is attached. An update broadcast
 * of type point refreshes the title's point and grade. A match push reloads the new-matched list,
 * and a chatting push reloads both the new-matched and chat lists. A view-refresh broadcast
 * reloads the chat list, the match list or every list, depending on its type. All reloads go
 * through requestProgressList2 with a ProgressListElement naming the list type.
 */
package com.landetro.wowu.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.network.element.ProgressListElement;

class ProgressUpdateReceiver extends BroadcastReceiver {

    final ProgressFragment progressFragment;

    ProgressUpdateReceiver(ProgressFragment progressFragment) {
        this.progressFragment = progressFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Broadcasts received while the fragment is detached are ignored entirely, so no requests
        // start without an attached fragment.
        if (progressFragment.isAdded()) {
            if (action.equals(WowUApplication.ACTION_UPDATE)) {
                String receiverType = intent.getStringExtra("type");
                // Only the point update type is acted on; other update types are dropped.
                if (TextUtils.equals(receiverType, WowUApplication.UPDATE_TYPE_POINT)) {
                    String value = intent.getStringExtra("value");
                    String userGrade = intent.getStringExtra("userGrade");
                    progressFragment.setTitleClover(value, userGrade);
                }
            } else if (TextUtils.equals(action, WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE)) {
                String messageType = intent.getStringExtra("type");
                if (progressFragment.isAdded()) {
                    // A new match affects only the new-matched group, so only that list is
                    // reloaded.
                    if (TextUtils.equals(messageType, WowUApplication.PUSH_CODE_MATCH)) {
                        progressFragment.requestProgressList2(new ProgressListElement(ProgressFragment.TYPE_NEW_MATCHED));
                    } else if (TextUtils.equals(messageType, WowUApplication.PUSH_CODE_CHATTING)) {
                        // A chat message can change both groups, so two separate requests are
                        // sent, new-matched first and then chat.
                        progressFragment.requestProgressList2(new ProgressListElement(ProgressFragment.TYPE_NEW_MATCHED));
                        progressFragment.requestProgressList2(new ProgressListElement(ProgressFragment.TYPE_CHAT));
                    }
                }
            } else if (TextUtils.equals(action, WowUApplication.ACTION_VIEW_REFRESH)) {
                String matchType = intent.getStringExtra("type");
                // The refresh type selects the list: REFRESH_TYPE_CHAT reloads chats and
                // REFRESH_TYPE_MATCH reloads new matches. Unknown types do nothing.
                if (TextUtils.equals(matchType, WowUApplication.REFRESH_TYPE_CHAT)) {
                    progressFragment.requestProgressList2(new ProgressListElement(ProgressFragment.TYPE_CHAT));
                } else if (TextUtils.equals(matchType, WowUApplication.REFRESH_TYPE_MATCH)) {
                    progressFragment.requestProgressList2(new ProgressListElement(ProgressFragment.TYPE_NEW_MATCHED));
                } else if (TextUtils.equals(matchType, WowUApplication.REFRESH_TYPE_PROGRESS)) {
                    // TYPE_ALL reloads every group in one request instead of issuing one per
                    // group.
                    progressFragment.requestProgressList2(new ProgressListElement(ProgressFragment.TYPE_ALL));
                }
            }
        }
    }

}
