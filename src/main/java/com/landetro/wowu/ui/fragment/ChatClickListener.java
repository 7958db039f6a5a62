/*
 * Hides the soft keyboard whenever the view it is attached to is clicked, passing the chat
 * fragment's own activity to hideKeyboard.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;

class ChatClickListener implements View.OnClickListener{
    private final ChatFragment fragment;

    ChatClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideKeyboard(fragment.getActivity());
    }
}
