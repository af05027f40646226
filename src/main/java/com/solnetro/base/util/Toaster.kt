package com.solnetro.base.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.elvalio.logger.Timber

/**
 * Short messages to the user from anywhere, on the main thread, and error reports below the set
 * log level. The Application sets it up once with getBuilder(context)...build().
 */
object Toaster {

    enum class LogLevel(val priority: Int) {
        VERBOSE(Log.VERBOSE),
        DEBUG(Log.DEBUG),
        INFO(Log.INFO),
        WARN(Log.WARN),
        ERROR(Log.ERROR)
    }

    class Builder internal constructor(private val context: Context) {
        private var level = LogLevel.INFO

        fun logLevel(level: LogLevel): Builder {
            this.level = level
            return this
        }

        fun build(): Toaster {
            appContext = context.applicationContext ?: context
            logLevel = level
            return Toaster
        }
    }

    private var appContext: Context? = null
    private var logLevel = LogLevel.INFO
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun getBuilder(context: Context): Builder = Builder(context)

    /** A short toast; nothing shows before build() or after destroy(). */
    @JvmStatic
    fun toast(message: String?) = show(message, Toast.LENGTH_SHORT)

    @JvmStatic
    fun toast(messageId: Int) {
        val context = appContext ?: return
        show(context.getString(messageId), Toast.LENGTH_SHORT)
    }

    /** A long toast. */
    @JvmStatic
    fun longToast(message: String?) = show(message, Toast.LENGTH_LONG)

    @JvmStatic
    fun err(t: Throwable?) {
        if (logLevel.priority <= Log.ERROR) Timber.e(t)
    }

    /** An error message, logged at the same level as an error. */
    @JvmStatic
    fun err(message: String?) {
        if (logLevel.priority <= Log.ERROR) Timber.e(message)
    }

    @JvmStatic
    fun destroy() {
        appContext = null
    }

    private fun show(message: String?, duration: Int) {
        val context = appContext ?: return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, duration).show()
        } else {
            mainHandler.post { Toast.makeText(context, message, duration).show() }
        }
    }
}
