package appconfig

/**
 * The recorder set-up that the audio path starts with: [m] gives the builder, whose target is the
 * recorder type; [b] holds that type for AudioDeviceManager.
 */
class RecorderConfig(builder: Builder) {
    @JvmField
    val b: Any? = builder.target

    class Builder {
        // AudioDeviceManager casts [b] to a RecorderType that can't be null: the app's own recorder
        // (Original, the type it starts with) unless the caller sets another
        @JvmField
        var target: Any? = com.elvalio.droidrecorder.RecorderType.Original
    }

    companion object {
        @JvmStatic
        fun m(): Builder = Builder()
    }
}
