/*
 * Turns phone numbers into digit strings, mostly as calling code plus national number. The
 * cleaning steps strip formatting and international dialling prefixes. Numbers those rules cannot
 * place go to libphonenumber through formatToProcessedInternationalNumber, which parses them
 * against the region of a calling code. USSD codes (starting with * and ending with #) and numbers
 * with letters skip digit stripping. The mutable userCountryCode is read by the caller-ID and
 * user-country helpers.
 */
package com.solnetro.base.apputil.utils.number

import android.text.TextUtils
import app.common.constants.CallSettings
import app.common.constants.DialerSettings
import com.solnetro.base.apputil.utils.ProcessedNumberHashMap
import com.elvalio.logger.Timber
import java.util.regex.Pattern

object PhoneNumberUtil {

    /**
     * Any write changes the later results of getFormattedNumberForCallerId and
     * translateNumberWithUserCountryCode.
     */
    @JvmStatic
    var userCountryCode = 880

    /**
     * True when at least one ASCII letter appears anywhere; null gives false.
     */
    @JvmStatic
    fun containsAlpha(number: String?): Boolean {
        return number?.let {
            Pattern.compile("[a-zA-Z]+")
                .matcher(it)
                .find()
        } ?: false
    }

    @JvmStatic
    fun containsAlpha(number: String?, dialerDisabled: Boolean): Boolean {
        return if (dialerDisabled) {
            false
        } else containsAlpha(number)
    }

    /**
     * A valid number is formatted internationally and loses every non-digit, so "+1 234-567-8901"
     * would become "12345678901". A failed parse or validity check returns the input unchanged.
     */
    @JvmStatic
    fun formatToProcessedInternationalNumber(
        phoneNumber: String,
        countryCode: Int
    ): String {
        var number = phoneNumber
        val phoneUtil = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance()
        val iso = phoneUtil.getRegionCodeForCountryCode(countryCode)

        try {

            val parsedNumber = phoneUtil.parse(number, iso)

            if (phoneUtil.isValidNumber(parsedNumber)) {
                val formattedNumber = phoneUtil.format(
                    parsedNumber,
                    com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
                )
                number = formattedNumber.replace("\\D".toRegex(), "")
            }
        } catch (e: Exception) {
            Timber.d("Failed to convert to international format: " + countryCode + number + ", error: " + e.message)
        }

        return number
    }

    /**
     * With DND enabled, the ID is parsed against userCountryCode's region and returned as E.164
     * without a validity check, or unchanged if parsing throws. Otherwise the result is "+" plus
     * translateNumber's result, so "(555) 123" gives "+555123" and "" gives "+".
     */
    @JvmStatic
    fun getFormattedNumberForCallerId(callerId: String): String {
        var number = callerId

        if (DialerSettings.dndEnabled) {
            val phoneUtil = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance()
            val iso = phoneUtil.getRegionCodeForCountryCode(userCountryCode)
            try {
                val phoneNumberObj = phoneUtil.parse(callerId, iso)
                Timber.a("callerId: $callerId, number: $phoneNumberObj, isValidNumber: ${phoneUtil.isValidNumber(phoneNumberObj)}")

                return phoneUtil.format(
                    phoneNumberObj,
                    com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat.E164
                )
            } catch (e: Exception) {
                Timber.d("Failed to convert to international format: " + userCountryCode + number + ", error: " + e.message)
            }

            return number
        }
        return "+" + translateNumber(callerId)
    }

    /**
     * A leading "+" is kept and the rest goes through translateNumber; without "+" the result is
     * translateNumber alone.
     */
    @JvmStatic
    fun getTranslateNumberForPaidCall(number: String, countryCode: Int): String {
        val isPaidCall = CallSettings.isPaidCall
        return if (number.startsWith("+")) {
            "+" + translateNumber(number)
        } else translateNumber(number)
    }

    /**
     * Text check only: the number must start with the calling code and have at least 7 characters,
     * so code 44 and "4420794" pass.
     */
    private fun isInternationalNumber(number: String, countryCode: Int): Boolean {
        return number.startsWith(countryCode.toString()) && number.length >= 7
    }

