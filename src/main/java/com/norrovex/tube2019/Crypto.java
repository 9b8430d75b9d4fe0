/*
 * Decrypts a text value with a block cipher. decrypt takes three Base64 strings for the
 * ciphertext, IV and key. It decodes each one with StringCodec and passes every decoded byte
 * through StringCodec's toChar and back through toByte. It then runs the cipher in decrypt mode
 * and turns the plaintext bytes into a string, one char per byte. The class is a stateless
 * singleton reached through instance, and any failure leaves decrypt as an undeclared throw of the
 * original exception.
 */
package com.norrovex.tube2019;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class Crypto {
    /**
     * The single instance, built in the static initializer; the constructor is private.
     */
    public static final Crypto instance;

    public final String decrypt(final String encrypted, final String iv, final String key) {
        try {
            // These null checks sit inside the try, so the exception for a null argument also goes
            // out through sneakyThrow.
            Intrinsics.checkParameterIsNotNull(encrypted, "adlfjsdjf");
            Intrinsics.checkParameterIsNotNull(iv, "djfhlsdjf");
            Intrinsics.checkParameterIsNotNull(key, "jdlkfjlksadjf");
            // Each input is decoded, then mapped byte -> char -> byte through its codec.
            final byte[] encryptedDecoded = new StringCodec().decodeBase64(encrypted);
            Intrinsics.checkExpressionValueIsNotNull(encryptedDecoded, "Ddjfsadjfl().dafsdf(adlfjsdjf)");
            final ArrayList encryptedChars = new ArrayList<Character>(encryptedDecoded.length);
            for (byte value : encryptedDecoded) {
                encryptedChars.add(new StringCodec().toChar(value));
            }
            // collectionSizeOrDefault returns the list's own size here because encryptedChars is a
            // Collection; 10 is only the fallback for other iterables.
            final Collection<Byte> encryptedBytes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) encryptedChars, 10));
            final Iterator iterator = encryptedChars.iterator();
            while (iterator.hasNext()) {
                char charValue = (Character) iterator.next();
                encryptedBytes.add(new StringCodec().toByte(charValue));
            }
            final byte[] data = CollectionsKt.toByteArray(encryptedBytes);
            // The decrypt fails if the IV does not decode
            // to the cipher's block size.
            final byte[] ivDecoded = new StringCodec().decodeBase64(iv);
            Intrinsics.checkExpressionValueIsNotNull(ivDecoded, "Bfdafdjkflj().adadfjf(djfhlsdjf)");
            final ArrayList ivChars = new ArrayList<Character>(ivDecoded.length);
            for (byte value : ivDecoded) {
                ivChars.add(new StringCodec().toChar(value));
            }
            final Collection<Byte> ivByteList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) ivChars, 10));
            final Iterator iterator2 = ivChars.iterator();
            while (iterator2.hasNext()) {
                char charValue = (Character) iterator2.next();
                ivByteList.add(new StringCodec().toByte(charValue));
            }
            final byte[] ivBytes = CollectionsKt.toByteArray(ivByteList);
            // The key takes the same decode and per-byte round trip; its decoded length must be
            // one the cipher accepts, or init throws.
            final byte[] keyDecoded = new StringCodec().decodeBase64(key);
            Intrinsics.checkExpressionValueIsNotNull(keyDecoded, "Adlkjafklsjdf().adjaf(jdlkfjlksadjf)");
            final ArrayList keyChars = new ArrayList<Character>(keyDecoded.length);
            for (byte value : keyDecoded) {
                keyChars.add(new StringCodec().toChar(value));
            }
            final Collection<Byte> keyByteList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) keyChars, 10));
            final Iterator iterator3 = keyChars.iterator();
            while (iterator3.hasNext()) {
                char charValue = (Character) iterator3.next();
                keyByteList.add(new StringCodec().toByte(charValue));
            }
            final byte[] keyBytes = CollectionsKt.toByteArray(keyByteList);
            // The transformation name and the key algorithm name are both Base64 text that
            // StringCodec.decodeToText decodes at run time.
            final Cipher cipher = Cipher.getInstance(new StringCodec().decodeToText("QUVTL0NCQy9QS0NTNVBBRERJTkc="));
            // Mode 2 is Cipher.DECRYPT_MODE; the key and IV are the byte arrays built above.
            cipher.init(2, new SecretKeySpec(keyBytes, new StringCodec().decodeToText("QUVT")), new IvParameterSpec(ivBytes));
            // doFinal throws when the data or its padding does not match the key and IV, and that
            // exception leaves through the catch below.
            final byte[] decrypted = cipher.doFinal(data);
            Intrinsics.checkExpressionValueIsNotNull(decrypted, "cipher.doFinal(encrypted)");
            final ArrayList decryptedChars = new ArrayList<Character>(decrypted.length);
            for (byte value : decrypted) {
                // Each byte is widened to a char on its own, so multi-byte characters are not
                // reassembled: 0x41 gives 'A', while a negative byte such as -61 sign-extends to
                // char 0xFFC3.
                decryptedChars.add((char) value);
            }
            // The separator, prefix and postfix are all empty and the limit is -1, so nothing is
            // truncated and the chars are concatenated in order; for example, 'h','i' gives "hi".
            return CollectionsKt.joinToString(decryptedChars, "", "", "", -1, "...", null);
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw only satisfies the compiler; callers see
            // the original Throwable, checked or not.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs here.
        throw (T) thrown;
    }

    static {
        instance = new Crypto();
    }

    private Crypto() {
    }
}
