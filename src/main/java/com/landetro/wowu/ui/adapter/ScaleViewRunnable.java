/*
 * Delayed restart of the scale sequence: calls the adapter's scaleView with the view and scale
 * factors held by the listener.
 */
package com.landetro.wowu.ui.adapter;

final class ScaleViewRunnable implements Runnable {

    final ScaleAnimationListener listener;

    ScaleViewRunnable(ScaleAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.adapter.scaleView(this.listener.view, this.listener.scaleX, this.listener.scaleY);
    }
}
