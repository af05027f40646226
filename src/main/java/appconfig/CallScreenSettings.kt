package appconfig

/** How the call screen behaves. */
object CallScreenSettings {
    @JvmField var proximitySensorEnabled = false
    @JvmField var keepScreenOn = false
    @JvmField var showCallTimer = false
}
