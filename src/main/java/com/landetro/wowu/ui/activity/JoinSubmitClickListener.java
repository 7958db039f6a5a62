package com.landetro.wowu.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.landetro.wowu.network.element.JoinElement;
import com.landetro.wowu.util.TimeUtility;

import java.util.Locale;

/**
 * Reads the three inputs in the constructor's order: email, name, then password.
 */
class JoinSubmitClickListener implements View.OnClickListener {

    final EditText firstInput;
    final EditText secondInput;
    final EditText thirdInput;
    final JoinActivity activity;

    JoinSubmitClickListener(JoinActivity activity, EditText firstInput, EditText secondInput, EditText thirdInput) {
        this.activity = activity;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
    }

    @Override
    public void onClick(View v) {
        String email = firstInput.getText().toString();
        String name = secondInput.getText().toString();
        String pw = thirdInput.getText().toString();

        // Nothing is sent and the dialog stays open unless validation passes.
        if (activity.validateSignUpInput(email, name, pw)) {
            // Timezone and language are taken from the device at the moment of the click.
            JoinElement element = new JoinElement(10, email, name, "", TimeUtility.getGMT(), Locale.getDefault().getLanguage());
            activity.sendJoinRequest(element);
            // Dismiss only after the request is queued, so a failed validation keeps the typed
            // text.
            activity.emailJoinDialog.dismiss();
        }
    }

}
