package com.squareup.duktape;

/** A stand-in for duktape-android's DuktapeException: a script error. */
public final class DuktapeException extends RuntimeException {
    public DuktapeException(String message) {
        super(message);
    }
}
