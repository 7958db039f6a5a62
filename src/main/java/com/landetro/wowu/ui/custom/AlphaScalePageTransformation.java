/*
 * Fades and shrinks ViewPager pages by their distance from the center position, so only the
 * centered page shows at full size and full opacity.
 */
package com.landetro.wowu.ui.custom;

import android.support.v4.view.ViewPager;
import android.view.View;

public class AlphaScalePageTransformation implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.8f;
    private static final float MIN_ALPHA = 0.2f;

    @Override
    public void transformPage(View page, float position) {
        // Pages beyond one page away get the minimum values. The negated test also sends NaN here,
        // since any comparison with NaN is false.
        if (position < -1 || !(position <= 1)) {
            page.setAlpha(MIN_ALPHA);
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else {
            // The values shrink in a straight line with distance: at position 0.5 the scale is 0.8
            // + 0.2 * 0.5 = 0.9 and the alpha is 0.2 + 0.8 * 0.5 = 0.6.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            float alphaFactor = MIN_ALPHA + (1 - MIN_ALPHA) * (1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            page.setAlpha(alphaFactor);
        }
    }
}
