package logging

import android.util.Log

/** Writes the app's log lines to logcat, tagged with the one-shot tag or else the calling class. */
open class DebugLogTree : LogTree() {

    override fun takeTag(): String? = super.takeTag() ?: callerTag()

    private fun callerTag(): String? {
        val frame = Throwable().stackTrace.firstOrNull { el ->
            val c = el.className
            !c.startsWith("logging.") && !c.startsWith("com.elvalio.logger.")
        } ?: return null
        var tag = frame.className.substringAfterLast('.').substringBefore('$')
        if (tag.length > MAX_TAG_LENGTH) tag = tag.substring(0, MAX_TAG_LENGTH)
        return tag
    }

    override fun emit(priority: Int, tag: String?, message: String, t: Throwable?) {
        var i = 0
        while (i < message.length) {
            val end = minOf(message.length, i + MAX_LOG_LENGTH)
            Log.println(priority, tag, message.substring(i, end))
            i = end
        }
    }

    private companion object {
        const val MAX_LOG_LENGTH = 4000
        const val MAX_TAG_LENGTH = 23
    }
}
