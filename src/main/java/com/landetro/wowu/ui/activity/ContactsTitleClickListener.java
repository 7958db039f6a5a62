/*
 * Sends debounced clicks to ContactsActivity.onTitleClick. The ButterKnife debouncing base class
 * drops rapid repeat clicks before doClick is reached.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContactsTitleClickListener extends DebouncingOnClickListener {
    final ContactsActivity_ViewBinding binding;
    final ContactsActivity activity;

    ContactsTitleClickListener(ContactsActivity_ViewBinding binding, ContactsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onTitleClick(view);
    }
}
