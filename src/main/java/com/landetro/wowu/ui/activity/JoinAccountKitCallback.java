package com.landetro.wowu.ui.activity;

import android.util.Log;

import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.PhoneNumber;

    /**
     * Copies a verified phone number from the Account Kit account into JoinActivity's
     * phoneCountryCode and phoneNumber fields.
     */
    class JoinAccountKitCallback implements AccountKitCallback<Account> {
        final JoinActivity joinActivity;

        JoinAccountKitCallback(JoinActivity joinActivity) {
            this.joinActivity = joinActivity;
        }

        @Override
        public void onSuccess(final Account account) {
            // An account without a phone number leaves phoneCountryCode and phoneNumber unchanged.
            if (account.getPhoneNumber() != null) {
                // Get Phone Number
                PhoneNumber phoneNumber = account.getPhoneNumber();
                // phoneCountryCode gets the country code and phoneNumber the number itself.
                joinActivity.phoneCountryCode = phoneNumber.getCountryCode();
                joinActivity.phoneNumber = phoneNumber.getPhoneNumber();
            }
        }

        /**
         * Errors are only logged, and the spare fields keep their previous values.
         */
        @Override
        public void onError(final AccountKitError error) {
            // Handle Error
            Log.e("", error.toString());
        }
    }
