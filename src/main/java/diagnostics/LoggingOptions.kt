package diagnostics

/** How logs are written: a fixed copy of a Builder's values. */
class LoggingOptions(builder: Builder) {
    val writeToFile = builder.writeToFile
    val verbose = builder.verbose
    val includeThreadInfo = builder.includeThreadInfo
    val includeTimestamp = builder.includeTimestamp

    class Builder {
        var writeToFile = false
        var verbose = false
        var includeThreadInfo = false
        var includeTimestamp = false
    }

    companion object {
        @JvmStatic
        fun create(): Builder = Builder()
    }
}
