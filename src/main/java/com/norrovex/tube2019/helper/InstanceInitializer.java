/*
 * The no-argument function (arity 0) that the lazy singleton in AppPrefs calls to build the shared
 * AppPrefs, using the App instance as its Context.
 */
package com.norrovex.tube2019.helper;

import com.norrovex.tube2019.App;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InstanceInitializer extends Lambda<AppPrefs> implements Function0<AppPrefs> {
    public static final InstanceInitializer INSTANCE = new InstanceInitializer();

    @Override
    public final AppPrefs invoke() {
        return new AppPrefs(App.Companion.getInstance());
    }

    InstanceInitializer() {
        super(0);
    }
}
