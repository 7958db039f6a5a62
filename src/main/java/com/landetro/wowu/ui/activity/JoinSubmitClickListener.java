/*
 * Submits an email sign-up from the join dialog. It reads the three fields and lets JoinActivity
 * validate them. Only when validation passes does it build a JoinElement, send it and dismiss the
 * activity's email join dialog. A failed validation leaves the dialog open and sends nothing.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.landetro.wowu.network.element.JoinElement;
import com.landetro.wowu.util.TimeUtility;

import java.util.Locale;

/**
 * Reads the three inputs in the constructor's order: email, password, then the password typed again.
 */
class JoinSubmitClickListener implements View.OnClickListener {

    final EditText emailInput;
    final EditText passwordInput;
    final EditText passwordAgainInput;
    final JoinActivity activity;

    JoinSubmitClickListener(JoinActivity activity, EditText emailInput, EditText passwordInput, EditText passwordAgainInput) {
        this.activity = activity;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.passwordAgainInput = passwordAgainInput;
    }

    @Override
    public void onClick(View v) {
        String email = emailInput.getText().toString();
        String password = passwordInput.getText().toString();
        // passwordAgain is used only for validation and is not put into the JoinElement.
        String passwordAgain = passwordAgainInput.getText().toString();

        if (activity.validateSignUpInput(email, password, passwordAgain)) {
            // The element carries the fixed value 10, the email and password, an empty string, the
            // GMT value from TimeUtility, and the device locale's language code, such as "en".
            JoinElement element = new JoinElement(10, email, password, "", TimeUtility.getGMT(), Locale.getDefault().getLanguage());
            activity.sendJoinRequest(element);
            activity.emailJoinDialog.dismiss();
        }
    }

}
