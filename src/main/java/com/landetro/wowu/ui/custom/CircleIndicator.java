/*
 * Draws a centered horizontal row of dot views, one per page of a ViewPager's adapter, and
 * highlights the dot of the current item. setViewPager must run before anything that reads the
 * pager. It builds the dots with createIndicators and registers this view as the pager's
 * page-change listener, so onPageSelected swaps backgrounds and, above API 10, plays inflated
 * animators. One selected and one unselected Animator are shared by every dot and retargeted on
 * each change, and currentPosition records which dot to revert next. An optional
 * IOnPageSelectedListener hears of each applied selection.
 */
package com.landetro.wowu.ui.custom;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.AnimatorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.landetro.wowu.R;

@SuppressLint("NewApi")
public class CircleIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    /**
     * Fallback in dp for width, height and margin; 5dp becomes 10px at density 2.
     */
    private static final int DEFAULT_DIP_SIZE = 5;
    /**
     * -1 marks the value as unset; initDefaults replaces any negative value with the dp fallback.
     */
    private int indicatorMargin = -1;
    private int indicatorWidth = -1;
    private int indicatorHeight = -1;
    private int animatorResId = R.anim.circle_indicator;
    /**
     * 0 means there is no reverse animator, so initDefaults plays the main animator backwards for
     * unselected dots.
     */
    private int reverseAnimatorResId = 0;
    private int selectedDrawableResId = R.drawable.oval_solid_80c6f5;
    private int unselectedDrawableResId = R.drawable.oval_solid_d6d6d6;
    /**
     * A single instance is shared by all dots and moved with setTarget, so it animates only one
     * dot at a time.
     */
    private Animator selectedAnimator;
    private Animator unselectedAnimator;
    private ViewPager viewPager;
    /**
     * Pixel width and height of every dot; only setViewPager sets this, and addDot and
     * addAnimatedDot use it as the square size.
     */
    private int indicatorSize;
    /**
     * Total gap between neighboring dots. Half goes on each side of a dot, so the row also has
     * half a gap at each end.
     */
    private int indicatorSpacing;
    private IOnPageSelectedListener pageSelectedListener;
    /**
     * Index of the dot last drawn as selected, which onPageSelected reverts before it highlights
     * the new dot.
     */
    private int currentPosition = 0;

    public CircleIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * readAttributes must run first. With null attrs the size fields stay -1, and initDefaults
     * then fills them in.
     */
    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        readAttributes(context, attrs);
        initDefaults(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) return;

        // Values are read by index within the CircleIndicator styleable. Any value absent from XML
        // takes the fallback passed beside its read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);

        indicatorWidth = ta.getDimensionPixelSize(
                6,
                context.getResources().getDimensionPixelOffset(R.dimen.y40));
        indicatorHeight = ta.getDimensionPixelSize(
                4,
                context.getResources().getDimensionPixelOffset(R.dimen.y40));
        indicatorMargin = ta.getDimensionPixelSize(
                5,
                context.getResources().getDimensionPixelOffset(R.dimen.x16));
        animatorResId = ta.getResourceId(
                0,
                R.anim.circle_indicator);
        reverseAnimatorResId = ta.getResourceId(
                1,
                0);
        selectedDrawableResId = ta.getResourceId(
                2,
                R.drawable.oval_solid_80c6f5);
        unselectedDrawableResId = ta.getResourceId(
                3,
                R.drawable.oval_solid_d6d6d6);

        // The TypedArray goes back to the pool here and must not be read afterwards.
        ta.recycle();
    }

    @SuppressLint("NewApi")
    private void initDefaults(Context context) {

        if (indicatorWidth < 0) {
            indicatorWidth = dip2px(DEFAULT_DIP_SIZE);
        }
        if (indicatorHeight < 0) {
            indicatorHeight = dip2px(DEFAULT_DIP_SIZE);
        }
        if (indicatorMargin < 0) {
            indicatorMargin = dip2px(DEFAULT_DIP_SIZE);
        }
        // Animators are inflated only above API 10. Below that both stay null, and every caller
        // takes its plain background-swap branch.
        if (Build.VERSION.SDK_INT > 10) {
            if (animatorResId == 0) {
                animatorResId = R.anim.circle_indicator;
            }

            selectedAnimator = AnimatorInflater.loadAnimator(context, animatorResId);

            if (reverseAnimatorResId == 0) {
                // A second inflation gives unselected dots their own instance, which
                // ReverseInterpolator plays from end to start.
                unselectedAnimator = AnimatorInflater.loadAnimator(context, animatorResId);
                unselectedAnimator.setInterpolator(new ReverseInterpolator());
            } else {
                unselectedAnimator = AnimatorInflater.loadAnimator(context, reverseAnimatorResId);
            }
        }

        // A missing selected drawable falls back to oval_solid_d6d6d6. A missing unselected one
        // copies the selected drawable, and then both states look the same.
        if (selectedDrawableResId == 0) {
            selectedDrawableResId = R.drawable.oval_solid_d6d6d6;
        }
        if (unselectedDrawableResId == 0) {
            unselectedDrawableResId = selectedDrawableResId;
        }
    }

    /**
     * Appends a static square dot of indicatorSize. With indicatorSpacing 10, each side gets a
     * margin of 5, so dots sit 10px apart; an odd spacing such as 7 gives 3 + 3 = 6 because of
     * integer division.
     */
    @SuppressLint("NewApi")
    private void addDot(@DrawableRes int selectedDotDrawable) {
        View dot = new View(getContext());
        dot.setBackgroundResource(selectedDotDrawable);
        addView(dot, indicatorSize, indicatorSize);
        LayoutParams lp = (LayoutParams) dot.getLayoutParams();
        lp.leftMargin = indicatorSpacing / 2;
        lp.rightMargin = indicatorSpacing / 2;
        dot.setLayoutParams(lp);
    }

    /**
     * Lays out the dot as addDot does, then points the shared animator at the new dot. Ending a
     * running animator first snaps the dot it was animating to the animation's final state before
     * the animator moves on.
     */
    @SuppressLint("NewApi")
    private void addAnimatedDot(@DrawableRes int unselectedDrawable, Animator animator) {
        if (animator.isRunning()) {
            animator.end();
        }
        View dot = new View(getContext());
        dot.setBackgroundResource(unselectedDrawable);
        addView(dot, indicatorSize, indicatorSize);
        LayoutParams lp = (LayoutParams) dot.getLayoutParams();
        lp.leftMargin = indicatorSpacing / 2;
        lp.rightMargin = indicatorSpacing / 2;
        dot.setLayoutParams(lp);
        animator.setTarget(dot);
        animator.start();
    }


    /**
     * Appends one unselected dot at the end of the row. It does not read the pager, so it works
     * before setViewPager.
     */
    public void addIndicator() {
        if (Build.VERSION.SDK_INT > 10) {
            addAnimatedDot(unselectedDrawableResId, unselectedAnimator);
        } else {
            addDot(unselectedDrawableResId);
        }
    }

    /**
     * After the child is removed, checkAllIndicator redraws every state from the pager's current
     * item. That call reads viewPager, so setViewPager must have run.
     */
    public void removeIndicator(int index) {
        removeViewAt(index);
        checkAllIndicator();
    }

    /**
     * Order matters here: currentPosition is read from the pager before the dots are built, and
     * the final onPageSelected call redraws that same dot as selected, with animation where
     * available.
     */
    public void setViewPager(ViewPager viewPager, int indicatorSize, int indicatorSpacing) {
        this.indicatorSize = indicatorSize;
        this.indicatorSpacing = indicatorSpacing;
        this.viewPager = viewPager;
        currentPosition = this.viewPager.getCurrentItem();
        createIndicators();
        this.viewPager.addOnPageChangeListener(this);
        onPageSelected(currentPosition);
    }

    /**
     * The drawables are stored before delegating so that createIndicators uses them. Unlike
     * configureIndicator, this path does not replace zero IDs with defaults.
     */
    public void setViewPager(ViewPager viewPager, int indicatorSize, int indicatorSpacing, int unselectedDrawableResId, int selectedDrawableResId) {
        this.unselectedDrawableResId = unselectedDrawableResId;
        this.selectedDrawableResId = selectedDrawableResId;
        setViewPager(viewPager, indicatorSize, indicatorSpacing);
    }

    /**
     * Resets the state of every dot, rather than the two that onPageSelected touches, so it suits
     * use after dots are added or removed.
     */
    public void checkAllIndicator() {
        if (viewPager.getAdapter() == null || viewPager.getAdapter().getCount() <= 0) {
            return;
        }

        if (Build.VERSION.SDK_INT > 10) {
            if (unselectedAnimator.isRunning()) {
                unselectedAnimator.end();
            }
            if (selectedAnimator.isRunning()) {
                selectedAnimator.end();
            }
        }
        // Each dot's state comes from the pager's current item; for item 2 of 4, dot 2 is selected
        // and dots 0, 1 and 3 are unselected. Each shared animator is retargeted dot by dot, so
        // when the loop ends it is still running only on the last dot of its kind.
        for (int i = 0, length = getChildCount(); i < length; i++) {
            View v = getChildAt(i);
            if (v != null) {
                int drawableId = i == viewPager.getCurrentItem()
                        ? selectedDrawableResId
                        : unselectedDrawableResId;
                v.setBackgroundResource(drawableId);
                if (Build.VERSION.SDK_INT > 10) {
                    Animator animator = i == viewPager.getCurrentItem()
                            ? selectedAnimator
                            : unselectedAnimator;
                    if (animator.isRunning()) {
                        animator.end();
                    }
                    animator.setTarget(v);
                    animator.start();
                }

            }
        }
        // Keeps currentPosition in step so the next onPageSelected reverts the right dot.
        currentPosition = viewPager.getCurrentItem();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With no adapter or no pages, nothing is drawn, currentPosition keeps its value and the
        // listener is not called.
        if (viewPager.getAdapter() == null || viewPager.getAdapter().getCount() <= 0) {
            return;
        }

        if (Build.VERSION.SDK_INT > 10) {


            // Ending the running animators first snaps their current targets to the final state
            // before the animators are retargeted.
            if (unselectedAnimator.isRunning()) {
                unselectedAnimator.end();
            }
            if (selectedAnimator.isRunning()) {
                selectedAnimator.end();
            }

            // getChildAt returns null for an index out of range, so a stale currentPosition, left
            // after dots were removed, is skipped. When position equals currentPosition, as in
            // setViewPager, the same dot is first set unselected and then selected.
            View currentIndicator = getChildAt(currentPosition);
            if (currentIndicator != null) {
                currentIndicator.setBackgroundResource(unselectedDrawableResId);
                unselectedAnimator.setTarget(currentIndicator);
                unselectedAnimator.start();
            }

            View selectedIndicator = getChildAt(position);
            if (selectedIndicator != null) {
                selectedIndicator.setBackgroundResource(selectedDrawableResId);
                selectedAnimator.setTarget(selectedIndicator);
                selectedAnimator.start();
            }
        } else {
            View currentIndicator = getChildAt(currentPosition);
            if (currentIndicator != null) {
                currentIndicator.setBackgroundResource(unselectedDrawableResId);
            }

            View selectedIndicator = getChildAt(position);
            if (selectedIndicator != null) {
                selectedIndicator.setBackgroundResource(selectedDrawableResId);
            }
        }

        // Updated before the listener runs, so a callback that triggers another selection reverts
        // the correct dot.
        currentPosition = position;

        if (pageSelectedListener != null) {
            pageSelectedListener.onPageSelectedListener(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Existing dots are always removed first, so with no adapter or a zero count the row is empty.
     * The dot of the pager's current item gets the selected drawable.
     */
    public void createIndicators() {
        removeAllViews();

        if (viewPager.getAdapter() == null) {
            return;
        }

        int count = viewPager.getAdapter().getCount();

        if (count <= 0) {
            return;
        }

        // Which dot is selected comes from the pager's current item, not from the previous
        // currentPosition.
        int current = viewPager.getCurrentItem();
        if (Build.VERSION.SDK_INT > 10) {
            for (int i = 0; i < count; i++) {
                if (i == current) {
                    // addAnimatedDot ends the shared animator before each retarget, so every dot
                    // built here ends in its animator's final state, and only the last dot of each
                    // kind keeps animating.
                    addAnimatedDot(selectedDrawableResId, selectedAnimator);
                } else {
                    addAnimatedDot(unselectedDrawableResId, unselectedAnimator);
                }
            }
        } else {
            for (int i = 0; i < count; i++) {
                addDot(i == current ? selectedDrawableResId : unselectedDrawableResId);
            }
        }
        currentPosition = current;
    }

    /**
     * Rounds to the nearest pixel: 5dp at density 1.5 gives 5 * 1.5 + 0.5 = 8.0, which is 8px, and
     * at density 2 gives 10.5, truncated to 10px.
     */
    public int dip2px(float dipValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Replaces any earlier listener; passing null stops the notifications.
     */
    public void setOnPageSelectedListener(IOnPageSelectedListener pageSelectedListener) {
        this.pageSelectedListener = pageSelectedListener;
    }

    /**
     * Passes oval_solid_80c6f5 as the selected drawable and oval_solid_d6d6d6 as the unselected
     * one, as the defaults are.
     */
    @SuppressLint("ResourceType")
    public void configureIndicator(int indicatorWidth, int indicatorHeight, int indicatorMargin) {
        // Passing 0 as the reverse animator makes initDefaults build the reversed copy of
        // circle_indicator.
        configureIndicator(indicatorWidth, indicatorHeight, indicatorMargin,
                R.anim.circle_indicator, 0,
                R.drawable.oval_solid_80c6f5,
                R.drawable.oval_solid_d6d6d6);
    }

    /**
     * Stores every value and then reruns initDefaults, which replaces negative sizes and zero IDs
     * and inflates new animators above API 10. Dots already added keep their backgrounds until
     * createIndicators or checkAllIndicator redraws them.
     */
    public void configureIndicator(int indicatorWidth, int indicatorHeight, int indicatorMargin,
                                   @AnimatorRes int animatorId, @AnimatorRes int animatorReverseId,
                                   @DrawableRes int selectedDrawableId, @DrawableRes int unselectedDrawableId) {
        this.indicatorWidth = indicatorWidth;
        this.indicatorHeight = indicatorHeight;
        this.indicatorMargin = indicatorMargin;
        this.animatorResId = animatorId;
        this.reverseAnimatorResId = animatorReverseId;
        this.selectedDrawableResId = selectedDrawableId;
        this.unselectedDrawableResId = unselectedDrawableId;
        initDefaults(this.getContext());
    }

    /**
     * True once setViewPager has stored a pager; nothing in this class clears the field again.
     */
    public boolean getViewPagerState() {
        if (viewPager != null) return true;
        return false;
    }

    /**
     * Mirrors progress so an animator runs backwards: 0 maps to 1, 0.25 to 0.75 and 1 to 0. The
     * absolute value keeps inputs above 1 non-negative, so 1.2 maps to 0.2.
     */
    private class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float value) {
            return Math.abs(1.0f - value);
        }
    }
}
