/*
 * Forwards page events from a CustomLoopViewPager to its outer listener after mapping inner
 * positions through the loop adapter's toRealPosition. Whenever paging settles on the first or
 * last inner page, it jumps without animation to setCurrentItem of the real position. Repeated
 * selections of the same real position are dropped, so the outer listener sees each change once.
 */
package com.landetro.wowu.ui.custom;

import android.support.v4.view.ViewPager;

class LoopPageChangeListener implements ViewPager.OnPageChangeListener {
    final CustomLoopViewPager pager;
    /**
     * Starts at -1, so the edge jump in onPageScrolled needs two zero offsets in a row before it
     * fires.
     */
    private float lastScrollOffset;
    /**
     * Stored as a float but compared with int real positions; it starts at -1 until the first
     * selection.
     */
    private float lastSelectedPosition;

    LoopPageChangeListener(CustomLoopViewPager pager) {
        this.pager = pager;
        lastScrollOffset = -1;
        lastSelectedPosition = -1;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pager.loopAdapter != null) {
            int position = CustomLoopViewPager.getInnerCurrentItem(pager);
            int realPosition = pager.loopAdapter.toRealPosition(position);
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Only the first and last inner pages trigger the jump, and only once scrolling
                // has gone idle.
                if (position == 0 || position == pager.loopAdapter.getCount() - 1) {
                    pager.setCurrentItem(realPosition, false);
                }
            }
        }
        if (pager.outerPageChangeListener != null) {
            pager.outerPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pager.loopAdapter != null) {
            int realPosition = pager.loopAdapter.toRealPosition(position);

            // Two zero offsets in a row mean the pager rests exactly on an edge page, which covers
            // settling that onPageScrollStateChanged might not report.
            if (positionOffset == 0
                    && lastScrollOffset == 0
                    && (position == 0 || position == pager.loopAdapter.getCount() - 1)) {
                pager.setCurrentItem(realPosition, false);
            }
            lastScrollOffset = positionOffset;
            if (pager.outerPageChangeListener != null) {
                // While scrolling from the last real page, the outer listener gets no partial
                // offset. Beyond halfway it reports page 0, otherwise the last page, both with
                // offset 0.
                if (realPosition != pager.loopAdapter.getRealCount() - 1) {
                    pager.outerPageChangeListener.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
                } else {
                    if (positionOffset > .5) {
                        pager.outerPageChangeListener.onPageScrolled(0, 0, 0);
                    } else {
                        pager.outerPageChangeListener.onPageScrolled(realPosition, 0, 0);
                    }
                }

            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        int realPosition = pager.loopAdapter.toRealPosition(position);
        // Inner positions that map to the same real page produce only one outer onPageSelected.
        if (lastSelectedPosition != realPosition) {
            lastSelectedPosition = realPosition;
            if (pager.outerPageChangeListener != null) {
                pager.outerPageChangeListener.onPageSelected(realPosition);
            }
        }

    }
}
