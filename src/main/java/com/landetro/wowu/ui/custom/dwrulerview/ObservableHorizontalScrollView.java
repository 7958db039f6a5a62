package com.landetro.wowu.ui.custom.dwrulerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that reports each scroll change and, once started by the scroller task,
 * the position where scrolling (a fling included) comes to rest.
 */
public class ObservableHorizontalScrollView extends HorizontalScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(ObservableHorizontalScrollView view, int l, int t);

        void onScrollStopped(int l, int t);
    }

    /**
     * The position counts as at rest when it has not changed over this many milliseconds.
     */
    private static final long STOP_CHECK_DELAY = 100;

    private OnScrollChangedListener onScrollChangedListener;
    private int lastScrollX;
    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            if (lastScrollX == getScrollX()) {
                if (onScrollChangedListener != null) {
                    onScrollChangedListener.onScrollStopped(getScrollX(), getScrollY());
                }
            } else {
                lastScrollX = getScrollX();
                postDelayed(this, STOP_CHECK_DELAY);
            }
        }
    };

    public ObservableHorizontalScrollView(Context context) {
        super(context);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        onScrollChangedListener = listener;
    }

    /**
     * Watches the position until it rests, then reports it once through onScrollStopped.
     */
    public void startScrollerTask() {
        lastScrollX = getScrollX();
        removeCallbacks(scrollerTask);
        postDelayed(scrollerTask, STOP_CHECK_DELAY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(this, l, t);
        }
    }
}
