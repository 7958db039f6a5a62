/*
 * When run, moves the activity held by the given JoinProfileUpdateCallback one join step forward;
 * for example, currentStep 2 calls nextStep(3).
 */
package com.landetro.wowu.ui.activity;

class JoinNextStepRunnable4 implements Runnable {

    final JoinProfileUpdateCallback holder;

    JoinNextStepRunnable4(JoinProfileUpdateCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        int nextStep = holder.activity.currentStep + 1;
        holder.activity.nextStep(nextStep);
    }
}
