package app.devicepermission

import androidx.appcompat.app.AlertDialog

/**
 * Process-wide holders: the logout progress dialog, built once and shown again on each logout,
 * and the dialer event listener of the current SIP provider.
 */
object ProgressDialogHolder {
    @JvmField
    var dialog: AlertDialog? = null

    @JvmField
    var dialerEventListener: Any? = null
}
