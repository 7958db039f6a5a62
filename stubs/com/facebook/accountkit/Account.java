package com.facebook.accountkit;

/**
 * Stand-in (see AccountKit): the signed-in account, known by its phone number.
 */
public final class Account {

    private final PhoneNumber phoneNumber;

    public Account(PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }
}
