/*
 * Forwards debounced button clicks in MatchActivity to onButtonClick, passing the clicked view so
 * the activity can tell the buttons apart.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MatchButtonListener extends DebouncingOnClickListener {
    final MatchActivity_ViewBinding binding;
    final MatchActivity activity;

    MatchButtonListener(MatchActivity_ViewBinding binding, MatchActivity activity){
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * ButterKnife's base class calls this only for clicks it accepts, which filters out rapid
     * double taps.
     */
    @Override
    public void doClick(View p0) {
        this.activity.onButtonClick(p0);
    }
}
