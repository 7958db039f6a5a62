/*
 * Each run asks JoinActivity for the next step, computed from currentStep as it stands at that
 * moment.
 */
package com.landetro.wowu.ui.activity;

class JoinNextStepRunnable3 implements Runnable
{
    final JoinActivity activity;

    JoinNextStepRunnable3(JoinActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.nextStep(activity.currentStep + 1);
    }
}
