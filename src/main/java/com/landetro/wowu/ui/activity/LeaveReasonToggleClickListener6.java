/*
 * Routes a debounced click to LeaveReasonActivity.onToggleTextClick with the tapped view; since
 * nothing else is passed, the activity has to identify the view itself.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LeaveReasonToggleClickListener6 extends DebouncingOnClickListener {

    final LeaveReasonActivity_ViewBinding binding;
    final LeaveReasonActivity activity;

    LeaveReasonToggleClickListener6(LeaveReasonActivity_ViewBinding binding, LeaveReasonActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onToggleTextClick(view);
    }

}
