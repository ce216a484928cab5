/*
 * Computes signed differences between two epoch-millisecond instants in calendar days, hours and
 * minutes, counted by field boundaries in the default time zone rather than by elapsed time. It
 * also turns a date string into a relative Chinese description. The hour offset builds on the day
 * offset, and the minute offset builds on the hour offset.
 */
package com.selrazo.app.utils;

import android.icu.text.DateFormat;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;

import java.util.Date;

public class TimeUtil {
    /**
     * The result is target's day of year minus curr's, with the lengths of the years in between
     * added or subtracted. For example, target on day 1 of a year and curr on day 366 of the leap
     * year before give 1 - 366 + 366 = 1.
     */
    public static int getOffectDay(long target, long curr) {
        Calendar calendarTarget = Calendar.getInstance();
        calendarTarget.setTimeInMillis(target);
        Calendar calendarCurr = Calendar.getInstance();
        calendarCurr.setTimeInMillis(curr);
        int targetDay = calendarTarget.get(Calendar.DAY_OF_YEAR);
        int currDay = calendarCurr.get(Calendar.DAY_OF_YEAR);
        int targetYear = calendarTarget.get(Calendar.YEAR);
        int currYear = calendarCurr.get(Calendar.YEAR);
        int offset = 0;
        if (targetYear - currYear > 0) {
            // Adds the length of every year from curr's year up to, not including, target's year.
            offset = targetDay - currDay + daysInYears(calendarCurr, currYear, targetYear);
        } else if (targetYear - currYear < 0) {
            // Mirror case, counting year lengths from the target's year: day 366 of a leap year
            // against day 1 of the next year gives 366 - 1 - 366 = -1.
            offset = targetDay - currDay - daysInYears(calendarTarget, targetYear, currYear);
        } else {
            offset = targetDay - currDay;
        }
        return offset;
    }

    /**
     * Sums the day counts of years from `from` (inclusive) to `to` (exclusive), and gives 0 when
     * from >= to. It works on a clone so the caller's Calendar is not moved.
     */
    private static int daysInYears(Calendar base, int from, int to) {
        Calendar c = (Calendar) base.clone();
        // Day 1 exists in every year, so changing the year below can never roll a day 366 over
        // into the next year.
        c.set(Calendar.DAY_OF_YEAR, 1);
        int days = 0;
        for (int y = from; y < to; y++) {
            c.set(Calendar.YEAR, y);
            days += c.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        return days;
    }


    public static int getOffectHour(long target, long curr) {
        Calendar calendarTarget = Calendar.getInstance();
        calendarTarget.setTimeInMillis(target);
        Calendar calendarCurr = Calendar.getInstance();
        calendarCurr.setTimeInMillis(curr);

        int targetHour = calendarTarget.get(Calendar.HOUR_OF_DAY);
        int currHour = calendarCurr.get(Calendar.HOUR_OF_DAY);

        int offset = 0;
        // For example, 00:10 against 23:50 of the previous day gives 0 - 23 + 1 * 24 = 1 hour,
        // though only 20 minutes passed.
        offset = targetHour - currHour + getOffectDay(target, curr) * 24;
        return offset;
    }

    public static int getOffectMinutes(long target, long curr) {
        Calendar calendarTarget = Calendar.getInstance();
        calendarTarget.setTimeInMillis(target);
        Calendar calendarCurr = Calendar.getInstance();
        calendarCurr.setTimeInMillis(curr);

        int targetMinutes = calendarTarget.get(Calendar.MINUTE);
        int currMinutes = calendarCurr.get(Calendar.MINUTE);

        int offset = 0;
        // For the same pair: 10 - 50 + 1 * 60 = 20 minutes.
        offset = targetMinutes - currMinutes + getOffectHour(target, curr) * 60;

        return offset;
    }

    public static String formatDateStr2Desc(String str, String pattern) {
        DateFormat format = new SimpleDateFormat(pattern);
        Calendar calendarNow = Calendar.getInstance();
        Calendar calendarMsg = Calendar.getInstance();
        try {
            calendarMsg.setTime(format.parse(str));
            calendarNow.setTime(new Date());
            // Now is passed as target and the parsed time as curr, so a positive offset means the
            // string lies in the past.
            int daysOffset = getOffectDay(calendarNow.getTimeInMillis(), calendarMsg.getTimeInMillis());
            if (daysOffset == 0) {
                int hourOffset = getOffectHour(calendarNow.getTimeInMillis(), calendarMsg.getTimeInMillis());
                // For example, at 10:05 a time of 08:50 the same day gives 2, shown as two hours
                // ago.
                if (hourOffset > 0) {
                    return hourOffset + "小时前";
                } else if (hourOffset < 0) {
                    return Math.abs(hourOffset) + "小时后";
                } else if (hourOffset == 0) {
                    int minuteOffset = getOffectMinutes(calendarNow.getTimeInMillis(), calendarMsg.getTimeInMillis());
                    // A parsed time later within the current hour also ends up as the "just now"
                    // text.
                    if (minuteOffset > 0) {
                        return minuteOffset + "分钟前";
                    } else {
                        return "刚刚";
                    }
                }
            } else if (daysOffset > 0) {
                if (daysOffset == 1) {
                    return "昨天";
                } else if (daysOffset == 2) {
                    return "前天";
                } else {
                    // Three or more days in the past return the input unchanged, as does a parse
                    // failure through the final return.
                    return str;
                }
            } else if (daysOffset < 0) {
                if (daysOffset == -1) {
                    return "明天";
                } else if (daysOffset == -2) {
                    return "后天";
                } else {
                    return Math.abs(daysOffset) + "天后";
                }
            }
        } catch (Exception e) {
        }
        return str;
    }
}
