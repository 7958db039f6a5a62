package com.landetro.wowu.ui.custom;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewPager that wraps around: the adapter is shown with a copy of its last page before the
 * first and a copy of its first page after the last, and LoopPageChangeListener jumps from a
 * copy to the real page. Positions seen from outside are real positions.
 */
public class CustomLoopViewPager extends ViewPager {
    LoopAdapter loopAdapter;
    OnPageChangeListener outerPageChangeListener;

    public CustomLoopViewPager(Context context) {
        super(context);
        super.addOnPageChangeListener(new LoopPageChangeListener(this));
    }

    public CustomLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addOnPageChangeListener(new LoopPageChangeListener(this));
    }

    static int getInnerCurrentItem(CustomLoopViewPager pager) {
        return pager.innerCurrentItem();
    }

    private int innerCurrentItem() {
        return super.getCurrentItem();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        loopAdapter = adapter == null ? null : new LoopAdapter(adapter);
        super.setAdapter(loopAdapter);
        setCurrentItem(0, false);
    }

    @Override
    public PagerAdapter getAdapter() {
        return loopAdapter == null ? null : loopAdapter.realAdapter;
    }

    @Override
    public int getCurrentItem() {
        return loopAdapter == null ? 0 : loopAdapter.toRealPosition(super.getCurrentItem());
    }

    /**
     * Real position p sits at inner position p + 1.
     */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item + 1, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * The one listener outside receives real positions.
     */
    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        outerPageChangeListener = listener;
    }

    static class LoopAdapter extends PagerAdapter {
        final PagerAdapter realAdapter;

        LoopAdapter(PagerAdapter realAdapter) {
            this.realAdapter = realAdapter;
        }

        int getRealCount() {
            return realAdapter.getCount();
        }

        /**
         * Inner 0 is the last real page and inner count + 1 the first, e.g. with 3 pages inner
         * 0..4 are real 2, 0, 1, 2, 0.
         */
        int toRealPosition(int position) {
            int realCount = getRealCount();
            return realCount == 0 ? 0 : (position - 1 + realCount) % realCount;
        }

        @Override
        public int getCount() {
            int realCount = getRealCount();
            return realCount == 0 ? 0 : realCount + 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return realAdapter.instantiateItem(container, toRealPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            realAdapter.destroyItem(container, toRealPosition(position), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return realAdapter.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            realAdapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            realAdapter.finishUpdate(container);
        }
    }
}
