/*
 * Forwards debounced photo taps in RevaluationActivity to onPhotoClick, passing the tapped view so
 * the activity knows which photo was chosen.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RevaluationPhotoClickListener extends DebouncingOnClickListener {
    final RevaluationActivity_ViewBinding binding;
    final RevaluationActivity activity;

    RevaluationPhotoClickListener(RevaluationActivity_ViewBinding binding, RevaluationActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * Only clicks accepted by the debouncing base class reach here, so rapid repeat taps are
     * suppressed.
     */
    @Override
    public void doClick(View p0) {
        this.activity.onPhotoClick(p0);
    }
}
