/*
 * Advances the join flow when it receives a message whose what equals ADD_CONVERSATION, moving
 * JoinActivity to its next step; it ignores every other message code.
 */
package com.landetro.wowu.ui.activity;

import android.os.Handler;
import android.os.Message;

class JoinStepHandler extends Handler {

    final JoinActivity activity;

    JoinStepHandler(JoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message inputMessage) {
        if (inputMessage.what != activity.ADD_CONVERSATION) {
            return;

        }

        int currentStep = activity.currentStep + 1;

        // step 18 is skipped
        if (activity.currentStep == activity.STEP_PHOTO_SELFIE) {
            currentStep++;

        }

        // Worked case: from step n the target is n + 1, or n + 2 when n equals STEP_PHOTO_SELFIE.
        activity.nextStep(currentStep);
    }

}
