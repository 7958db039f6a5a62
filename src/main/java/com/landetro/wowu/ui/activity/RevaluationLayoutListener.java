/*
 * One-shot layout listener that makes the main and sub photo layouts square. It sets each height
 * to the main layout's measured width, then loads the profile.
 */
package com.landetro.wowu.ui.activity;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class RevaluationLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RevaluationActivity revaluationActivity;

    RevaluationLayoutListener(RevaluationActivity activity) {
        this.revaluationActivity = activity;
    }

    public void onGlobalLayout() {
        // Removed first because setLayoutParams below triggers another layout pass; otherwise this
        // would run again and reload the profile repeatedly.
        this.revaluationActivity.mMainPhotoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Width is only known once layout has run. For example, a main layout 1080 pixels wide
        // gets a height of 1080, and the sub layout gets the same 1080.
        int h = this.revaluationActivity.mMainPhotoLayout.getWidth();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.revaluationActivity.mMainPhotoLayout.getLayoutParams();
        layoutParams.height = h;
        this.revaluationActivity.mMainPhotoLayout.setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) this.revaluationActivity.mSubPhotoLayout.getLayoutParams();
        layoutParams.height = h;
        this.revaluationActivity.mSubPhotoLayout.setLayoutParams(layoutParams);
        this.revaluationActivity.loadProfile();
    }
}
