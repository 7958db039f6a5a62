/*
 * Debounced click handler for the judge screen. It passes the clicked view to the activity's
 * onClick, and the base class drops repeat taps.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class JudgeClickListener extends DebouncingOnClickListener {
    final JudgeActivity_ViewBinding judgeBinding;
    final JudgeActivity judgeActivity;

    JudgeClickListener(JudgeActivity_ViewBinding binding, JudgeActivity activity) {
        this.judgeBinding = binding;
        this.judgeActivity = activity;
    }

    public void doClick(View view) {
        this.judgeActivity.onClick(view);
    }
}
