/*
 * Bolds and colours the parts of a text that match a digit query, read both as a phone number and
 * as letters typed on a phone keypad. getHighlightedText applies the number regex to a
 * SpannableString and may then add the keypad-letter regex. Both regexes are built only from the
 * query's digits, and each builder returns an empty Regex when the query gives nothing usable.
 */
package com.solnetro.base.apputil.utils

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import com.elvalio.logger.Timber

import utils.IoUtils

import kotlin.math.max
import kotlin.math.min

class TextHighlighterKT {
    companion object {
        /**
         * Keypad letters indexed by digit, in both cases. Entries 0 and 1 are empty, so only 2..9
         * map to letters.
         */
        val items = arrayOf(
            "",
            "",
            "abc" + "ABC",
            "def" + "DEF",
            "ghi" + "GHI",
            "jkl" + "JKL",
            "mno" + "MNO",
            "pqrs" + "PQRS",
            "tuv" + "TUV",
            "wxyz" + "WXYZ",
        )
        val numChars = arrayOf(
            "" + 0, "" + 1, "" + 2, "" + 3, "" + 4, "" + 5, "" + 6, "" + 7, "" + 8, "" + 9,

            )

        /**
         * Non-digits are removed first, so "(12) 3" is read as "123" and becomes "[1][- ()]*[2][-
         * ()]*[3]". That pattern matches "1-2 3" or "12 3" in the text.
         */
        private fun getRegexForNumber(searchText: String): Regex {
            val remove = searchText.replace("\\D".toRegex(), "")
            val searchTextGiven = searchText
            var searchText: String? = searchText
            searchText = remove
            Timber.a("searchTextGiven: $searchTextGiven, searchText: $searchText")

            // An empty Regex matches only empty strings, so no characters get highlighted.
            if (searchText == "") {
                return Regex("")
            }
            val itemRegex = StringBuilder()
            val n = searchText!!.length
            for (i in 0 until n) {


                val number: Int =
                    try {
                        IoUtils.toDigit(searchText[i].code.toChar())
                    } catch (ex: Exception) {
                        -1
                    }

                // If toDigit throws or gives a value outside 0..9, the whole pattern is abandoned
                // rather than that one digit being skipped.
                if (number < 0 || number > 9) {
                    return Regex("")
                } else {
                    itemRegex.append("[").append(numChars[number]).append("]")
                }

                if (i < n - 1)
                    itemRegex.append("[- ()]*")
            }

            Timber.a("itemRegex: $itemRegex")

            return Regex(itemRegex.toString())
        }

        /**
         * Maps each digit to its keypad letters with no separators. For example, "43" becomes
         * "[ghiGHI][defDEF]" and matches "He" in "Hello". Any 0 or 1 in the query returns the
         * empty Regex.
         */
        private fun getRegexForName(searchText: String): Regex {
            val searchTextGiven = searchText
            var searchText: String? = searchText
            searchText = searchText!!.replace("\\D".toRegex(), "")
            Timber.a("searchTextGiven: $searchTextGiven, searchText: $searchText")
            if (searchText == "") {
                return Regex("")
            }

            val itemRegex = StringBuilder()
            val n = searchText.length

            for (i in 0 until n) {
                var ch = searchText[i] - '0' // convert char to int
                if (ch < items.size && ch >= 2) {
                    itemRegex.append("[").append(items[ch]).append("]")
                } else {
                    return Regex("")
                }
            }

            Timber.a("itemRegex: $itemRegex")


            return Regex(itemRegex.toString())
        }

        // When isChat is true only number matches are highlighted
        @JvmStatic
        fun getHighlightedText(
            text: String?,
            searchText: String,
            isChat: Boolean
        ): SpannableString {
            // The template turns a null text into the string "null", which is then searched like
            // any other text.
            val text1 = "$text"


            val spannableString = SpannableString(text1)
            val regex = getRegexForNumber(searchText)


            for (matchResult in regex.findAll(text1)) {
                val range = matchResult.range
                // Colour and bold are set as two spans over the same range, and max and min keep
                // the indices inside the text.
                spannableString.setSpan(
                    ForegroundColorSpan(TextHighlighter.highlightColor), max(range.first, 0),
                    min(
                        text1.length, range.last + 1
                    ), 0
                )
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD), max(range.first, 0),
                    min(
                        text1.length, range.last + 1
                    ), 0
                )

            }

            if (isChat) {
                return spannableString
            }

            // Letter matches are added on top of the number spans, so a range that both regexes
            // match carries two colour spans and two bold spans.
            val regex1 = getRegexForName(searchText)
            for (matchResult in regex1.findAll(text1)) {
                val range = matchResult.range
                spannableString.setSpan(
                    ForegroundColorSpan(TextHighlighter.highlightColor), max(range.first, 0),
                    min(
                        text1.length, range.last + 1
                    ), 0
                )
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD), max(range.first, 0),
                    min(
                        text1.length, range.last + 1
                    ), 0
                )
            }

            return spannableString

        }

    }
}
