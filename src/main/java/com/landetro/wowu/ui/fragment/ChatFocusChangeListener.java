/*
 * When the watched view gains focus, hides the chat fragment's image upload layout if it is
 * currently visible; losing focus changes nothing.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;

class ChatFocusChangeListener implements View.OnFocusChangeListener{
    private final ChatFragment fragment;

    ChatFocusChangeListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && fragment.imageUploadLayout.getVisibility() == View.VISIBLE) {
            fragment.imageUploadLayout.setVisibility(View.GONE);
        }
    }
}
