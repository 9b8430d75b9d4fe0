package com.norrovex.tube2019.helper

import android.util.Base64
import timber.log.Timber
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CBC/PKCS5Padding. Keys and IVs are strings brought to 16 characters and encoded as
 * ISO-8859-1, one byte per character, so each is 16 bytes and the cipher runs as AES-128.
 */
object CryptoHelper {
    /**
     * Encrypts data with key
     * @param key Zero-filled or truncated to 16 characters
     * @param iv Zero-filled or truncated to 16 characters
     * @param data The text to be encrypted
     * @return "base64(encrypted):base64(IV)", or null on failure
     */
    fun encrypt(key: String, iv: String, data: String): String? {
        val paddedKey = padKey(key)
        val paddedIv = padKey(iv)
        try {
            val secretKeySpec = SecretKeySpec(
                paddedKey.toByteArray(charset("ISO-8859-1")),
                "AES"
            )
            val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
            val piecesIv = IvParameterSpec(
                paddedIv.toByteArray(charset("ISO-8859-1"))
            )
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, piecesIv)
            // Kotlin's toByteArray() encodes as UTF-8, which matches the String(bytes) decoding in
            // decrypt.
            val opBytes = cipher
                .doFinal(data.toByteArray())
            val b4 = Base64.encodeToString(opBytes, Base64.DEFAULT)
            val ivBase64Str = Base64.encodeToString(
                paddedIv.toByteArray(charset("ISO-8859-1")),
                Base64.DEFAULT
            )
            return "$b4:$ivBase64Str"
        } catch (ex: Exception) {
            Timber.e(ex)
        }
        return null
    }

    /**
     * Right-pads with '0' characters or cuts to 16. For example, "abc" becomes "abc0000000000000",
     * and a 20-character key keeps its first 16.
     */
    private fun padKey(key: String): String {
        var paddedKey = key
        if (key.length < 16) {
            val remaining = 16 - key.length
            for (i in 0 until remaining) {
                paddedKey = "${paddedKey}0"
            }
        } else if (key.length > 16) {
            paddedKey = key.substring(0, 16)
        }
        return paddedKey
    }

    /**
     * Decrypts data with key
     * @param key The key used to decrypt with (zero-filled or truncated to 16 characters)
     * @param data Must be in the format "base64(encrypted):base64(IV)"
     * @return The plain text data, or null on failure
     */
    fun decrypt(key: String, data: String): String? {
        val paddedKey = padKey(key)
        try {
            // The Base64 alphabet has no ':', so index 0 is the ciphertext and index 1 is the IV.
            // Input without ':' throws here, and the call returns null.
            val dataAndIv = data.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val piecesIv = IvParameterSpec(
                Base64.decode(dataAndIv[1], Base64.DEFAULT)
            )
            val secretKeySpec = SecretKeySpec(
                paddedKey.toByteArray(charset("ISO-8859-1")),
                "AES"
            )
            val cipher: Cipher
            cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, piecesIv)
            val decodedValue =
                Base64.decode(dataAndIv[0], Base64.DEFAULT)
            val decryptedVal = cipher.doFinal(decodedValue)
            return String(decryptedVal)
        } catch (ex: Exception) {
            Timber.e(ex)
        }
        return null
    }
}
