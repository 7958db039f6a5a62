/*
 * Sizes the small photo slots of EditProfileActivity once layout has run: the measured width of
 * slot 2 becomes the height of slots 2 through 7.
 */
package com.landetro.wowu.ui.activity;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class ImageLayoutSizer implements ViewTreeObserver.OnGlobalLayoutListener {

    final EditProfileActivity activity;

    ImageLayoutSizer(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistered first because setLayoutParams below requests another layout, which would
        // otherwise run this listener again.
        activity.mImageLayout.get(2).getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // Once laid out, the small photo slots are made as tall as they are wide
        activity.smallPhotoSize = activity.mImageLayout.get(2).getWidth();

        // Covers six slots, indices 2 to 7, so mImageLayout needs at least eight entries; a slot
        // 240 px wide makes all six 240 px tall.
        for (int i = 2; i < 8; i++) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.mImageLayout.get(i).getLayoutParams();
            params.height = activity.smallPhotoSize;
            activity.mImageLayout.get(i).setLayoutParams(params);
        }
    }
}
