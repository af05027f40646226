package appconfig

/**
 * The recorder set-up that the audio path starts with: [builder] gives the builder, whose target is the
 * recorder type; [b] holds that type for AudioDeviceManager.
 */
class RecorderConfig(builder: Builder) {
    @JvmField
    val b: Any? = builder.target

    class Builder {
        @JvmField
        var target: Any? = null
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
