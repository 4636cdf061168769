package com.beldevex.alina.presentation.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The hour of the day, and "yyyyMMdd" dates moved by whole days.
 */
public class DateShifter {

    /**
     * The current hour, 0 to 23.
     */
    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /**
     * The date the given number of days from a "yyyyMMdd" date (negative goes back), e.g.
     * addDays("20170301", -1) is "20170228".
     */
    public static String addDays(String date, int days) {
        // A new format on each call, because SimpleDateFormat keeps state between calls.
        SimpleDateFormat format = new SimpleDateFormat(DateUtils.PATTERN, Locale.US);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(date));
        } catch (ParseException e) {
            // An unparseable date is rejected, with the input as the message, rather than shifted.
            throw new IllegalArgumentException(date, e);
        }
        // Calendar carries the change into the month and year as needed.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format.format(calendar.getTime());
    }
}
