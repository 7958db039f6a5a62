/*
 * Updates TapeMeasurePopupActivity's height and its "cm" label when the ruler's horizontal scroll
 * stops, ignoring intermediate scroll events.
 */
package com.landetro.wowu.ui.activity;

import com.landetro.wowu.ui.custom.dwrulerview.DWUtils;
import com.landetro.wowu.ui.custom.dwrulerview.ObservableHorizontalScrollView;

class TapeMeasureScrollListener implements ObservableHorizontalScrollView.OnScrollChangedListener {
    final TapeMeasurePopupActivity activity;

    TapeMeasureScrollListener(TapeMeasurePopupActivity activity) {
        this.activity = activity;
    }

    public void onScrollChanged(ObservableHorizontalScrollView who, int l, int t) {
    }

    /**
     * DWUtils turns the stopped offset into a value bounded by the fixed 220 and 140 arguments,
     * recentres the item, and the label shows that value truncated, so 172.6 appears as "172 cm".
     */
    public void onScrollStopped(int l, int t) {
        this.activity.height = DWUtils.getValueAndScrollItemToCenter(this.activity.picker.getScrollView(), l, t, 220.0f, 140.0f, this.activity.picker.getViewMultipleSize());
        this.activity.infoText.setText(((int) this.activity.height) + " cm");
    }
}
