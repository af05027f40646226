package com.solnetro.base.util

/** Toasts from anywhere in the app, shown on the main thread through Toaster. */
object ToastUtils {

    @JvmStatic
    fun toast(message: String?) = Toaster.toast(message)

    @JvmStatic
    fun toast(messageId: Int) = Toaster.toast(messageId)

    /** A long toast when isLong is true. */
    @JvmStatic
    fun toast(message: String?, isLong: Boolean) = if (isLong) Toaster.longToast(message) else Toaster.toast(message)

    /** An information message for the user, shown as a toast. */
    @JvmStatic
    fun showInfoToast(message: String?) = Toaster.toast(message)

    /** An information message for the user while the dashboard is up, shown as a toast. */
    @JvmStatic
    fun showInfoToastOnDashboard(message: String?) = Toaster.toast(message)

    /** A message about one chat; a group chat's message shows in the same way. */
    @JvmStatic
    fun show(message: String?, isGroup: Boolean) = Toaster.toast(message)
}
