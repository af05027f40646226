/*
 * Holds state for enhancement logging around an optional directory: open output streams keyed by
 * name, a sample rate, and date and time formats. The companion object adds a device-name helper
 * and a last-write timestamp that every instance shares.
 */
package com.elvalio.itelmobiledialer.media.enhance

import android.os.Build
import java.io.File
import java.text.SimpleDateFormat
import java.util.LinkedHashMap
import java.util.Locale

class EnhanceLogWriter(
        val directory: File?
) {

    /**
     * A LinkedHashMap keeps the open streams of pending files in insertion order.
     */
    val pendingFiles = LinkedHashMap<String, java.io.OutputStream>()

    var sampleRate = 101

    private val timeFormat = SimpleDateFormat("HH_mm")
    /**
     * Neither format sets a locale, so the month name written by dateFormat follows the device's
     * default locale.
     */
    private val dateFormat = SimpleDateFormat("MMMdd")

    companion object {
        @JvmField
        val mode = 0

        private val campaignFormat = SimpleDateFormat("HHmm", Locale.US)

        // Joins manufacturer and model with an underscore, then turns every space into an
        // underscore, so maker "Ab" and model "C 1" give "Ab_C_1".
        @JvmStatic
        fun getDeviceName(): String {
            val man = Build.MANUFACTURER
            val ve = Build.MODEL
            return "${man}_$ve".replace(" ", "_", false)
        }

        var lastWriteTime: Long = 0
    }

    init {
        val size = 4800
        // Alternating full-scale negative and positive samples
        val array = ShortArray(size) {
            if (it % 2 == 0) Short.MIN_VALUE else Short.MAX_VALUE
        }
    }

    fun writeSamples(data: ShortArray, name: String, start: Int, end: String) {

    }

}
