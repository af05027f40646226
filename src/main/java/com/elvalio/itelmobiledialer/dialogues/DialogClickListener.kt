/*
 * Handles the OK buttons of AlertDialogActivity's alerts. Action 0, used by the e2e logout alert,
 * clears the notification-ready flag and logs out on an IO coroutine. Every other action, used by
 * the message alert, logs out only when the activity's logoutEvent is set, then sends two exit
 * broadcasts and finishes the activity.
 */
package com.elvalio.itelmobiledialer.dialogues

import android.content.DialogInterface
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.profile.logout.LogoutHelper
import com.elvalio.logger.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DialogClickListener(private val activity: AlertDialogActivity, private val action: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (action) {
            0 -> {
                PreferenceDataManager.quickPut("USER_READY_FOR_NOTIFICATION", false)

                // Runs on Dispatchers.IO in the activity's lifecycleScope; dismiss() below does
                // not wait for the logout to complete.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    val logoutHelper = LogoutHelper(activity)
                    logoutHelper.logout(false)
                }

                di.dismiss()
            }
            else -> {
                if (activity.logoutEvent) {
                    PreferenceDataManager.quickPut("USER_READY_FOR_NOTIFICATION", false)

                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        val logoutHelper = LogoutHelper(activity)
                        logoutHelper.logout(false)
                    }
                }
                di.dismiss()
                Timber.d("exitDialer")
                // Each exit broadcast carries the extra exit=exit and is limited by setPackage to
                // this app's own package.
                listOf("com.elvalio.itelmobiledialer.dialerguiintent", "com.elvalio.itelmobiledialer.exitintent").forEach {
                    val exitIntent = Intent(it).apply {
                        putExtra("exit", "exit")
                        setPackage(activity.packageName)
                    }
                    activity.sendBroadcast(exitIntent)
                }
                activity.finish()
            }
        }
    }
}
