package com.solnetro.base.apputil.utils.date_time;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The dates that the profile, sign-up and package screens show (a birth date, a validity period). */
public class DateUtilTest {

    private Locale locale;

    @Before
    public void english() {
        locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private static long march10() {
        return new GregorianCalendar(2024, Calendar.MARCH, 10).getTimeInMillis();
    }

    @Test
    public void aBirthDateReadsAsDayMonthYearAndAnUnsetOneAsNothing() {
        assertEquals("10 March, 2024", DateUtil.getFormattedDate(march10()));
        assertEquals("10/03/2024", DateUtil.INSTANCE.getDate(march10()));
        assertEquals("", DateUtil.getFormattedDate(0L));
        assertEquals("", DateUtil.getFormattedTime(march10(), "Q"));
    }

    @Test
    public void aServerDateIsReadAsThatDaysLocalMidnight() {
        assertEquals(march10(), DateUtil.convertDateToMilliseconds("2024-03-10"));
        assertEquals(0L, DateUtil.convertDateToMilliseconds("10/03/2024"));
    }
}
