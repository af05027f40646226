package appconfig

/** How the call screen behaves. */
object CallScreenSettings {
    @JvmField var proximitySensorEnabled = false
    @JvmField var keepScreenOn = false
    @JvmField var showCallTimer = false

    @JvmStatic
    fun builder(): Builder = Builder()

    class Builder {
        @JvmField var proximitySensorEnabled = false
        @JvmField var keepScreenOn = false
    }
}
