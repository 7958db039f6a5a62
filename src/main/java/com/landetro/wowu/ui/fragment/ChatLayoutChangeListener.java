package com.landetro.wowu.ui.fragment;

import android.view.View;

/**
 * Keeps the last message in sight when the list gets shorter, e.g. when the keyboard opens.
 */
class ChatLayoutChangeListener implements View.OnLayoutChangeListener {
    final ChatFragment fragment;

    ChatLayoutChangeListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Posted, so the scroll runs after this layout pass.
        if (bottom < oldBottom && fragment.messageAdapter.getItemCount() > 0) {
            v.post(new ChatScrollToEndRunnable(fragment));
        }
    }
}
