/*
 * Routes app-wide broadcasts to RecommendFragment, but only while it is added. Point updates
 * refresh the title clover. View-refresh requests reload the like list and the today, past or full
 * recommendation lists. Push messages trigger reloads for bonus, recommendation-refresh or
 * like-type codes. A dating refresh reloads nothing and only stores the user sequence and swipe
 * direction in pendingSwipeUserSeq and pendingSwipeDirection. A premium refresh calls
 * loadRecommendMore with "20".
 */
package com.landetro.wowu.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.landetro.wowu.WowUApplication;

class RecommendReceiver extends BroadcastReceiver {
    private final RecommendFragment fragment;

    RecommendReceiver(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is compared with equals on this value, so each intent delivered here must
        // carry an action.
        String intentAction = intent.getAction();
        // Broadcasts arriving while the fragment is detached are dropped, not queued.
        if (fragment.isAdded()) {
            if (intentAction.equals(WowUApplication.ACTION_UPDATE)) {
                String type = intent.getStringExtra("type");
                if (TextUtils.equals(type, WowUApplication.UPDATE_TYPE_POINT)) {
                    String count = intent.getStringExtra("value");
                    String grade = intent.getStringExtra("userGrade");
                    fragment.setTitleClover(count, grade);
                }
            } else if (intentAction.equals(WowUApplication.ACTION_VIEW_REFRESH)) {
                String refreshType = intent.getStringExtra("type");
                if (TextUtils.equals(refreshType, WowUApplication.REFRESH_TYPE_LIST_ALL)) {
                    fragment.loadLikeList();
                    // LIST_ALL reloads both the like list and all recommendations, passing true;
                    // the today and past refreshes pass false.
                    fragment.loadRecommendToday(fragment.REQUEST_TYPE_ALL, true);
                } else if (TextUtils.equals(refreshType, WowUApplication.REFRESH_TYPE_LIST_RECOMMEND_TODAY)) {
                    fragment.loadRecommendToday(fragment.REQUEST_TYPE_TODAY, false);
                } else if (TextUtils.equals(refreshType, WowUApplication.REFRESH_TYPE_LIST_RECOMMEND_PAST)) {
                    fragment.loadRecommendToday(fragment.REQUEST_TYPE_PAST, false);
                }

                // A separate if chain after the list refreshes; a refresh type that matches none
                // of the cases does nothing.
                if (TextUtils.equals(refreshType, WowUApplication.REFRESH_TYPE_DATING)) {
                    // Stores -1 when the userSeq extra is absent.
                    fragment.pendingSwipeUserSeq = intent.getIntExtra("userSeq", -1);
                    fragment.pendingSwipeDirection = intent.getStringExtra("direction");
                } else if (TextUtils.equals(refreshType, WowUApplication.REFRESH_TYPE_PREMIUM)) {
                    fragment.loadRecommendMore("20");
                }
            } else if (intentAction.equals(WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE)) {
                String type = intent.getStringExtra("type");
                // All four bonus codes lead to the same today reload.
                if (TextUtils.equals(type, WowUApplication.PUSH_CODE_BONUS_1)
                        || TextUtils.equals(type, WowUApplication.PUSH_CODE_BONUS_2)
                        || TextUtils.equals(type, WowUApplication.PUSH_CODE_BONUS_3)
                        || TextUtils.equals(type, WowUApplication.PUSH_CODE_BONUS_4)) {
                    fragment.loadRecommendToday(fragment.REQUEST_TYPE_TODAY, true);
                } else if (TextUtils.equals(type, WowUApplication.PUSH_CODE_RECOMMEND_REFRESH)) {
                    fragment.loadRecommendToday(fragment.REQUEST_TYPE_ALL, true);
                } else if(TextUtils.equals(type, WowUApplication.PUSH_CODE_FLOWER_SEND)
                        || TextUtils.equals(type, WowUApplication.PUSH_CODE_ITSU_SEND)
                        || TextUtils.equals(type, WowUApplication.PUSH_CODE_WOW_SEND)) {
                    // Flower, itsu and wow sends reload only the like list.
                    fragment.loadLikeList();
                }
            }
        }
    }
}
