/*
 * Jumps the recommendation scroll view straight to the top, without the smooth scrolling that
 * RecommendScrollRunnable uses.
 */
package com.landetro.wowu.ui.fragment;

class RecommendScrollTopRunnable implements Runnable {
    private final RecommendFragmentTodayCallback holder;

    RecommendScrollTopRunnable(RecommendFragmentTodayCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.fragment.mScrollView.scrollTo(0, 0);
    }
}
