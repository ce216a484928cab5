/*
 * Checks TimeUtil.getOffectDay on noon timestamps around year ends. It returns the first
 * argument's day minus the second's, so swapping the arguments flips the sign.
 */
package com.selrazo.app.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimeUtilTest {

    @Test
    public void offectDayCountsAcrossTheYearEnd() {
        // Month 11 is December, because GregorianCalendar months count from 0.
        long dec31 = new GregorianCalendar(2024, 11, 31, 12, 0).getTimeInMillis();
        long jan1 = new GregorianCalendar(2025, 0, 1, 12, 0).getTimeInMillis();
        // Noon times keep the one-day step at exactly 1, away from any day-boundary rounding.
        assertEquals(1, TimeUtil.getOffectDay(jan1, dec31));
        assertEquals(-1, TimeUtil.getOffectDay(dec31, jan1));
    }

    @Test
    public void offectDayCountsEveryYearBetween() {
        long dec31 = new GregorianCalendar(2022, 11, 31, 12, 0).getTimeInMillis();
        long jan1 = new GregorianCalendar(2025, 0, 1, 12, 0).getTimeInMillis();
        // From 31 December 2022 to 1 January 2025: 1 + 365 days of 2023 + 366 days of 2024 = 732.
        assertEquals(732, TimeUtil.getOffectDay(jan1, dec31));
        assertEquals(-732, TimeUtil.getOffectDay(dec31, jan1));
    }
}
