package com.landetro.wowu.ui.custom.horizontallistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * A list whose items sit side by side, left to right, and scroll sideways. Only the items in sight
 * are views; items scrolled out go back to the adapter as convert views of their type.
 */
public class HorizontalListView extends AbsHListView {
    /**
     * How far the first child's left edge is left of the padding, so a new layout keeps the
     * scroll.
     */
    private int firstLeft;
    private final SparseArray<ArrayList<View>> scrapViews = new SparseArray<>();
    /**
     * The items a layout takes off, still in the window so that a touch on one goes on; those it
     * does not show again leave the window at its end.
     */
    private final ArrayList<View> detached = new ArrayList<>();
    /**
     * This list adds no header or footer views, so there is nothing for these dividers to
     * separate; the flags are kept as set.
     */
    private boolean headerDividersEnabled = true;
    private boolean footerDividersEnabled = true;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            requestLayout();
        }
    };

    /**
     * Remembers the adapter's view type of an item view, so it is recycled with its own kind.
     */
    static class LayoutParams extends ViewGroup.LayoutParams {
        int viewType;

        LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        removeAllViewsInLayout();
        scrapViews.clear();
        firstPosition = 0;
        firstLeft = 0;
        checkedPosition = -1;
        requestLayout();
        invalidate();
    }

    public void setHeaderDividersEnabled(boolean headerDividersEnabled) {
        this.headerDividersEnabled = headerDividersEnabled;
    }

    public void setFooterDividersEnabled(boolean footerDividersEnabled) {
        this.footerDividersEnabled = footerDividersEnabled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Without an exact height the list is as tall as its first item.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && itemCount() > 0) {
            View first = obtainView(0);
            LayoutParams params = (LayoutParams) first.getLayoutParams();
            int childHeightSpec = params.height > 0
                    ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
            int wanted = first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            scrap(first, params.viewType);
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every item goes back to the scrap views, then the ones in sight are taken out again
        // from firstPosition on.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            detachViewFromParent(i);
            detached.add(child);
            scrap(child, ((LayoutParams) child.getLayoutParams()).viewType);
        }

        int count = itemCount();
        if (firstPosition >= count) {
            firstPosition = Math.max(0, count - 1);
            firstLeft = 0;
        }
        if (count > 0) {
            addItem(firstPosition, getChildCount(), getPaddingLeft() + firstLeft, true);
            fillGaps();
            correctEnds();
        }
        for (View child : detached) {
            if (child.getParent() == null) {
                removeDetachedView(child, false);
            }
        }
        detached.clear();
        updateActivated();
        reportScroll();
        invalidate();
    }

    @Override
    boolean scrollItemsBy(int dx) {
        if (getChildCount() == 0) {
            return false;
        }
        offsetItems(-dx);
        fillGaps();
        boolean stopped = correctEnds();
        dropHidden();
        reportScroll();
        invalidate();
        return !stopped;
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private void offsetItems(int dx) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetLeftAndRight(dx);
        }
        firstLeft = getChildAt(0).getLeft() - getPaddingLeft();
    }

    /**
     * Adds items on the right and on the left until the visible width is covered or the list ends.
     */
    private void fillGaps() {
        int right = getWidth() - getPaddingRight();
        View last = getChildAt(getChildCount() - 1);
        int lastPosition = firstPosition + getChildCount() - 1;
        while (last.getRight() < right && lastPosition + 1 < itemCount()) {
            lastPosition++;
            last = addItem(lastPosition, getChildCount(), last.getRight(), true);
        }
        View first = getChildAt(0);
        while (first.getLeft() > getPaddingLeft() && firstPosition > 0) {
            firstPosition--;
            first = addItem(firstPosition, 0, first.getLeft(), false);
        }
        firstLeft = getChildAt(0).getLeft() - getPaddingLeft();
    }

    /**
     * Keeps the first item from leaving the left edge and the last from leaving the right edge.
     * Returns true if the items had to be moved back.
     */
    private boolean correctEnds() {
        int shift = 0;
        View first = getChildAt(0);
        View last = getChildAt(getChildCount() - 1);
        int lastPosition = firstPosition + getChildCount() - 1;
        int right = getWidth() - getPaddingRight();

        if (firstPosition == 0 && first.getLeft() > getPaddingLeft()) {
            shift = getPaddingLeft() - first.getLeft();
        } else if (lastPosition == itemCount() - 1 && last.getRight() < right) {
            shift = right - last.getRight();
            if (firstPosition == 0) {
                // Items narrower than the list stay at the left.
                shift = Math.min(shift, getPaddingLeft() - first.getLeft());
            }
        }
        if (shift != 0) {
            offsetItems(shift);
            fillGaps();
            View newFirst = getChildAt(0);
            if (firstPosition == 0 && newFirst.getLeft() > getPaddingLeft()) {
                // Items narrower than the list stay at the left.
                offsetItems(getPaddingLeft() - newFirst.getLeft());
            }
        }
        return shift != 0;
    }

    /**
     * Gives back the views scrolled fully out of sight.
     */
    private void dropHidden() {
        while (getChildCount() > 1 && getChildAt(0).getRight() <= getPaddingLeft()) {
            View child = getChildAt(0);
            removeViewInLayout(child);
            scrap(child, ((LayoutParams) child.getLayoutParams()).viewType);
            firstPosition++;
        }
        while (getChildCount() > 1 && getChildAt(getChildCount() - 1).getLeft() >= getWidth() - getPaddingRight()) {
            View child = getChildAt(getChildCount() - 1);
            removeViewInLayout(child);
            scrap(child, ((LayoutParams) child.getLayoutParams()).viewType);
        }
        firstLeft = getChildAt(0).getLeft() - getPaddingLeft();
    }

    /**
     * Adds the item's view at the child index, its left edge at edge (its right edge when
     * fromLeft is false).
     */
    private View addItem(int position, int index, int edge, boolean fromLeft) {
        View child = obtainView(position);
        LayoutParams params = (LayoutParams) child.getLayoutParams();
        if (detached.contains(child)) {
            attachViewToParent(child, index, params);
        } else {
            addViewInLayout(child, index, params, true);
        }

        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int widthSpec = params.width > 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY), 0, params.height);
        child.measure(widthSpec, heightSpec);

        int left = fromLeft ? edge : edge - child.getMeasuredWidth();
        int top = getPaddingTop();
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        child.setActivated(choiceMode == ListView.CHOICE_MODE_SINGLE && position == checkedPosition);
        return child;
    }

    private View obtainView(int position) {
        int viewType = adapter.getItemViewType(position);
        View convertView = null;
        ArrayList<View> heap = viewType == Adapter.IGNORE_ITEM_VIEW_TYPE ? null : scrapViews.get(viewType);
        if (heap != null && !heap.isEmpty()) {
            convertView = heap.remove(heap.size() - 1);
        }

        View child = adapter.getView(position, convertView, this);
        ViewGroup.LayoutParams given = child.getLayoutParams();
        LayoutParams params;
        if (given instanceof LayoutParams) {
            params = (LayoutParams) given;
        } else if (given != null) {
            params = new LayoutParams(given.width, given.height);
        } else {
            params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        params.viewType = viewType;
        child.setLayoutParams(params);
        return child;
    }

    private void scrap(View view, int viewType) {
        if (viewType == Adapter.IGNORE_ITEM_VIEW_TYPE) {
            return;
        }
        ArrayList<View> heap = scrapViews.get(viewType);
        if (heap == null) {
            heap = new ArrayList<>();
            scrapViews.put(viewType, heap);
        }
        heap.add(view);
    }
}
