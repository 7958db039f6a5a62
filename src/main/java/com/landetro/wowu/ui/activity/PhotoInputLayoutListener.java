/*
 * Runs after a layout pass of PhotoInputActivity's main photo layout, once its width is known. It
 * gives both the main and the sub photo layouts a height equal to that width, then asks the
 * activity to load the profile.
 */
package com.landetro.wowu.ui.activity;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class PhotoInputLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PhotoInputActivity activity;

    PhotoInputLayoutListener(PhotoInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so that the height changes below, which cause another layout pass, do not
        // call this method again or repeat the profile request.
        activity.mMainPhotoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // Example: a width of 1080 px gives both layouts a height of 1080 px, so the main layout
        // becomes square.
        int mainPhotoWidth = activity.mMainPhotoLayout.getWidth();
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) activity.mMainPhotoLayout.getLayoutParams();
        params1.height = mainPhotoWidth;
        activity.mMainPhotoLayout.setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) activity.mSubPhotoLayout.getLayoutParams();
        params2.height = mainPhotoWidth;
        activity.mSubPhotoLayout.setLayoutParams(params2);

        activity.requestProfile();
    }

}
