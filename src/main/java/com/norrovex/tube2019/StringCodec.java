/*
 * Turns Base64 text into bytes, or into a string built from one char per decoded byte. The two
 * helpers cast between byte and char one value at a time.
 */
package com.norrovex.tube2019;

import android.util.Base64;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class StringCodec {
    public final byte[] decodeBase64(String adfasdfa) {
        Intrinsics.checkParameterIsNotNull(adfasdfa, "adfasdfa");
        // A newline is appended before decoding with flag 0, which is Base64.DEFAULT.
        return Base64.decode(adfasdfa + "\n", 0);
    }

    public final String decodeToText(String dsjf) {
        Intrinsics.checkParameterIsNotNull(dsjf, "dsjf");
        byte[] dafsdf = decodeBase64(dsjf);
        Intrinsics.checkExpressionValueIsNotNull(dafsdf, "dafsdf(dsjf)");
        Collection chars = new ArrayList(dafsdf.length);
        for (byte value : dafsdf) {
            chars.add(toChar(value));
        }
        // Joins the characters with an empty separator
        return CollectionsKt.joinToString(chars, "", "", "", -1, "...", null);
    }

    public final byte toByte(char receiver$fsdfsadf) {
        return (byte) receiver$fsdfsadf;
    }

    public final char toChar(byte receiver$fsdfsadf) {
        return (char) receiver$fsdfsadf;
    }
}
