package com.solnetro.base.data.db

import android.os.Handler
import android.os.Looper

/** The app's UI-thread runner: run posts a task to the main looper. */
class Gui private constructor() {
    private val handler = Handler(Looper.getMainLooper())

    fun run(task: Runnable) {
        handler.post(task)
    }

    companion object {
        private val instance by lazy { Gui() }

        @JvmStatic
        fun get(): Gui = instance
    }
}
