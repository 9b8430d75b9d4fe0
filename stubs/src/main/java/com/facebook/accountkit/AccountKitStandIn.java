package com.facebook.accountkit;

/**
 * Part of the Account Kit stand-in (Account Kit is not served): what the stand-in login screen
 * returns.
 */
public final class AccountKitStandIn {
    private AccountKitStandIn() {
    }

    /** Signs the address in and returns a result with its token. */
    public static AccountKitLoginResult loggedIn(String email) {
        return new AccountKitLoginResult(AccountKit.logIn(email), null, false);
    }

    public static AccountKitLoginResult cancelled() {
        return new AccountKitLoginResult(null, null, true);
    }
}
