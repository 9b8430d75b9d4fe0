package com.crashlytics.android;

import android.util.Log;

/**
 * A stand-in for Fabric Crashlytics (not served): breadcrumbs, caught exceptions and the user id
 * go to the device log under the tag "Crashlytics" instead of a crash-report server.
 */
public final class Crashlytics {
    private static final String TAG = "Crashlytics";
    private static volatile String userIdentifier;

    private Crashlytics() {
    }

    public static void log(String message) {
        Log.i(TAG, prefix() + message);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, prefix() + "non-fatal", throwable);
    }

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    private static String prefix() {
        String user = userIdentifier;
        return user == null ? "" : "[" + user + "] ";
    }
}
