package com.facebook.accountkit.ui;

/**
 * Stand-in (see com.facebook.accountkit.AccountKit): how the user signs in; only by phone here.
 */
public enum LoginType {
    PHONE
}
