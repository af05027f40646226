package com.solnetro.base.util

/** Toasts from anywhere in the app, shown on the main thread through I. */
object ToastUtils {

    @JvmStatic
    fun toast(message: String?) = I.toast(message)

    @JvmStatic
    fun toast(messageId: Int) = I.toast(messageId)

    /** A long toast when isLong is true. */
    @JvmStatic
    fun toast(message: String?, isLong: Boolean) = if (isLong) I.longToast(message) else I.toast(message)

    /** An information message for the user, shown as a toast. */
    @JvmStatic
    fun showInfoToast(message: String?) = I.toast(message)

    /** An information message for the user while the dashboard is up, shown as a toast. */
    @JvmStatic
    fun showInfoToastOnDashboard(message: String?) = I.toast(message)

    /** A message about one chat; a group chat's message shows in the same way. */
    @JvmStatic
    fun show(message: String?, isGroup: Boolean) = I.toast(message)
}
