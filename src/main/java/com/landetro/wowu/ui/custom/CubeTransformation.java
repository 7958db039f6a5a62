/*
 * Turns each page up to 90 degrees about its vertical edge: at position -0.5 the page pivots on
 * its right edge at -45 degrees.
 */
package com.landetro.wowu.ui.custom;

import android.view.View;

/**
 * 立方体
 */

public class CubeTransformation extends AbaseTransform {
    @Override
    protected void onTransform(View page, float position) {
        page.setPivotX(
                position < 0f ? page.getWidth() : 0f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotationY(position * 90f);

    }

}
