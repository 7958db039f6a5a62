/*
 * Sends debounced clicks to PhotoInputActivity.onPhotoClick. ButterKnife's debouncing base class
 * filters out rapid repeat clicks before doClick is reached.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhotoInputPhotoClickListener extends DebouncingOnClickListener {
    final PhotoInputActivity_ViewBinding binding;
    final PhotoInputActivity activity;

    PhotoInputPhotoClickListener(PhotoInputActivity_ViewBinding binding, PhotoInputActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onPhotoClick(view);
    }
}
