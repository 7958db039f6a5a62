/*
 * A GridView that measures itself to the full height of all its rows, under a very large AT_MOST
 * bound, instead of the height its parent offers.
 */
package com.landetro.wowu.ui.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.GridView;

public class CustomScrollGridView extends GridView {
    public CustomScrollGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting MAX_VALUE right by 2 keeps the size inside the bits a MeasureSpec leaves beside
        // its two mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
