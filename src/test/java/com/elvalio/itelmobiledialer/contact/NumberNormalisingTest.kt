package com.elvalio.itelmobiledialer.contact

import com.solnetro.base.apputil.utils.number.PhoneNumberUtil
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The processed number that contacts and call-log rows are keyed by, as the contact sync makes it
 * (translateNumberWithUserCountryCode) and the number it shows (translateNumber).
 */
class NumberNormalisingTest {

    private fun processed(number: String) = PhoneNumberUtil.translateNumber(number, 880)

    @Test
    fun nationalAndInternationalFormsOfANumberGetOneProcessedNumber() {
        assertEquals("8801712345678", processed("01712-345678"))
        assertEquals("8801712345678", processed("+880 1712 345678"))
        assertEquals("8801712345678", processed("008801712345678"))
        assertEquals("442079460958", processed("00 44 20 7946 0958"))
        assertEquals("8801712345678", processed("011 880 1712 345678"))
    }

    @Test
    fun ussdCodesNamesAndEmptyTextAreNotTurnedIntoNumbers() {
        assertEquals("*123#", processed("*123#"))
        assertEquals("BANK-INFO", processed("BANK-INFO"))
        assertEquals("", processed(""))
        assertEquals("123", processed("123"))
    }

    @Test
    fun theShownNumberLosesOnlyItsFormatting() {
        assertEquals("01712345678", PhoneNumberUtil.translateNumber("017-1234 5678"))
        assertEquals("12125550100", PhoneNumberUtil.translateNumber("+1 (212) 555-0100"))
        assertEquals("*12*3#", PhoneNumberUtil.translateNumber("*12 *3#"))
        assertEquals("", PhoneNumberUtil.translateNumber("null"))
        assertEquals("", PhoneNumberUtil.translateNumber(null))
    }
}
