/*
 * Second half of the next-entry step: after the delay set by AttractiveNextRunnable, it renders
 * the entry at the current index and shows the evaluation layout again.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;

/**
 * 매력적이에요
 * 다음 순서를 보여주기
 */

class AttractiveShowRunnable implements Runnable
{
    final AttractiveNextRunnable nextRunnable;

    AttractiveShowRunnable(AttractiveNextRunnable nextRunnable)
    {
        this.nextRunnable = nextRunnable;
    }

    @Override
    public void run()
    {
        // The fragment is reached through the runnable that scheduled this one, and work is
        // skipped if it was detached during the delay.
        if(nextRunnable.attractiveFragment.isAdded())
        {
            nextRunnable.attractiveFragment.showAttractiveList();
            nextRunnable.attractiveFragment.mEvaluationLayout.setVisibility(View.VISIBLE);
        }
    }
}
