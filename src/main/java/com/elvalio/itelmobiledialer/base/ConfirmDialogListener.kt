/*
 * Handles a confirm-dialog click by its action code and ignores which button was pressed.
 * USER_LOGOUT needs a MyAccountActivity host. With finishOnConfirm it shows progress and sends a
 * changePassword request whose result goes to a CallbackDispatcher built on the activity's
 * viewModel; without it, it sets the USER_READY_FOR_NOTIFICATION preference to false.
 * NETWORK_PERMISSION_DENIED and any other code dismiss the dialog and, if finishOnConfirm, finish
 * the activity.
 */
package com.elvalio.itelmobiledialer.base

import android.app.Activity
import android.content.DialogInterface
import app.res.StringRes
import com.solnetro.base.apputil.Util
import com.solnetro.base.data.api.login.PasswordChangeApi
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.CallbackDispatcher
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.MyAccountActivity

class ConfirmDialogListener(
    private val finishOnConfirm: Boolean,
    private val activity: Activity,
    private val action: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            USER_LOGOUT -> {
                // The cast throws ClassCastException if a logout listener is attached to any other
                // activity.
                val bwbaseThis = activity as MyAccountActivity
                if (finishOnConfirm) {
                    bwbaseThis.showProgress(bwbaseThis.getString(StringRes.logging_out))
                    bwbaseThis.viewModel.let {
                        PasswordChangeApi.getInstance()
                            .changePassword(Util.getRandomString(6, true),
                                CallbackDispatcher(
                                    it,
                                    1,
                                )
                            )
                    }
                    // The dialog closes right after the request is sent, without waiting for its
                    // result.
                    dialog.dismiss()
                } else {
                    PreferenceDataManager.quickPut("USER_READY_FOR_NOTIFICATION", false)
                    dialog.dismiss()
                }
            }
            NETWORK_PERMISSION_DENIED -> {
                // Requires a BaseWithoutCredentialActivity host, or the cast throws.
                val bwbaseThis = activity as BaseWithoutCredentialActivity
                dialog.dismiss()
                if (finishOnConfirm) {
                    bwbaseThis.finish()
                }
            }
            else -> {
                dialog.dismiss()
                if (finishOnConfirm) {
                    activity.finish()
                }
            }
        }
    }

    companion object {
        const val NETWORK_PERMISSION_DENIED = 0
        const val USER_LOGOUT = 1
    }
}
