/*
 * Callback that receives each page position CircleIndicator has just drawn as selected.
 */
package com.landetro.wowu.ui.custom;

public interface IOnPageSelectedListener {
    void onPageSelectedListener(int position);
}
