/*
 * Attached to a view of NotiFragment's list, it asks the fragment to scroll to the latest entry
 * after any layout pass that leaves the view's bottom edge higher.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;

/**
 * Keeps the latest notice in sight when the list gets shorter.
 */
class RecyclerLayoutChangeListener implements View.OnLayoutChangeListener {
    final NotiFragment fragment;

    RecyclerLayoutChangeListener(NotiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a shrink counts, such as a bottom going from 1800 to 1200; growth or an unchanged
        // bottom leaves the scroll alone.
        if (bottom < oldBottom) {
            fragment.scrollToLatest();
        }
    }
}
