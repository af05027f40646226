package listeners

/**
 * The callback of a logout in progress, if a screen waits for it. While one is set, the logout
 * keeps its progress on screen for about two seconds.
 */
object LogoutCallbackHolder {
    @JvmField
    var callback: Any? = null
}
