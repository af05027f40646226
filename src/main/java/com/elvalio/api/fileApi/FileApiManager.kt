package com.elvalio.api.fileApi

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * The state of the file API's log upkeep that BaseApplication stops when the app terminates: the
 * tracker's interval and switch, and the dumper's switch and its two executors. [enabled] starts
 * off, and no code of the app turns it on, so the stop does nothing unless it is.
 */
object FileApiManager {
    @JvmField
    var enabled: Boolean = false

    @JvmField
    val logTracker = LogTracker()

    @JvmField
    val logDumper = LogDumper()

    class LogTracker {
        /** Milliseconds between samples; null when stopped. */
        @JvmField
        var interval: Long? = null

        @JvmField
        var enabled: Boolean = false
    }

    class LogDumper {
        @JvmField
        var enabled: Boolean = false

        /** Its thread starts only with the first task handed to it. */
        @JvmField
        val dumpExecutor: ExecutorService = Executors.newSingleThreadExecutor()

        /** Its thread starts only with the first task scheduled on it. */
        @JvmField
        val scheduleExecutor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    }
}
