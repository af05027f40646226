package com.solnetro.base.apputil.utils.date_time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class TimeUtilTest {

    private static Date at(int year, int month, int day, int hour, int minute) {
        return new GregorianCalendar(year, month, day, hour, minute).getTime();
    }

    @Test
    public void aCallTimerReadsMinutesAndSecondsAndHoursOnceDue() {
        assertEquals("00:00", TimeUtil.getDurationStr(0).toString());
        assertEquals("00:59", TimeUtil.getDurationStr(59_000).toString());
        assertEquals("10:00", TimeUtil.getDurationStr(600_000).toString());
        assertEquals("01:00:00", TimeUtil.getDurationStr(3_600_000).toString());
        assertEquals("01:02:05", TimeUtil.getDurationStr(3_725_000).toString());
    }

    @Test
    public void aSpokenDurationNamesItsUnits() {
        assertEquals("1h:02m:05s", TimeUtil.getDurationTime(3_725_000).toString());
        assertEquals("05s", TimeUtil.getDurationTime(5_999).toString());
    }

    @Test
    public void theSameDayNeedsTheSameDateNotTheSameWeekday() {
        assertTrue(TimeUtil.isSameDay(at(2024, Calendar.JANUARY, 1, 0, 5), at(2024, Calendar.JANUARY, 1, 23, 55)));
        // both Mondays, a week apart
        assertFalse(TimeUtil.isSameDay(at(2024, Calendar.JANUARY, 1, 9, 0), at(2024, Calendar.JANUARY, 8, 9, 0)));
        assertFalse(TimeUtil.isSameDay(at(2024, Calendar.JANUARY, 1, 9, 0).getTime(),
                at(2024, Calendar.JANUARY, 8, 9, 0).getTime()));
        assertFalse(TimeUtil.isSameDay(at(2024, Calendar.JANUARY, 1, 9, 0), at(2025, Calendar.JANUARY, 1, 9, 0)));
        assertFalse(TimeUtil.isSameDay(null, new Date()));
    }

    @Test
    public void aDayRunsFromMidnightToItsLastMillisecond() {
        Date noon = at(2024, Calendar.MARCH, 10, 12, 30);

        assertEquals(at(2024, Calendar.MARCH, 10, 0, 0), TimeUtil.atStartOfDay(noon));
        assertEquals(at(2024, Calendar.MARCH, 11, 0, 0).getTime() - 1, TimeUtil.atEndOfDay(noon).getTime());
    }
}
