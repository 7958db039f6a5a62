/*
 * Loads older chat history when an upward scroll reaches the first item, then moves the list
 * position to account for the newly inserted messages.
 */
package com.landetro.wowu.ui.fragment;

import android.support.v7.widget.RecyclerView;

class ChatScrollListener extends RecyclerView.OnScrollListener {
    private final ChatFragment fragment;

    ChatScrollListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(final RecyclerView view, int scrollState) {

    }

    // Loads older messages when scrolling up reaches the top of the list
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Despite its name, this holds the position of the first visible item; 0 means the top of
        // the list is on screen.
        int visibleItemCount = fragment.layoutManager.findFirstVisibleItemPosition();
        int totalItemCount = fragment.layoutManager.getItemCount();

        // dy < 0 means an upward scroll; an empty list is skipped.
        if (dy < 0 && visibleItemCount == 0 && totalItemCount != 0) {
            int totalCount = fragment.messageAdapter.getMessageDataTotalCount();
            // Nothing older remains when the adapter's total is no more than the items held; for
            // example, a total of 40 with 40 loaded returns here.
            if (totalCount <= totalItemCount) {
                return;
            }
            fragment.messageAdapter.loadPreviousMessage(fragment.chatRoomEntry.getValue("roomId"), 20);
            // Adds the 20 just requested to the last visible position.
            fragment.layoutManager.scrollToPosition(fragment.layoutManager.findLastVisibleItemPosition() + 20);
        }
    }
}
