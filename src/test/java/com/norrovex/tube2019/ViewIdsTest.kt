/*
 * Checks that ViewIds hands out the same integer ids as R.id for four views, so lookups through
 * either one find the same view.
 */
package com.norrovex.tube2019

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewIdsTest {
    @Test
    fun literalAndRunTimeIdsMatchR() {
        assertEquals(R.id.tab_layout, ViewIds.tab_layout)
        assertEquals(R.id.viewPager, ViewIds.viewPager)
        assertEquals(R.id.action_button, ViewIds.action_button)
        assertEquals(R.id.playing_link_title, ViewIds.playing_link_title)
    }
}
