package com.norrovex.tube2019

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StringCodecTest {
    /**
     * The length must match: one output char per decoded byte, whatever its value.
     */
    @Test
    fun eachDecodedByteBecomesOneChar() {
        // "QekA" is the bytes 0x41 0xE9 0x00: no charset decoding, a negative byte widens with its sign.
        assertEquals("A\uFFE9\u0000", StringCodec().decodeToText("QekA"))
    }
}
