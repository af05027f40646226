package logging

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

/**
 * A destination for the app's log lines. The logger hands each line to every planted tree through
 * [emit]; the named methods below only pick the priority and format the message.
 */
abstract class LogTree {

    private val explicitTag = ThreadLocal<String?>()

    /** Takes the one-shot tag set by the logger's tag(...) for the next line of this thread. */
    protected open fun takeTag(): String? {
        val tag = explicitTag.get()
        if (tag != null) explicitTag.remove()
        return tag
    }

    internal fun setNextTag(tag: String?) = explicitTag.set(tag)

    /** Writes one formatted line at the given android.util.Log priority. */
    protected abstract fun emit(priority: Int, tag: String?, message: String, t: Throwable?)

    /** Whether lines of this tag and priority are written; every line is by default. */
    protected open fun isLoggable(tag: String?, priority: Int): Boolean = true

    open fun prepareLog(priority: Int, t: Throwable?, message: String?, vararg args: Any?) {
        val tag = takeTag()
        if (!isLoggable(tag, priority)) return
        var text = message
        if (text.isNullOrEmpty()) {
            if (t == null) return
            text = stackTraceOf(t)
        } else {
            if (args.isNotEmpty()) text = formatMessage(text, args)
            if (t != null) text += "\n" + stackTraceOf(t)
        }
        emit(priority, tag, text, t)
    }

    protected open fun formatMessage(message: String, args: Array<out Any?>): String =
        try { String.format(message, *args) } catch (e: java.util.IllegalFormatException) { message + " " + args.contentToString() }

    private fun stackTraceOf(t: Throwable): String {
        val sw = StringWriter(256)
        val pw = PrintWriter(sw, false)
        t.printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }

    open fun v(message: String?, vararg args: Any?) = prepareLog(Log.VERBOSE, null, message, *args)
    open fun v(t: Throwable?, message: String?, vararg args: Any?) = prepareLog(Log.VERBOSE, t, message, *args)
    open fun v(t: Throwable?) = prepareLog(Log.VERBOSE, t, null)
    open fun d(message: String?, vararg args: Any?) = prepareLog(Log.DEBUG, null, message, *args)
    open fun d(t: Throwable?, message: String?, vararg args: Any?) = prepareLog(Log.DEBUG, t, message, *args)
    open fun d(t: Throwable?) = prepareLog(Log.DEBUG, t, null)
    open fun i(message: String?, vararg args: Any?) = prepareLog(Log.INFO, null, message, *args)
    open fun i(t: Throwable?, message: String?, vararg args: Any?) = prepareLog(Log.INFO, t, message, *args)
    open fun i(t: Throwable?) = prepareLog(Log.INFO, t, null)
    open fun w(message: String?, vararg args: Any?) = prepareLog(Log.WARN, null, message, *args)
    open fun w(t: Throwable?, message: String?, vararg args: Any?) = prepareLog(Log.WARN, t, message, *args)
    open fun w(t: Throwable?) = prepareLog(Log.WARN, t, null)
    open fun e(message: String?, vararg args: Any?) = prepareLog(Log.ERROR, null, message, *args)
    open fun e(t: Throwable?, message: String?, vararg args: Any?) = prepareLog(Log.ERROR, t, message, *args)
    open fun e(t: Throwable?) = prepareLog(Log.ERROR, t, null)

    // The app's other names for the same levels.
    open fun verbose(message: String?, vararg args: Any?) = v(message, *args)
    open fun p(message: String?, vararg args: Any?) = v(message, *args)
    open fun a(message: String?, vararg args: Any?) = d(message, *args)
    open fun debug(message: String?, vararg args: Any?) = d(message, *args)
    open fun log(message: String?, vararg args: Any?) = d(message, *args)
    open fun logMessage(message: String?, vararg args: Any?) = d(message, *args)
    open fun logFormatted(message: String?, vararg args: Any?) = d(message, *args)
    open fun PrintLog(message: String?, vararg args: Any?) = d(message, *args)
    open fun print(message: String?, vararg args: Any?) = d(message, *args)
    open fun trace(message: String?, vararg args: Any?) = v(message, *args)
    open fun h(message: String?, vararg args: Any?) = i(message, *args)
    open fun s(message: String?, vararg args: Any?) = i(message, *args)
    open fun info(message: String?, vararg args: Any?) = i(message, *args)
    open fun warn(message: String?, vararg args: Any?) = w(message, *args)
    open fun report(message: String?, vararg args: Any?) = w(message, *args)
    open fun warnWithError(t: Throwable?, message: String?, vararg args: Any?) = w(t, message, *args)
    open fun error(message: String?, vararg args: Any?) = e(message, *args)
    open fun error(t: Throwable?, message: String?, vararg args: Any?) = e(t, message, *args)
    open fun error(t: Throwable?) = e(t)
    open fun logError(message: String?, vararg args: Any?) = e(message, *args)
    open fun logError(t: Throwable?, message: String?, vararg args: Any?) = e(t, message, *args)
    open fun exception(t: Throwable?, message: String?, vararg args: Any?) = e(t, message, *args)
    open fun f(t: Throwable?, message: String?, vararg args: Any?) = e(t, message, *args)
    open fun j(t: Throwable?, message: String?, vararg args: Any?) = e(t, message, *args)
    open fun u(t: Throwable?, message: String?, vararg args: Any?) = e(t, message, *args)
    open fun t(t: Throwable?) = e(t)
    open fun logTrace(message: String?, vararg args: Any?) = v(message, *args)
    open fun logFormat(message: String?, vararg args: Any?) = d(message, *args)
    open fun logStatus(message: String?, vararg args: Any?) = i(message, *args)
    open fun logWarn(message: String?, vararg args: Any?) = w(message, *args)
    open fun logException(t: Throwable?, message: String?, vararg args: Any?) = e(t, message, *args)
    /** Logs a debug line under the given tag. */
    open fun logTagged(tag: String?, message: String?, vararg args: Any?) {
        setNextTag(tag)
        d(message, *args)
    }
}
