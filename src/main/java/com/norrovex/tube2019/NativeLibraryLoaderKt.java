package com.norrovex.tube2019;

import unnamed.Intrinsics;
import unnamed.a61;

public final class NativeLibraryLoaderKt {
    /**
     * The name is passed through a61.a before loading. A non-null argument is required, and a
     * failed load surfaces as UnsatisfiedLinkError from System.loadLibrary.
     */
    public static final void loadNativeLibrary(String sdfj) {
        Intrinsics.checkParameterIsNotNull(sdfj, "sdfj");
        // System.loadLibrary expects the name without the "lib" prefix
        System.loadLibrary(a61.a(sdfj, "libjk", "jk", false, 4, null));
    }
}
