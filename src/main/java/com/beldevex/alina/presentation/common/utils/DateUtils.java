package com.beldevex.alina.presentation.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates in the "yyyyMMdd" form the news APIs take, e.g. "20170301".
 */
public class DateUtils {

    static final String PATTERN = "yyyyMMdd";

    public static String getCurrentDate() {
        return formatDate(System.currentTimeMillis());
    }

    public static String formatDate(long millis) {
        // A new format on each call, because SimpleDateFormat keeps state. It uses the device's
        // time zone.
        return new SimpleDateFormat(PATTERN, Locale.US).format(new Date(millis));
    }
}
