package com.landetro.wowu.ui.custom.swipe;

import android.view.View;

/**
 * A row's content view as a swipe menu adapter returns it. reUsable says whether the view may be
 * handed back to the adapter as the convert view of a later row.
 */
public class ContentViewWrapper {
    final View view;
    final boolean reUsable;

    public ContentViewWrapper(View view, boolean reUsable) {
        this.view = view;
        this.reUsable = reUsable;
    }
}
