/*
 * Lets StoreActivity react to the refresh broadcast. When the type extra is "premium", it writes
 * "20" into the cached product list's userGrade, disables the three premium option layouts and
 * shows the premium member layout.
 */
package com.landetro.wowu.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class PremiumGradeReceiver extends BroadcastReceiver {
    final StoreActivity activity;

    PremiumGradeReceiver(StoreActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
        if (intent.getAction().equals("com.landetro.wowu.ACTION_VIEW_REFRESH")) {
            String type = intent.getStringExtra("type");
            if (TextUtils.equals(type, "premium")) {
                // The product list may not be loaded yet; the views are updated either way.
                if (null != activity.productListResponse) {
                    activity.productListResponse.userGrade = "20";
                }
                activity.mPremiumLayout_1.setEnabled(false);
                activity.mPremiumLayout_2.setEnabled(false);
                activity.mPremiumLayout_3.setEnabled(false);
                activity.mPremiumMemberLayout.setVisibility(View.VISIBLE);
            }
        }
    }

}
