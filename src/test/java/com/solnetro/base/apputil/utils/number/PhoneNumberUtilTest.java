package com.solnetro.base.apputil.utils.number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.constants.DialerSettings;

/** How the dialer puts a number that the user types or a contact holds into the form it dials. */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumberUtilTest {

    @Test
    public void aLocalNumberGetsTheCountryCodeInPlaceOfItsTrunkZero() {
        assertEquals("8801712345678", PhoneNumberUtil.translateNumber("017-1234 5678", 880));
        assertEquals("8801712345678", PhoneNumberUtil.translateNumber("+880 1712-345678", 880));
        assertEquals("447911123456", PhoneNumberUtil.translateNumber("00 44 7911 123456", 880));
        assertEquals("447911123456", PhoneNumberUtil.translateNumber("011447911123456", 880));
        // too short for a trunk zero
        assertEquals("012345", PhoneNumberUtil.translateNumber("012345", 880));
    }

    @Test
    public void ussdCodesAndNamesAreNotTurnedIntoDigits() {
        assertEquals("*123#", PhoneNumberUtil.translateNumber("*123#", 880));
        assertEquals("*1231#", PhoneNumberUtil.translateNumber("*12 3-1#"));
        assertEquals("support", PhoneNumberUtil.translateNumber("support", 880));
        assertEquals("8801712345678", PhoneNumberUtil.translateNumber("+880 1712-345678"));
        assertEquals("", PhoneNumberUtil.translateNumber("null"));
        assertEquals("", PhoneNumberUtil.translateNumber("  "));
    }

    @Test
    public void onlyTheFirstDialPrefixIsRemoved() {
        assertEquals("44123", PhoneNumberUtil.removePrefixes("+44123"));
        assertEquals("44123", PhoneNumberUtil.removePrefixes("0044123"));
        assertEquals("44123", PhoneNumberUtil.removePrefixes("01144123"));
        assertEquals("1712", PhoneNumberUtil.removePrefixes("01712"));
        assertEquals("", PhoneNumberUtil.removePrefixes(null));
        assertEquals("44123", PhoneNumberUtil.sanitizeNumber("+00 44-123"));
        assertEquals("01712", PhoneNumberUtil.sanitizeNumber("01712"));
    }

    @Test
    public void aNumberWithoutItsCountryCodeIsCompletedByTheCountryRules() {
        assertEquals("8801712345678", PhoneNumberUtil.translateNumberWithCountryCode("01712-345678", 880));
        assertEquals("8801712345678", PhoneNumberUtil.translateNumberWithCountryCode("008801712345678", 880));
        assertEquals("*121#", PhoneNumberUtil.translateNumberWithCountryCode("*12 1#", 880));
    }

    @Test
    public void onlyANumberThatCarriesItsCountryCodeCountsAsInternational() {
        assertFalse(PhoneNumberUtil.INSTANCE.isInternationalNumberPhoneUtil("1712345678", 880));
        assertTrue(PhoneNumberUtil.INSTANCE.isInternationalNumberPhoneUtil("8801712345678", 880));
    }

    @Test
    public void theCallerIdIsSentInInternationalForm() {
        boolean dnd = DialerSettings.dndEnabled;
        try {
            DialerSettings.dndEnabled = true;
            PhoneNumberUtil.setUserCountryCode(880);
            assertEquals("+8801712345678", PhoneNumberUtil.getFormattedNumberForCallerId("01712345678"));

            DialerSettings.dndEnabled = false;
            assertEquals("+8801712345678", PhoneNumberUtil.getFormattedNumberForCallerId("880 1712-345678"));
        } finally {
            DialerSettings.dndEnabled = dnd;
        }
    }
}
