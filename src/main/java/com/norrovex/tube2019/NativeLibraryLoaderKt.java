package com.norrovex.tube2019;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NativeLibraryLoaderKt {
    /**
     * The name is passed through StringsKt.replace before loading. A non-null argument is required, and a
     * failed load surfaces as UnsatisfiedLinkError from System.loadLibrary.
     */
    public static final void loadNativeLibrary(String sdfj) {
        Intrinsics.checkParameterIsNotNull(sdfj, "sdfj");
        // System.loadLibrary expects the name without the "lib" prefix
        System.loadLibrary(StringsKt.replace(sdfj, "libjk", "jk", false));
    }
}
