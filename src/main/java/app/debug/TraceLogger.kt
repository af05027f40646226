package app.debug

import com.elvalio.logger.Timber

/** Marks in the debug log that a named step of the service has run. */
object TraceLogger {
    @JvmStatic
    fun trace(step: String) {
        Timber.d("trace: %s", step)
    }
}
