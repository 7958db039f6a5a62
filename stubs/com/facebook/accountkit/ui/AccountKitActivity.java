package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.PhoneNumber;

import java.util.UUID;

/**
 * Stand-in for Account Kit's sign-in screen (its SMS service closed in 2020): it asks for a
 * country code and a phone number and returns that number as the verified one; back cancels.
 */
public class AccountKitActivity extends Activity {

    /**
     * This stub's onCreate never reads the configuration passed under this key, whereas Account
     * Kit's activity sets up its login from it.
     */
    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitConfiguration";

    public enum ResponseType {
        TOKEN
    }

    private EditText countryCode;
    private EditText phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        countryCode = addField(layout, "Country code");
        phoneNumber = addField(layout, "Phone number");
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirm();
            }
        });
        layout.addView(ok);
        setContentView(layout);
    }

    private EditText addField(LinearLayout layout, String hint) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setInputType(InputType.TYPE_CLASS_PHONE);
        layout.addView(field);
        return field;
    }

    /**
     * Both fields must hold digits; any other characters ("+", spaces, dashes) are dropped.
     */
    private void confirm() {
        String code = countryCode.getText().toString().replaceAll("\\D", "");
        String number = phoneNumber.getText().toString().replaceAll("\\D", "");
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(number)) {
            EditText missing = TextUtils.isEmpty(code) ? countryCode : phoneNumber;
            missing.setError(missing.getHint());
            return;
        }
        AccountKit.logIn(new Account(new PhoneNumber(code, number)));
        // The token is a random UUID made on the device, not one issued by Account Kit after
        // checking an SMS code.
        finishWith(RESULT_OK, new AccountKitLoginResult(UUID.randomUUID().toString(), false));
    }

    @Override
    public void onBackPressed() {
        finishWith(RESULT_CANCELED, new AccountKitLoginResult(null, true));
    }

    private void finishWith(int resultCode, AccountKitLoginResult result) {
        setResult(resultCode, new Intent().putExtra(AccountKitLoginResult.RESULT_KEY, result));
        finish();
    }
}
