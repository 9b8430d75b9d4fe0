package com.facebook.accountkit.ui;

/** A stand-in for Account Kit's LoginType (Account Kit is not served). */
public enum LoginType {
    EMAIL, PHONE
}
