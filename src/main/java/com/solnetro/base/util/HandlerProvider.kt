package com.solnetro.base.util

import android.os.Handler
import android.os.Looper

/** The handler of the main (UI) thread, shared by the app. */
object HandlerProvider {
    @get:JvmName("lazyUiHandler")
    private val uiHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun getUiHandler(): Handler = uiHandler
}
