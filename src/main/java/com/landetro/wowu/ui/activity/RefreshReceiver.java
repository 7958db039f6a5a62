package com.landetro.wowu.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.landetro.wowu.WowUApplication;

/**
 * On a premium refresh broadcast the member is premium now, so the premium info screen closes.
 */
class RefreshReceiver extends BroadcastReceiver {
    final PremiumInfoActivity activity;

    RefreshReceiver(PremiumInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), WowUApplication.ACTION_VIEW_REFRESH)
                && TextUtils.equals(intent.getStringExtra("type"), "premium")) {
            activity.finish();
        }
    }
}
