package com.solnetro.base.apputil.utils.date_time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** Dates and durations as the chat shows them. */
object ChatDateTimeFormatter {

    /** A duration in milliseconds as m:ss, or h:mm:ss from an hour on; 90500 gives "1:30". */
    @JvmStatic
    fun getDuration(durationMs: Int): String {
        val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(durationMs.toLong())
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.US, "%d:%02d", minutes, seconds)
    }

    /** The calendar day of a time, so that two times of one day compare equal. */
    @JvmStatic
    fun getComparableDate(time: Long): String =
        SimpleDateFormat("yyyyMMdd", Locale.US).format(Date(time))
}
