/*
 * Forwards taps on a bound title view to LikeMeActivity.onTitleClick. ButterKnife's debouncing
 * base class ignores further taps until its re-enable has run.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LikeMeTitleClickListener22 extends DebouncingOnClickListener {
    final LikeMeActivity_ViewBinding binding;
    final LikeMeActivity activity;

    LikeMeTitleClickListener22(LikeMeActivity_ViewBinding binding, LikeMeActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The tapped view is handed on as is.
        activity.onTitleClick(view);
    }
}
