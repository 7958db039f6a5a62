/*
 * Forwards debounced clicks to LikeMeActivity.onTitleClick. The ButterKnife base class drops rapid
 * repeat clicks before doClick runs.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LikeMeTitleClickListener extends DebouncingOnClickListener {
    final LikeMeActivity_ViewBinding binding;
    final LikeMeActivity activity;

    LikeMeTitleClickListener(LikeMeActivity_ViewBinding binding, LikeMeActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onTitleClick(view);
    }
}
