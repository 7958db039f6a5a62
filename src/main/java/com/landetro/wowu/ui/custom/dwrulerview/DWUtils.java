package com.landetro.wowu.ui.custom.dwrulerview;

/**
 * Turns a ScrollingValuePicker's scroll position into its value.
 */
public class DWUtils {

    /**
     * The ruler runs from minValue at scroll position 0 to maxValue at the scroll view's width
     * times viewMultipleSize. Returns the whole value nearest to position l, kept between the two,
     * and scrolls its tick to the centre mark.
     */
    public static float getValueAndScrollItemToCenter(ObservableHorizontalScrollView scrollView, int l, int t, float maxValue, float minValue, float viewMultipleSize) {
        float length = scrollView.getWidth() * viewMultipleSize;
        if (length <= 0 || maxValue <= minValue) {
            return minValue;
        }

        float value = Math.round(minValue + (maxValue - minValue) * l / length);
        value = Math.max(minValue, Math.min(maxValue, value));

        int x = Math.round((value - minValue) / (maxValue - minValue) * length);
        if (x != l) {
            scrollView.smoothScrollTo(x, t);
        }
        return value;
    }
}
