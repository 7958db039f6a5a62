package com.landetro.wowu.ui.custom;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Base of the page transformers: hands each page and its position (0 centred, -1 one page to the
 * left, 1 one page to the right) to onTransform.
 */
public abstract class AbaseTransform implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        onTransform(page, position);
    }

    protected abstract void onTransform(View page, float position);
}
