package com.google.firebase.inappmessaging;

/**
 * A stand-in for Firebase In-App Messaging (not served): one instance that keeps the app's
 * data-collection choice; no campaigns are fetched or shown.
 */
public final class FirebaseInAppMessaging {
    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();
    private volatile boolean automaticDataCollectionEnabled;

    private FirebaseInAppMessaging() {
    }

    public static FirebaseInAppMessaging getInstance() {
        return INSTANCE;
    }

    public void setAutomaticDataCollectionEnabled(boolean enabled) {
        automaticDataCollectionEnabled = enabled;
    }
}
