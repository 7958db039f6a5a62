/*
 * Moves JoinActivity to the step after currentStep, using the value current when run() executes,
 * not at construction.
 */
package com.landetro.wowu.ui.activity;

class JoinNextStepRunnable2 implements Runnable
{
    final JoinActivity activity;

    JoinNextStepRunnable2(JoinActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.nextStep(activity.currentStep + 1);
    }
}
