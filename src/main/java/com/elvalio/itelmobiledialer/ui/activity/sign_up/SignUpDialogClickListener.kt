/*
 * Maps a dialog button click to a sign-up action chosen by the type given at construction: asking
 * again for a phone number hint, exiting the app, or retrying verification. Exit sends a broadcast
 * limited to this package before finishing the activity. The retry types, and any unknown type,
 * restart SMS listening and post SignUpRunnable(activity, 1) to the activity's handler. The two
 * named retry types first check for a connection and show a no-internet dialog when there is none.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up

import android.content.DialogInterface
import android.content.Intent
import com.solnetro.base.apputil.Util
import app.helper.DialerUtils

/**
 * type picks the action. The clicked button index, which, is not used.
 */
class SignUpDialogClickListener(private val activity: SignUpActivity, private val type: Int): DialogInterface.OnClickListener {
    companion object {
        private const val TYPE_SELECT_PHONE_NUMBER = 0
        private const val TYPE_COMPLETE_EXIT = 1
        private const val TYPE_RETRY_OTP = 2
        private const val TYPE_RETRY_APP_UPDATE = 3
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            TYPE_SELECT_PHONE_NUMBER -> {
                dialog.dismiss()
                // Clears the OTP text before asking for a new number.
                activity.viewModel.otpText.value = ""
                activity.requestPhoneNumberHint()
            }

            TYPE_COMPLETE_EXIT -> {
                dialog.dismiss()
                val packageName = activity.packageName
                activity.sendBroadcast(
                    Intent("splash_intent").putExtra("exit", "").setPackage(packageName)
                )
                activity.finish()
            }

            // This case never dismisses the dialog, unlike TYPE_RETRY_APP_UPDATE, which dismisses
            // it whether or not a connection exists.
            TYPE_RETRY_OTP -> {
                if (Util.hasConnection(activity)) {
                    activity.startListeningForSMS()
                    activity.handler.post(SignUpRunnable(activity, 1))
                } else {
                    DialerUtils.showNoInternetDialog(activity)
                }
            }

            TYPE_RETRY_APP_UPDATE -> {
                if (Util.hasConnection(activity)) {
                    activity.startListeningForSMS()
                    activity.handler.post(SignUpRunnable(activity, 1))

                } else {
                    DialerUtils.showNoInternetDialog(activity)
                }
                dialog.dismiss()
            }

            else -> {
                activity.startListeningForSMS()
                activity.handler.post(SignUpRunnable(activity, 1))
            }
        }
    }
}
