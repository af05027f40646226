/*
 * Extracts a date of birth and an ID number from free text using regular expressions. getNIDNumber
 * tries the longest digit pattern first, because the shorter patterns also match inside longer
 * digit runs.
 */
package com.solnetro.base.data.helper

import com.elvalio.logger.Timber

class NIDDataExtract {
    // date of birth, in the NID
    private val dateOfBirthRegularExpression: Regex = Regex("([0-9][0-9])(\\s?)(Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec)(\\s)([1-2][0-9][0-9][0-9])")

    // Nid 10 digit length
    private val nidRegularExpression10digit: Regex = Regex("[0-9]{3}( )?[0-9]{3}( )?[0-9]{4}")

    // Nid 13 digit length
    private val nidRegularExpression13digit: Regex = Regex("[0-9]{13}")

    // Nid 17 digit length
    private val nidRegularExpression17digit: Regex = Regex("[0-9]{17}")

    /**
     * Normalizes the spacing of the first date found, for example "05Jan 1990" becomes "05 Jan
     * 1990". Returns null when no date is found.
     */
    fun getNIDDateOfBirth(str: String): String? {
        dateOfBirthRegularExpression.find(str)?.let {
            it.value.replace(dateOfBirthRegularExpression,"$1 $3 $5").let {
                return it
            }
        }
        return null
    }

    fun getNIDNumber(str: String): String? {
        Timber.a("getNIDNumber: $str")
        val matchDateOfBirth: MatchResult? = dateOfBirthRegularExpression.find(str)
        val matchNID10Digit: MatchResult? = nidRegularExpression10digit.find(str)
        val matchNID13Digit: MatchResult? = nidRegularExpression13digit.find(str)
        val matchNID17Digit: MatchResult? = nidRegularExpression17digit.find(str)
        // An empty string here is harmless, since the date is only read when matchDateOfBirth is
        // non-null.
        val dateOfBirth = matchDateOfBirth?.let { it.value.replace(dateOfBirthRegularExpression,"$1 $3 $5") } ?: ""
        Timber.a("date: ${matchDateOfBirth?.value}")
        Timber.a("dateOfBirth: $dateOfBirth")
        Timber.a("nid10digit: ${matchNID10Digit?.value}")
        Timber.a("nid13digit: ${matchNID13Digit?.value}")
        Timber.a("nid17digit: ${matchNID17Digit?.value}")
        // The 13-digit pattern also matches the first 13 digits of a 17-digit run, and the
        // 10-digit pattern matches inside both, so this order matters.
        if (matchNID17Digit != null) {
            return matchNID17Digit.value
        } else if (matchNID13Digit != null) {
            // With "12 Jan 1990" in the text, the last four characters give "1990", making a
            // 17-character result.
            if (matchDateOfBirth != null) {
                // prefix the 13 digit number with the birth year
                return dateOfBirth.substring(dateOfBirth.length - 4) + matchNID13Digit.value
            } else {
                return matchNID13Digit.value
            }
        } else if (matchNID10Digit != null) {
            // The match may keep its optional spaces, as in "123 456 7890".
            return matchNID10Digit.value
        }
        return null
    }
}
