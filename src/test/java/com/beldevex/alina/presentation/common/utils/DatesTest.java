/*
 * Checks that DateUtils formats a timestamp and today as yyyyMMdd, that DateShifter.getHour
 * matches the calendar hour, and that DateShifter.addDays steps across month ends, year ends and a
 * leap day.
 */
package com.beldevex.alina.presentation.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** DateUtils and DateShifter: the "yyyyMMdd" dates the zhihu and douban requests take. */
@RunWith(RobolectricTestRunner.class)
public class DatesTest {

    @Test
    public void formatsDaysAsTheApisTakeThem() {
        Calendar day = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds, so the instant is exactly 23:59 on 1 March
        // in the default time zone. That late hour shows the format keeps the local day.
        day.clear();
        day.set(2017, Calendar.MARCH, 1, 23, 59);
        assertEquals("20170301", DateUtils.formatDate(day.getTimeInMillis()));

        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the + 1, and the zero padding gives eight digits.
        assertEquals(String.format("%04d%02d%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH)), DateUtils.getCurrentDate());
        assertEquals(now.get(Calendar.HOUR_OF_DAY), DateShifter.getHour());
    }

    @Test
    public void shiftsDaysAcrossMonthsYearsAndLeapDays() {
        // As DoubanMomentFragment pages: each loaded day moves one day back.
        assertEquals("20170228", DateShifter.addDays("20170301", -1));
        // 2016 is a leap year, so the day before 1 March is 29 February.
        assertEquals("20160229", DateShifter.addDays("20160301", -1));
        assertEquals("20161231", DateShifter.addDays("20170101", -1));
        assertEquals("20170101", DateShifter.addDays("20161231", 1));
        // Nine days back from 1 March 2017: one day reaches 28 February, and eight more reach 20
        // February.
        assertEquals("20170220", DateShifter.addDays("20170301", -9));
    }
}
