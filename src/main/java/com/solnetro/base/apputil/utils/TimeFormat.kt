package com.solnetro.base.apputil.utils

import java.util.Locale
import java.util.concurrent.TimeUnit

/** Durations as the call log and the chat show them. */
object TimeFormat {

    /** A duration in milliseconds as mm:ss, or h:mm:ss from an hour on; 90000 gives "01:30". */
    @JvmStatic
    fun formatDuration(durationMs: Long): String {
        val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(durationMs)
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }

    @JvmStatic
    fun formatDuration(durationMs: Int): String = formatDuration(durationMs.toLong())

    /** Time left in milliseconds as minutes and seconds, mm:ss. */
    @JvmStatic
    fun getTimeInSeconds(millis: Long): String {
        val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(millis)
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60)
    }
}
