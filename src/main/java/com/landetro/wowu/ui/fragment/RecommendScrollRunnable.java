/*
 * Smoothly scrolls the recommendation scroll view down to the bottom of mLastRecommendLayout when
 * past recommendations exist, or to the bottom of mExtraMenuLayout when the past list is null or
 * empty.
 */
package com.landetro.wowu.ui.fragment;

class RecommendScrollRunnable implements Runnable {
    private final RecommendFragmentTodayCallback holder;

    RecommendScrollRunnable(RecommendFragmentTodayCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.fragment.todayData.body.pastList != null && holder.fragment.todayData.body.pastList.size() > 0) {
            holder.fragment.mScrollView.smoothScrollTo(0, holder.fragment.mLastRecommendLayout.getBottom());
        } else {
            holder.fragment.mScrollView.smoothScrollTo(0, holder.fragment.mExtraMenuLayout.getBottom());
        }
    }
}
