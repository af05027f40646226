package appconfig

/** How the app logs. */
object LogSettings {
    @JvmField var verbose = false
    @JvmField var writeToFile = false
    @JvmField var includeThreadInfo = false
    @JvmField var includeTimestamp = false
    /** Only lines with these tags are logged; null logs every tag. */
    @JvmField var tags: ArrayList<String>? = null

    @JvmStatic
    fun builder(): Builder = Builder()

    class Builder {
        var verbose = false
        var writeToFile = false
        var includeThreadInfo = false
        var includeTimestamp = false
        var tags: List<String>? = null
    }
}
