package com.facebook.accountkit;

/**
 * Stand-in (see AccountKit): why an Account Kit request failed.
 */
public final class AccountKitError {

    private final String message;

    public AccountKitError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "AccountKitError: " + message;
    }
}
