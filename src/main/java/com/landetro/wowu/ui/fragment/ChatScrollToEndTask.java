/*
 * Scrolls the owning ChatFragment's message list to its last item, at index item count minus one.
 */
package com.landetro.wowu.ui.fragment;

class ChatScrollToEndTask implements Runnable {
    final ChatFragment fragment;

    ChatScrollToEndTask(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.layoutManager.scrollToPosition(fragment.messageAdapter.getItemCount() - 1);
    }
}
