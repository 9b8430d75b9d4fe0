package com.facebook.accountkit;

/** A stand-in for Account Kit's AccountKitCallback (Account Kit is not served). */
public interface AccountKitCallback<T> {
    void onSuccess(T result);

    void onError(AccountKitError error);
}
