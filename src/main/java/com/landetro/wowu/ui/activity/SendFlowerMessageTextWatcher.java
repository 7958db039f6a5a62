/*
 * On each edit of the message text, updates SendFlowerMessageActivity's send button and its
 * remaining-length counter.
 */
package com.landetro.wowu.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

    class SendFlowerMessageTextWatcher implements TextWatcher {
        final SendFlowerMessageActivity activity;

        SendFlowerMessageTextWatcher(SendFlowerMessageActivity activity) {
            this.activity = activity;
        }

        public void afterTextChanged(Editable text) {
        }

        public void beforeTextChanged(CharSequence text, int start, int before, int after) {
        }

        public void onTextChanged(CharSequence text, int start, int before, int count) {
            String viewText = text.toString();

            // Whitespace-only text, such as three spaces, counts as empty and disables sending.
            if (TextUtils.isEmpty(viewText.trim())) {
                this.activity.mSendButton.setEnabled(false);
            } else {
                this.activity.mSendButton.setEnabled(true);
            }

            if (viewText.length() >= 180) { //180자 이상
                this.activity.mMessageLengthView.setVisibility(View.VISIBLE);
                // Shows how many characters are left out of 200: 180 typed shows 20, and 195 typed
                // shows 5. Below 180 the counter is hidden but keeps its space in the layout.
                this.activity.mMessageLengthView.setText(Integer.toString(200 - viewText.length()));
            } else {
                this.activity.mMessageLengthView.setVisibility(View.INVISIBLE);
            }

        }
    }
