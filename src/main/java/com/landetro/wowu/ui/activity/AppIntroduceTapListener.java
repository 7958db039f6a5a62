/*
 * Connects an AppIntroduceActivity view to the activity's onClick through ButterKnife's debouncing
 * listener, passing the clicked view through as is.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AppIntroduceTapListener extends DebouncingOnClickListener {
    final AppIntroduceActivity_ViewBinding binding;
    final AppIntroduceActivity activity;

    AppIntroduceTapListener(AppIntroduceActivity_ViewBinding binding, AppIntroduceActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The base class has already filtered out rapid repeat clicks, so each call here is one
     * accepted tap.
     */
    @Override
    public void doClick(View p0) {
        this.activity.onClick(p0);
    }
}
