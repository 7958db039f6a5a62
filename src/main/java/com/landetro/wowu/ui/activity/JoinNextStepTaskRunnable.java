package com.landetro.wowu.ui.activity;

class JoinNextStepTaskRunnable implements Runnable {
    final JoinActivityHolder holder;

    JoinNextStepTaskRunnable(JoinActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Moves the join flow to the step after currentStep as read when the runnable runs.
        int nextStep = holder.joinActivity.currentStep + 1;
        holder.joinActivity.nextStep(nextStep);
    }
}
