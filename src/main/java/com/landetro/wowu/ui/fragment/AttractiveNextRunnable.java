/*
 * Advances the AttractiveFragment to its next charm entry: it hides the evaluation layout and
 * increments currentIndex. Then it either schedules an AttractiveShowRunnable 600 ms later or
 * shows the empty state once the list runs out.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;

class AttractiveNextRunnable implements Runnable
{
    final AttractiveFragment attractiveFragment;

    AttractiveNextRunnable(AttractiveFragment attractiveFragment)
    {
        this.attractiveFragment = attractiveFragment;
    }

    @Override
    public void run()
    {
        // A detached fragment makes the whole step a no-op, because views and the list may no
        // longer be usable.
        if(attractiveFragment.isAdded())
        {
            // 빈화면으로
            attractiveFragment.mEvaluationLayout.setVisibility(View.GONE);
            // 다음인덱스
            attractiveFragment.currentIndex++;
            // Example: with 3 entries, moving from index 1 to 2 schedules the next show, while
            // moving from 2 to 3 fails this check and shows the empty state.
            if(attractiveFragment.charmList.list.size() > attractiveFragment.currentIndex)
            {
                attractiveFragment.handler.postDelayed(new AttractiveShowRunnable(this), 600);

            }
            else
            {
                attractiveFragment.showEmptyState();
            }
        }
    }
}
