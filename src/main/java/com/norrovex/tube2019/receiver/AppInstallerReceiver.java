/*
 * Reads the string extra under the key referrer from the incoming broadcast and hands it to the
 * app-wide helper's setReferer. An intent with no extras, or with extras that lack that key,
 * changes nothing.
 */
package com.norrovex.tube2019.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norrovex.tube2019.App;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the broadcast carrying the install referrer and saves the referrer in preferences.
 */
public final class AppInstallerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The Kotlin parameter checks throw at once if a null context or intent is passed in.
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        Bundle sBundles = intent.getExtras();

        // getExtras returns null when the intent carries no extras, so the null test has to come
        // before containsKey.
        if (sBundles != null && sBundles.containsKey("referrer")) {

            App.Companion.getInstance().getHelper().setReferer(sBundles.getString("referrer"));
        }
    }
}
