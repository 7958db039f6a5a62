/*
 * Advances the join flow by one step. currentStep is read when the runnable runs, not when it is
 * posted.
 */
package com.landetro.wowu.ui.activity;

class JoinNextStepRunnable5 implements Runnable {
    final JoinActivity activity;

    JoinNextStepRunnable5(JoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.nextStep(activity.currentStep + 1);
    }
}
