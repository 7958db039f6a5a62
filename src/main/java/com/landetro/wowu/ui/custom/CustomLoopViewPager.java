package com.landetro.wowu.ui.custom;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewPager whose pages go round: after the last page comes the first again, and before the
 * first the last. The adapter is wrapped with one extra page at each end, a copy of the real page
 * on the other end; LoopPageChangeListener jumps from a copy to its real page once the pager rests
 * there. Positions given to and reported by this pager are real ones.
 */
public class CustomLoopViewPager extends ViewPager {
    LoopPagerAdapter loopAdapter;
    OnPageChangeListener outerPageChangeListener;

    public CustomLoopViewPager(Context context) {
        super(context);
        super.addOnPageChangeListener(new LoopPageChangeListener(this));
    }

    public CustomLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addOnPageChangeListener(new LoopPageChangeListener(this));
    }

    /**
     * The position of the wrapped adapter's page, counting the two extra pages.
     */
    static int getInnerCurrentItem(CustomLoopViewPager pager) {
        return pager.getSuperCurrentItem();
    }

    private int getSuperCurrentItem() {
        return super.getCurrentItem();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        loopAdapter = adapter != null ? new LoopPagerAdapter(adapter) : null;
        super.setAdapter(loopAdapter);
        if (loopAdapter != null) {
            super.setCurrentItem(1, false);
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        return loopAdapter != null ? loopAdapter.realAdapter : null;
    }

    @Override
    public int getCurrentItem() {
        return loopAdapter != null ? loopAdapter.toRealPosition(super.getCurrentItem()) : 0;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item + 1, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        if (getCurrentItem() != item) {
            setCurrentItem(item, true);
        }
    }

    /**
     * The one listener told of real positions; a later one takes the place of an earlier one.
     */
    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        outerPageChangeListener = listener;
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        outerPageChangeListener = listener;
    }

    /**
     * The real adapter's pages at positions 1 to count, the last one again at 0 and the first one
     * again at count + 1.
     */
    static class LoopPagerAdapter extends PagerAdapter {
        final PagerAdapter realAdapter;

        LoopPagerAdapter(PagerAdapter realAdapter) {
            this.realAdapter = realAdapter;
            realAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        int getRealCount() {
            return realAdapter.getCount();
        }

        int toRealPosition(int position) {
            int realCount = getRealCount();
            if (realCount == 0) {
                return 0;
            }
            return (position - 1 + realCount) % realCount;
        }

        @Override
        public int getCount() {
            return getRealCount() > 0 ? getRealCount() + 2 : 0;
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
        public int getItemPosition(Object object) {
            return POSITION_NONE;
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
