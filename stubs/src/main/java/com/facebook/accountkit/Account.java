package com.facebook.accountkit;

/** A stand-in for Account Kit's Account (Account Kit is not served): the signed-in account. */
public final class Account {
    private final String id;
    private final String email;

    Account(String id, String email) {
        this.id = id;
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }
}
