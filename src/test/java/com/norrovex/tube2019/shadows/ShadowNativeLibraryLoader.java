package com.norrovex.tube2019.shadows;

import com.norrovex.tube2019.NativeLibraryLoaderKt;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Under Robolectric the app's native key library is the stand-in built from stubs/native/keys.c:
 * it is loaded from the path that the build passes as tube2019.nativeKeys, not by the hidden name.
 */
@Implements(NativeLibraryLoaderKt.class)
public class ShadowNativeLibraryLoader {
    @Implementation
    public static void loadNativeLibrary(String name) {
        System.load(System.getProperty("tube2019.nativeKeys"));
    }
}
