/*
 * Closes JoinActivity's email join dialog and moves the sign-up flow on to its next step.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

    class JoinDismissClickListener implements View.OnClickListener {
        final JoinActivity joinActivity;

        JoinDismissClickListener(JoinActivity joinActivity) {
            this.joinActivity = joinActivity;
        }

        public void onClick(View v) {
            joinActivity.emailJoinDialog.dismiss();
            // Steps stop at 4: step 2 goes to 3, but step 4 stays at 4.
            int step = (joinActivity.currentStep == 4) ? joinActivity.currentStep : joinActivity.currentStep + 1;
            joinActivity.nextStep(step);
        }
    }
