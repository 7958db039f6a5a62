/*
 * Arranges children left to right in wrapping rows, and positions them during measurement, since
 * onLayout is empty. Each child is measured at its natural size, and a child that would overflow
 * the width starts a new row. The same gap from R.dimen.y20 separates children both across and
 * down. The reported height is the last row's top, plus the last child's height, plus one gap,
 * capped by AT_MOST.
 */
package com.landetro.wowu.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.landetro.wowu.R;

public class CustomKeywordFixedGridLayout extends ViewGroup {
    public CustomKeywordFixedGridLayout(Context context) {
        super(context);
    }

    public CustomKeywordFixedGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int parentWeight = MeasureSpec.getSize(widthMeasureSpec);
        int childNum = getChildCount();
        int itemWeightSpace = getResources().getDimensionPixelOffset(R.dimen.y20);
        int itemHeightSpace = itemWeightSpace;
        int marginLeft = 0;
        int marginTop = 0;
        int preHeight = -1;

        for (int i = 0; i < childNum; i++) {
            View child = getChildAt(i);
            // A spec of 0 means UNSPECIFIED with size 0, so each child reports its natural size.
            child.measure(0, 0);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            preHeight = childHeight;
            // With width 300, a gap of 20 and children 100 wide, the lefts run 0 and 120; the
            // third child would end at 340, so it wraps. The next row drops by the wrapping
            // child's height, not the tallest in the row.
            if (marginLeft + childWidth > parentWeight) {
                marginTop += childHeight + itemHeightSpace;
                marginLeft = 0;
            }

            int cLeft = marginLeft;
            int cTop = marginTop;
            int cRight = cLeft + childWidth;
            int cBottom = cTop + childHeight;
            child.layout(cLeft, cTop, cRight, cBottom);

            marginLeft += childWidth + itemWeightSpace;
        }

        // With no children preHeight is still -1, so the requested height is the gap minus one.
        int parentHeight = marginTop + preHeight + itemHeightSpace;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.AT_MOST));
    }
}
