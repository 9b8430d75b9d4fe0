package com.norrovex.tube2019.shadows;

import com.norrovex.tube2019.NativeLibraryLoaderKt;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Under Robolectric the app's native key library is the stand-in built from stubs/native/keys.c:
 * it is loaded from the path that the build passes as tube2019.nativeKeys, not by the hidden name.
 * Each Robolectric sandbox has its own class loader, and a JVM binds a library file to one class
 * loader, so each load takes its own copy.
 */
@Implements(NativeLibraryLoaderKt.class)
public class ShadowNativeLibraryLoader {
    @Implementation
    public static void loadNativeLibrary(String name) throws IOException {
        // A new temp file on every call, so no two sandboxes ever load the same file. The name
        // argument is not used.
        File copy = File.createTempFile("keys", ".so");
        copy.deleteOnExit();
        // REPLACE_EXISTING is needed: createTempFile has already created the empty target, and a
        // plain copy would fail on it.
        Files.copy(new File(System.getProperty("tube2019.nativeKeys")).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        System.load(copy.getAbsolutePath());
    }
}
