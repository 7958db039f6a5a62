/*
 * Loads the activity's photoUrl into the main image view through GlideUtils, sized to that view's
 * measured width and height and passing defaultPhotoResId.
 */
package com.landetro.wowu.ui.activity;

import com.landetro.wowu.ui.glide.GlideUtils;

class DatingDetailImageRunnable implements Runnable {
    final DatingDetailActivity activity;

    DatingDetailImageRunnable(DatingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The sizes are read when run executes, so they reflect the latest layout pass; before the
        // first measure they are 0.
        GlideUtils.displayImageFromUrl(activity.glideManager, activity.photoUrl,
                activity.mMainImageView, activity.mMainImageView.getMeasuredWidth(),
                activity.mMainImageView.getMeasuredHeight(),
                activity.defaultPhotoResId, -1, null, 0);
    }
}
