package appconfig


/**
 * The audio set-up the app starts with. Its Builder is what AppDefaults.createDefaults returns;
 * BaseApplication writes the built values into AppDefaults, where the dialer reads them.
 */
object AudioSettings {
    @JvmField var sampleRate = 0
    @JvmField var channels = 0
    @JvmField var audioSampleRate: Any? = null
    @JvmField var backupConfig: Any? = null
    @JvmField var jobQueue: Any? = null
    @JvmField var recorderConfig: Any? = null

    @JvmStatic
    fun builder(): Builder = Builder()

    class Builder {
        @JvmField var sampleRate = 0
        @JvmField var channels = 0
        @JvmField var backupConfig: Any? = null
        @JvmField var jobQueue: Any? = null
        @JvmField var audioSampleRate: Any? = null
        @JvmField var recorderConfig: Any? = null
    }
}
