package com.solnetro.base.im

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

/** Starts the chat screens' services. */
object ServiceStarter {
    /** Starts a service that shows itself in the foreground, as Android 8 and later require of a start from the background. */
    fun startForegroundService(context: Context, intent: Intent) {
        ContextCompat.startForegroundService(context, intent)
    }
}
