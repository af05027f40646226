package appconfig

import diagnostics.LoggingOptions

/** Whether the app runs in debug mode, and how it logs then. */
object DebugConfig {
    /** Read at start: only when true is the debug log tree planted. */
    @JvmField var debugOn = false
    @JvmField var loggingOptions: LoggingOptions? = null

    @JvmStatic
    fun builder(): Builder = Builder()

    class Builder {
        var debugOn = false
        var loggingOptions: Any? = null
    }
}
