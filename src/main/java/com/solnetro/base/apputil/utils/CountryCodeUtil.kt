package com.solnetro.base.apputil.utils

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

/** The country calling code of an international number. */
object CountryCodeUtil {

    /**
     * The calling code of a number in international form, with or without the leading '+'
     * ("+8801712345678" gives "880"); "" when the number has none that is known.
     */
    @JvmStatic
    fun getUserCountryCode(number: String?): String {
        val digits = number?.replace(Regex("[^0-9]"), "").orEmpty()
        if (digits.isEmpty()) return ""
        return try {
            val code = PhoneNumberUtil.getInstance().parse("+$digits", null).countryCode
            if (code > 0) code.toString() else ""
        } catch (e: NumberParseException) {
            ""
        }
    }
}
