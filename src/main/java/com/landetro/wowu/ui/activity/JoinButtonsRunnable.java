/*
 * Adds a two-button row, labelled "no, later" and "okay", to the join screen's hidden panel, and
 * both buttons send their clicks to JoinActivity.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.landetro.wowu.R;

class JoinButtonsRunnable implements Runnable {

    final JoinActivity activity;

    JoinButtonsRunnable(JoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        View layout = activity.getLayoutInflater().inflate(R.layout.include_join_two_button, null);

        TextView left = layout.findViewById(R.id.include_join_two_button_left);
        TextView right = layout.findViewById(R.id.include_join_two_button_right);
        left.setOnClickListener(activity);
        right.setOnClickListener(activity);

        left.setText(R.string.no_later);
        right.setText(R.string.okay);

        // Both buttons carry the current step's phase, so the click handler knows which step is
        // being answered and tells the two apart by id. currentStep must be a valid index into
        // joins.
        left.setTag(activity.joins.get(activity.currentStep).phase);
        right.setTag(activity.joins.get(activity.currentStep).phase);

        activity.mHiddenPanel.addView(layout);
    }
}
