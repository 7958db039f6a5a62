package com.facebook.accountkit;

/**
 * Stand-in for Facebook Account Kit, whose service closed in 2020: the account is the phone number
 * last typed into the stand-in's AccountKitActivity, taken as verified.
 */
public final class AccountKit {

    private static Account currentAccount;

    public static void getCurrentAccount(AccountKitCallback<Account> callback) {
        if (currentAccount != null) {
            callback.onSuccess(currentAccount);
        } else {
            callback.onError(new AccountKitError("No account is logged in."));
        }
    }

    /**
     * Called by AccountKitActivity when a number is confirmed.
     */
    public static void logIn(Account account) {
        currentAccount = account;
    }
}
