/*
 * Stand-in for the app's native key library (the library's real file name stays hidden in the
 * code and is not looked up: the test shadow of NativeLibraryLoaderKt.loadNativeLibrary loads this
 * file from the path in the system property tube2019.nativeKeys).
 * It returns this project's own stand-in values, never the app's: each is Base64 text, and the
 * key, IV and cipher text decrypt to the stand-in secret "stand-in-secret".
 */
#include <jni.h>

#define KEY(name, value)                                                                        \
    JNIEXPORT jstring JNICALL                                                                   \
    Java_com_norrovex_tube2019_provider_Bdjfldjfkjsoiuer_00024Companion_##name(JNIEnv *env,     \
                                                                              jobject self) {  \
        (void) self;                                                                            \
        return (*env)->NewStringUTF(env, value);                                                \
    }

KEY(hyrfdesdfxKdey, "c3RhbmQtaW4taGVhZGVyLWtleQ==")
KEY(tFmdbjfkd, "c3RhbmQtaW4tdG1kYi1rZXk=")
KEY(vidyuyuAccess, "c3RhbmQtaW4tdmlkZW8tYWNjZXNz")
KEY(jdsafljsdf, "c3RhbmQtaW4ta2V5LTE2Yg==")
KEY(jdsklfjsdlf, "c3RhbmQtaW4taXYtMTZieQ==")
KEY(jaljfdlksjaf, "sshVL11eO9e/Hajh8XMVBg==")
