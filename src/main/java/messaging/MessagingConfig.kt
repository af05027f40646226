package messaging

/** Whether chat messaging is offered; on unless the app's configuration turns it off. */
object MessagingConfig {
    @JvmField
    var enabled: Boolean = true
}
