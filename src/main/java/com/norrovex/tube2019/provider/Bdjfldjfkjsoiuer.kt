/*
 * Supplies key strings taken from native functions and holds the app configuration fetched from
 * the API. The companion's init loads the native library before any external function can run, and
 * each lazy value is computed once on first read. Config fetches run in GlobalScope, retry after
 * five-second pauses, and cache a successful result both in memory and in AppPrefs, which
 * appConfigOrDefault reads back when memory is empty.
 */
package com.norrovex.tube2019.provider

import android.util.Base64
import com.norrovex.tube2019.Crypto
import com.norrovex.tube2019.helper.AppPrefs
import com.norrovex.tube2019.helper.safeApi
import com.norrovex.tube2019.NativeLibraryLoaderKt
import com.norrovex.tube2019.model.AppConfigModel
import com.norrovex.tube2019.response.isSuccessful
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import unnamed.ApiService

class Bdjfldjfkjsoiuer {

    internal companion object {

        /**
         * Holds the most recently started fetch. Every call, retries included, replaces it.
         */
        var configDeferred: Deferred<AppConfigModel?>? = null
            private set
        private var appConfig: AppConfigModel? = null

        init {
            // Loads the native library that provides the external key functions below
            NativeLibraryLoaderKt.loadNativeLibrary(Base64Decoder.decodeToString("amtsYWRzamZrbHM="))
        }

        /**
         * The first read also forces kjfsdfjjvector and entjdkfajsfj, passing them with a third
         * native string to Crypto.decrypt.
         */
        val dfsldfjsjdfksecirjfret: String by lazy {
            Crypto.instance.decrypt(
                jaljfdlksjaf(),
                kjfsdfjjvector,
                entjdkfajsfj
            )
        }

        val entjdkfajsfj: String by lazy {
            jdsafljsdf()
        }

        val hydfajkxKey: String by lazy {
            Base64Decoder.decodeToString(hyrfdesdfxKdey())
        }

        val kjfsdfjjvector: String by lazy {
            jdsklfjsdlf()
        }

        val tmdsfasdbdflsjd: String by lazy {
            Base64Decoder.decodeToString(tFmdbjfkd())
        }

        val viddafdjsfeo: String by lazy {
            Base64Decoder.decodeToString(vidyuyuAccess())
        }

        /** The names callers use for the keys; each is one of the values above. */
        val cipherConfig: String get() = entjdkfajsfj
        fun getCipherIv(): String = kjfsdfjjvector
        val tokenKey: String get() = tmdsfasdbdflsjd
        fun h(): String = viddafdjsfeo

        private external fun hyrfdesdfxKdey(): String

        private external fun jaljfdlksjaf(): String

        private external fun jdsafljsdf(): String

        private external fun jdsklfjsdlf(): String

        private external fun tFmdbjfkd(): String

        private external fun vidyuyuAccess(): String

        suspend fun fetchAppConfigModel(retryCount: Int = 0): AppConfigModel? {
            configDeferred =
                GlobalScope.async {
                    appConfigModelInternal(retryCount)
                }
            // Awaits the deferred stored just above, so the result includes any nested retries.
            return configDeferred?.await()
        }

        /** Waits for the config fetch under way; starts one when none was started or it gave no config. */
        suspend fun awaitReady(): AppConfigModel? = configDeferred?.await() ?: fetchAppConfigModel()

        /**
         * Falls back to AppPrefs only while the memory copy is null. A default AppConfigModel is
         * returned but not stored, so the next call checks prefs again.
         */
        fun appConfigOrDefault(): AppConfigModel {
            if (appConfig == null) {
                appConfig = AppPrefs.getInstance().appConfig
            }
            return appConfig ?: AppConfigModel()
        }

        private suspend fun appConfigModelInternal(retryCount: Int): AppConfigModel? {
            val respbnse = safeApi {
                ApiService.instance.fetchAppConfig()
            }
            var data = respbnse.data
            if (respbnse.isSuccessful() && data != null) {
                appConfig = data
                // Writes the preferences on the IO dispatcher.
                withContext(Dispatchers.IO) {
                    AppPrefs.getInstance().appConfig = appConfig
                }
                return appConfig
            }
            // Counting starts at 0, so this allows four attempts in total. After the last failure
            // it returns whatever is cached in memory, which may be null.
            if (retryCount >= 3) {
                return appConfig
            }
            delay(5000)
            // Recurses through fetchAppConfigModel, which stores this attempt in configDeferred.
            return fetchAppConfigModel(retryCount + 1)

        }

    }

    object Base64Decoder {
        fun decodeToString(dsjf: String): String {
            // Maps byte by byte to chars by numeric value, not through a charset.
            return decodeBase64(dsjf).map { byteToChar(it) }.joinToString("")
        }

        fun decodeBase64(ioiyt: String): ByteArray {
            // DEFAULT reads the standard alphabet, and Android throws IllegalArgumentException on
            // malformed input.
            return Base64.decode(ioiyt, Base64.DEFAULT)
        }

        fun byteToChar(b: Byte): Char {
            return b.toChar()
        }
    }



}
