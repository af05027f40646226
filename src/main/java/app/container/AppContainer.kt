package app.container

/**
 * The privacy module's switch: whether privacy change requests may be sent, why not when they may
 * not, and the title and action of the screen that set it. The account privacy screen puts a new
 * one in place each time it is created.
 */
class AppContainer {
    var title: String? = null
    var action: Any? = null
    var enabled: Boolean = false
    var disabledCause: String = "not enabled"

    companion object {
        @JvmField
        var instance: AppContainer = AppContainer()

        @JvmStatic
        fun getInstance(): AppContainer = instance

        @JvmStatic
        fun getPrivacyModule(): AppContainer = instance
    }
}
