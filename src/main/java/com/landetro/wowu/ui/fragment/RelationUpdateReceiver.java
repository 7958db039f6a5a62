/*
 * Broadcast receiver that updates a RelationFragment from app broadcasts: a point update refreshes
 * the clover title with the sent value and user grade, and a relation-refresh push changes the
 * like button text and hides the time layout.
 */
package com.landetro.wowu.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;

class RelationUpdateReceiver extends BroadcastReceiver {
    final RelationFragment relationFragment;

    RelationUpdateReceiver(RelationFragment relationFragment) {
        this.relationFragment = relationFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Returns before any branch while the fragment is not attached, so its views are not
        // touched then.
        if (!relationFragment.isAdded()) return;
        if (action.equals(WowUApplication.ACTION_UPDATE)) {
            String type = intent.getStringExtra("type");
            // Update types other than the point type are ignored.
            if (TextUtils.equals(type, WowUApplication.UPDATE_TYPE_POINT)) {
                String value = intent.getStringExtra("value");
                String userGrade = intent.getStringExtra("userGrade");
                relationFragment.setTitleClover(value, userGrade);
            }
        } else if (action.equals(WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE)) {
            String pushType = intent.getStringExtra("type");
            // Push types other than the relation-refresh code are ignored.
            if (TextUtils.equals(pushType, WowUApplication.PUSH_CODE_REFRESH_RELATION)) {
                relationFragment.mMoveLikeButtonText.setText(R.string.relation_refresh);
                relationFragment.mTimeLayout.setVisibility(View.GONE);
            }
        }
    }
}
