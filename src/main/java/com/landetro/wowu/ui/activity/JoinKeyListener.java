/*
 * Handles keys on JoinActivity's email join dialog and treats back like the dialog's dismiss
 * button.
 */
package com.landetro.wowu.ui.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

    class JoinKeyListener implements DialogInterface.OnKeyListener {
        final JoinActivity joinActivity;

        JoinKeyListener(JoinActivity joinActivity) {
            this.joinActivity = joinActivity;
        }

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Acts only when the key is released, so one back press runs this once rather than on
            // both down and up.
            if(event.getAction()==KeyEvent.ACTION_UP && keyCode==KeyEvent.KEYCODE_BACK) {
                joinActivity.emailJoinDialog.dismiss();
                int step = (joinActivity.currentStep == 4) ? joinActivity.currentStep : joinActivity.currentStep + 1;
                joinActivity.nextStep(step);
            }
            // Returns false, so the dialog still gets its own handling of every key.
            return false;
        }
    }
