/*
 * Offers helpers for day boundaries, same-day checks, date headers and duration strings, all
 * working in the device's default time zone. Day boundaries turn a Date into a LocalDateTime and
 * back. Both isSameDay overloads end in one field comparison. The header methods compare date
 * strings in the default locale against today and yesterday, take their labels from Supplier, and
 * getDateHeaderANDFormattedTime adds an English 12-hour time after the header. The duration
 * methods build zero-padded strings from whole seconds.
 */
package com.solnetro.base.apputil.utils.date_time

import android.text.format.DateUtils
import com.solnetro.base.apputil.arch.Supplier
import com.elvalio.dialer.apputil.R
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtil {


    /*date util*/
    @JvmStatic
    fun atEndOfDay(date: Date): Date {
        val localDateTime = dateToLocalDateTime(date)
        val endOfDay = localDateTime.with(LocalTime.MAX)
        return localDateTimeToDate(endOfDay)
    }

    @JvmStatic
    fun atStartOfDay(date: Date): Date {
        val localDateTime = dateToLocalDateTime(date)
        val startOfDay = localDateTime.with(LocalTime.MIN)
        return localDateTimeToDate(startOfDay)
    }

    /**
     * Both conversions use ZoneId.systemDefault(), so start and end of day are local, not UTC.
     */
    @JvmStatic
    private fun dateToLocalDateTime(date: Date): LocalDateTime {
        return LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault())
    }

    @JvmStatic
    private fun localDateTimeToDate(localDateTime: LocalDateTime): Date {
        return Date.from(
            localDateTime.atZone(ZoneId.systemDefault()).toInstant()
        )
    }

    /**
     * Compares day of month, month and year from the deprecated Date getters, which read the
     * default time zone; a null on either side gives false.
     */
    @JvmStatic
    fun isSameDay(startDate: Date?, endDate: Date?): Boolean {
        return if (startDate != null && endDate != null) {
            startDate.date == endDate.date && startDate.month == endDate.month && startDate.year == endDate.year
        } else {
            false
        }
    }

    /*Date header*/

    /**
     * @return if day is today, returns "Today", if yesterday
     * returns "Yesterday", a date time header like "Aug 8, 2018"
     */
    @JvmStatic
    fun getDateHeader(time: Long): String {
        // Both dates go through the same medium format in the default locale, so "today" is
        // recognised by equal strings, not by arithmetic on the instant.
        val dateFormat = DateFormat.getDateInstance()
        val today = dateFormat.format(System.currentTimeMillis())
        val queryDay = dateFormat.format(time)
        if (today == queryDay) {
            return Supplier.getString(R.string.today)
        }
        // Yesterday is the formatted date exactly DateUtils.DAY_IN_MILLIS before now; any other
        // day falls through to its own formatted date.
        val yesterday = dateFormat.format(System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS)
        return yesterday
            .takeIf { it == queryDay }
            ?.let { Supplier.getString(R.string.yesterday) }
            ?: queryDay
    }

    /**
     * @return if day is today, returns "Today", if yesterday
     * returns "Yesterday", a date time header like "Aug 8, 2018"
     */
    @JvmStatic
    fun getDateHeader(time: Date): String {
        val dateFormat: DateFormat = DateFormat.getDateInstance()
        val today = dateFormat.format(System.currentTimeMillis())
        val queryDay = dateFormat.format(time)
        if (today == queryDay) {
            return Supplier.getString(R.string.today)
        }
        val yesterday = dateFormat.format(System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS)
        return yesterday
            .takeIf { it == queryDay }
            ?.let { Supplier.getString(R.string.yesterday) }
            ?: queryDay
    }

    /**
     * @return like "Today 12:27 PM" and "Aug 8, 2018 12:27 PM"
     */
    @JvmStatic
    fun getDateHeaderANDFormattedTime(time: Date): String {
        // The time part always uses Locale.ENGLISH while the header follows the default locale, so
        // the AM/PM marker stays English.
        val dateHeader = getDateHeader(time) + " "
        val timeFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
        return dateHeader + timeFormat.format(time)
    }

    /*time util*/

    /**
     * get duration like 24:02
     *
     * @param durationMillis duration in Millis
     * @return duration in String
     */
    @JvmStatic
    fun getDurationStr(durationMillis: Long): CharSequence {
        // Fractions of a second are dropped by integer division. Example: 3725000 ms is 3725 s,
        // giving "01:02:05", while 45000 ms gives "00:45"; the hours field appears only from 3600
        // s up.
        var durationSeconds = durationMillis / 1000
        val sb: StringBuilder = StringBuilder()
        if (durationSeconds >= 3600) {
            val hours = durationSeconds / 3600
            if (hours < 10) {
                sb.append('0')
            }
            sb.append(hours)
            sb.append(":")
            durationSeconds -= (hours * 3600)
        }
        if (durationSeconds >= 60) {
            val minutes = durationSeconds / 60
            if (minutes < 10) {
                sb.append('0')
            }
            sb.append(minutes)
            sb.append(":")
            durationSeconds -= (minutes * 60)
        } else {
            sb.append("00:")
        }
        // 1 to 9 get a leading zero and 0 becomes "00", so the seconds field always has two digits
        // for these values.
        if (durationSeconds in 1..9) {
            sb.append('0')
            sb.append(durationSeconds)
        } else if (durationSeconds == 0L) {
            sb.append("00")
        } else {
            sb.append(durationSeconds)
        }
        return sb
    }

    /**
     * get duration like 1h:24s
     *
     * @param durationMillis duration in Millis
     * @return duration in String
     */
    @JvmStatic
    fun getDurationTime(durationMillis: Long): CharSequence {
        // Example: 3725000 ms gives "1h:02m:05s". Because the checks are strict, exactly 3600 s
        // gives "60m:00s", while exactly 60 s gives "01m:00s".
        var durationSeconds = durationMillis / 1000
        val sb: StringBuilder = StringBuilder()
        // Hours are not zero-padded here, unlike getDurationStr.
        if (durationSeconds > 3600) {
            val hours = durationSeconds / 3600
            sb.append(hours)
            sb.append("h:")
            durationSeconds -= (hours * 3600)
        }
        if (durationSeconds >= 60) {
            val minutes = durationSeconds / 60
            if (minutes < 10) {
                sb.append('0')
            }
            sb.append(minutes)
            sb.append("m:")
            durationSeconds -= (minutes * 60)
        }
        if (durationSeconds < 10) {
            sb.append('0')
        }
        return sb.append(durationSeconds).append('s')
    }

    /**
     * get if day is same
     *
     * @return true if same day otherwise false
     */
    @JvmStatic
    fun isSameDay(day1: Long, day2: Long): Boolean {
        // Wraps both epoch values in Date and defers to the Date overload, so the day is judged in
        // the default time zone.
        val date1 = Date(day1)
        val date2 = Date(day2)
        return isSameDay(date1, date2)
    }
}
