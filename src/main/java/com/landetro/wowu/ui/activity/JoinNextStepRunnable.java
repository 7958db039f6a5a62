/*
 * When run, advances JoinActivity one step, reading currentStep at run time rather than when this
 * object was created.
 */
package com.landetro.wowu.ui.activity;

class JoinNextStepRunnable implements Runnable
{
    final JoinActivity activity;

    JoinNextStepRunnable(JoinActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.nextStep(activity.currentStep + 1);
    }
}
