/*
 * Builds an expiry date string from a billing Purchase: its purchase time plus one calendar month,
 * formatted as yyyy-MM-dd.
 */
package com.norrovex.tube2019.helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import com.android.billingclient.api.Purchase;

import kotlin.jvm.internal.Intrinsics;

public final class ExpiryDates {
    // Returns the date one month after the purchase's timestamp.
    public static final String formatExpiryDate(Purchase $this$getExpiryDate) {
        Intrinsics.checkParameterIsNotNull($this$getExpiryDate, "$this$getExpiryDate");
        $this$getExpiryDate.getPurchaseTime();
        Calendar cal = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(cal, "cal");
        cal.setTimeInMillis($this$getExpiryDate.getPurchaseTime());
        // Field 2 is Calendar.MONTH, and adding to it clamps the day when needed, so a purchase on
        // 31 January yields the last day of February.
        cal.add(2, 1);
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale; the date uses the
        // default time zone from Calendar.getInstance.
        String expDate = (new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)).format(cal.getTime());
        return expDate;
    }
}
