/*
 * A RecyclerView that measures itself to its full content height, under a very large AT_MOST
 * bound, instead of the height its parent gives.
 */
package com.landetro.wowu.ui.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class CustomScrollRecyclerView extends RecyclerView {

    public CustomScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Shifting MAX_VALUE right by 2 keeps the size inside the bits a MeasureSpec leaves beside
        // its two mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);

    }
}
