package appconfig

/** How the call screen behaves. */
object CallScreenSettings {
    @JvmField var proximitySensorEnabled = false
    @JvmField var keepScreenOn = false
    @JvmField var showCallTimer = false

    @JvmStatic
    fun builder(): Builder = Builder()

    /** b: proximity sensor enabled, c: keep the screen on. */
    class Builder {
        @JvmField var b = false
        @JvmField var c = false
    }
}
