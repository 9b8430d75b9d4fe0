/*
 * Checks that ExpiryDates.formatExpiryDate prints a Purchase's time one month on as
 * year-month-day, with the day clamped to the last day of a shorter month.
 */
package com.norrovex.tube2019.helper

import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class ExpiryDatesTest {
    @Test
    fun expiryIsOneMonthAfterThePurchase() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        // clear() zeroes every field first, so no seconds or milliseconds of the current time leak
        // into the purchase time.
        val time = Calendar.getInstance().apply { clear(); set(2019, Calendar.JANUARY, 31, 12, 0) }.timeInMillis
        val purchase = Purchase("""{"purchaseTime":$time,"purchaseToken":"t"}""", "")
        assertEquals("2019-02-28", ExpiryDates.formatExpiryDate(purchase))
    }
}
