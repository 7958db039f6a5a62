/*
 * Forwards taps on the finish control to PhotoInputActivity.onFinishClick. ButterKnife's
 * debouncing base class ignores further taps until its re-enable has run.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhotoInputFinishClickListener extends DebouncingOnClickListener {
    final PhotoInputActivity_ViewBinding binding;
    final PhotoInputActivity activity;

    PhotoInputFinishClickListener(PhotoInputActivity_ViewBinding binding, PhotoInputActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The tapped view is handed on as is.
        activity.onFinishClick(view);
    }
}
