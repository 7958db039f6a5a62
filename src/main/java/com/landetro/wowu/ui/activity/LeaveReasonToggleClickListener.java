/*
 * Forwards debounced clicks on one leave-reason toggle text to
 * LeaveReasonActivity.onToggleTextClick.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

    class LeaveReasonToggleClickListener extends DebouncingOnClickListener {
        final LeaveReasonActivity_ViewBinding binding;
        final LeaveReasonActivity leaveReasonActivity;

        LeaveReasonToggleClickListener(LeaveReasonActivity_ViewBinding binding, LeaveReasonActivity leaveReasonActivity) {
            this.binding = binding;
            this.leaveReasonActivity = leaveReasonActivity;
        }

        /**
         * All five LeaveReason listeners call this same method, so onToggleTextClick must identify
         * the toggle from the view it receives.
         */
        public void doClick(View view) {
            this.leaveReasonActivity.onToggleTextClick(view);
        }
    }
