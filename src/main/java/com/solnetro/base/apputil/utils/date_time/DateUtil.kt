/*
 * Converts between dates and strings: it parses a fixed yyyy-MM-dd date into epoch milliseconds
 * and formats epoch milliseconds with a given pattern, returning an empty string for non-positive
 * times or rejected patterns.
 */
package com.solnetro.base.apputil.utils.date_time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {

    /**
     * Parsing uses the default time zone, so the result is local midnight of that date. A string
     * that cannot be parsed prints the trace and returns 0.
     */
    @JvmStatic
    fun convertDateToMilliseconds(date: String): Long {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        var milis = 0L
        try {
            sdf.parse(date)?.let { milis = it.time }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return milis
    }

    @JvmStatic
    fun getFormattedDate(time: Long): String {
        return getFormattedTime(time, "dd MMMM, yyyy")
    }

    /**
     * A time of 0 or less returns "" before any formatting is tried.
     */
    @JvmStatic
    fun getFormattedTime(time: Long, format: String): String {
        return if (time <= 0) "" else try {
            SimpleDateFormat(format, Locale.getDefault()).format(Date(time))
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            ""
        }
    }

    fun getDate(time: Long): String {
        return getFormattedTime(time, "dd/MM/yyyy")
    }

    fun voiceMailTime(receivedTimeStamp: String): String {
        val receivedTime: String

        val dateFormat =
            SimpleDateFormat("hh:mm a dd/MM/yyyy", Locale.getDefault())
        val netDate = Date(receivedTimeStamp.toLong())
        receivedTime = dateFormat.format(netDate)

        return receivedTime
    }
}
