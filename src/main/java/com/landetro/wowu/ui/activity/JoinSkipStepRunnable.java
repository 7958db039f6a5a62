package com.landetro.wowu.ui.activity;

import android.text.TextUtils;

/**
 * Skips ahead in the join flow past steps that do not apply.
 */
class JoinSkipStepRunnable implements Runnable {
    final JoinActivity activity;

    JoinSkipStepRunnable(JoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int step = -1;

        // one step further when the third photo slot is already filled
        if (TextUtils.isEmpty(activity.photoPaths[2])) {
            // For example, step 5 goes to 7, or to 8 when photoPaths[2] is already set.
            step = activity.currentStep + 2;

        } else {
            step = activity.currentStep + 3;
        }

        activity.nextStep(step);
    }
}
