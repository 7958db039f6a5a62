package com.facebook.accountkit;

/**
 * Stand-in (see AccountKit): receives the outcome of an Account Kit request.
 */
public interface AccountKitCallback<T> {

    void onSuccess(T result);

    void onError(AccountKitError error);
}
