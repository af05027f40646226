package com.solnetro.base.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Runs work on the UI thread after a delay. */
class Delayer private constructor() {

    private val uiHandler = Handler(Looper.getMainLooper())
    private val background = Executors.newSingleThreadScheduledExecutor { r ->
        Thread(r, "Delayer").apply { isDaemon = true }
    }

    /** Runs the task on the UI thread after delayMs. */
    fun runInGUIAfter(task: Runnable, delayMs: Long) {
        uiHandler.postDelayed(task, delayMs)
    }

    /** Waits delayMs on a background thread, then hands the task to the UI thread. */
    fun waitInBackGroundAndRunInGui(task: Runnable, delayMs: Long) {
        background.schedule({ uiHandler.post(task) }, delayMs, TimeUnit.MILLISECONDS)
    }

    companion object {
        private val instance by lazy { Delayer() }

        @JvmStatic
        fun get(): Delayer = instance
    }
}