    /**
     * True only when libphonenumber takes the country code from the number itself rather than the
     * default region; a parse failure gives false.
     */
    fun isInternationalNumberPhoneUtil(number: String, countryCode: Int): Boolean {
        val phoneUtil = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance()
        val iso = phoneUtil.getRegionCodeForCountryCode(countryCode)

        try {
            val phoneNumber = phoneUtil.parseAndKeepRawInput(number, iso)
            if (phoneNumber.countryCodeSource != com.google.i18n.phonenumbers.Phonenumber.PhoneNumber.CountryCodeSource.FROM_DEFAULT_COUNTRY) {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Removes at most one prefix, tried in the order +, 00, 011, 0, so "0044" gives "44" and "011"
     * is removed whole before the bare 0 check.
     */
    @JvmStatic
    fun removePrefixes(phoneNumber: String?): String {

        if (phoneNumber == null) return ""

        var number = phoneNumber

        if (number.startsWith("+")) return number.substring(1)

        if (number.startsWith("00")) return number.substring(2)

        if (number.startsWith("011")) return number.substring(3)

        return if (number.startsWith("0")) number.substring(1) else number
    }

    /**
     * All non-digits, "+" included, are removed first, then only the first matching international
     * prefix: "+00 44 20" gives "4420".
     */
    @JvmStatic
    fun sanitizeNumber(phoneNumber: String): String {

        val number = phoneNumber.filter { it.isDigit() }

        for (prefix in internationalPrefixes) {
            if (number.startsWith(prefix)) {
                return number.removePrefix(prefix)
            }
        }

        return number
    }

    /**
     * Numbers containing letters are returned unchanged; all others lose every non-digit.
     */
    @JvmStatic
    fun stripAlpha(number: String): String {
        return if (containsAlpha(number)) number else number.replace(
            "\\D".toRegex(),
            ""
        )
    }

    /**
     * Blank input and the literal text "null" give "". USSD and lettered numbers lose only spaces
     * and hyphens. All other input keeps digits only, so "+1 (234) 567" becomes "1234567".
     */
    @JvmStatic
    fun translateNumber(numberStr: String?): String {
        return if (numberStr == null || numberStr.trim() == "" || numberStr == "null") {
            ""
        } else if (numberStr.startsWith("*")
            && numberStr.endsWith("#")
            || containsAlpha(
                numberStr
            )
        ) {
            // don't touch USSD numbers or alpha numbers
            // but we should remove formatting characters
            numberStr.replace("[\\s-]".toRegex(), "")
        } else numberStr.replace("\\D".toRegex(), "")
    }

    @JvmStatic
    fun translateNumber(number: String, countryCode: Int): String {
        var number = number
        if (TextUtils.isEmpty(number)) return ""

        // A non-null entry from ProcessedNumberHashMap skips every later step.
        val processedNumber: String? = ProcessedNumberHashMap.get().getNumber(number)

        if (processedNumber != null) return processedNumber

        if ((number.startsWith("*")
                    && number.endsWith("#")) || containsAlpha(number)
        ) {
            return number
        }

        number = number.replace("\\D".toRegex(), "")

        if (number.startsWith("+")) {
            number = number.substring(1)
        }

        // 011 is stripped before the 00 and 0 checks, so its remainder is judged on its own: with
        // code 44, "011 44 20 7946" becomes "44207946" and is kept.
        if (number.startsWith("011")) {
            number = number.substring(3)
        }

        if (number.startsWith("00")) {
            number = number.substring(2)
        } else if (number.startsWith("0") && number.length >= 7) {
            number = countryCode.toString() + number.substring(1)
        } else if (number.startsWith("" + countryCode) && number.length >= 7) {
            // already starts with the country code
        } else {
            number = formatToProcessedInternationalNumber(
                number,
                countryCode
            )
        }

        return number
    }

    /**
     * Handles USSD and lettered numbers like translateNumber(String?), but uses no cache and no
     * trunk-0 replacement. Numbers that do not start with the calling code at 7+ digits after
     * sanitizeNumber go to libphonenumber.
     */
    @JvmStatic
    fun translateNumberWithCountryCode(number: String, countryCode: Int): String {
        var number = number
        if (number.trim() == "" || number == "null") {
            return ""
        }

        if (number.startsWith("*")
            && number.endsWith("#")
            || containsAlpha(number)
        ) {
            // don't touch USSD numbers or alpha numbers
            // but we should remove formatting characters
            return number.replace("[\\s-]".toRegex(), "")
        }

        number = sanitizeNumber(number)

        if (!isInternationalNumber(number, countryCode)) {
            number = formatToProcessedInternationalNumber(number, countryCode)
        }

        return number
    }

    @JvmStatic
    fun translateNumberWithUserCountryCode(number: String): String {
        return translateNumber(number, userCountryCode)
    }

    /**
     * sanitizeNumber reads these in order; neither is a prefix of the other, so at most one
     * matches.
     */
    @JvmStatic
    val internationalPrefixes: Set<String> = setOf("00", "011")

}
