/*
 * Routes a click on a logout-related dialog by the kind set at construction, and ignores the
 * button index. Kind 0 dismisses the dialog and shows one shared, non-cancelable progress dialog.
 * It then posts the logout sequence to the main thread: mark the service as logging out, publish
 * presence, send the logout request, clear a notification flag and queue a background task. Kind 1
 * opens the help screen, and every other kind opens the MIUI permission editor.
 */
package com.elvalio.itelmobiledialer.profile.logout

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.imbackend.TaskRunnable
import com.elvalio.itelmobiledialer.imbackend.wsdto.LogOutPURLDeleteRequest
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.ui.activity.more_help.HelpActivity
import com.elvalio.itelmobiledialer.util.CallMessageSender
import com.elvalio.itelmobiledialer.websocket.MessageTypes
import com.elvalio.logger.Timber
import app.devicepermission.DevicePermissionUtils
import app.devicepermission.ProgressDialogHolder
import app.res.LayoutRes

class LogoutDialogClickListener(
    val context: Context,
    val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val context = this.context
        when (kind) {
            0 -> {
                dialog.dismiss()
                val appCtx: Context = context.applicationContext

                // The progress dialog sits in a shared holder and is built only while the holder
                // is empty, so a later logout reuses the dialog built with the first caller's
                // context.
                if (ProgressDialogHolder.dialog == null) {
                    ProgressDialogHolder.dialog = AlertDialog.Builder(context)
                        .setCancelable(false)
                        .setView(LayoutInflater.from(context).inflate(LayoutRes.logout_progress, null))
                        .create()
                }

                try {
                    ProgressDialogHolder.dialog?.show()
                    // The logout steps below are posted to run 10000 ms after the dialog is shown.
                    // A failure to show is only logged and logout still continues.
                } catch (e: Exception) {
                    Timber.e(e)
                }

                // The posted block captures the context, so that context stays referenced until
                // the delayed steps run.
                Handler(Looper.getMainLooper()).postDelayed({

                // These two flags change before any network message is sent, ahead of the presence
                // publish and the logout request.
                DialerService.isLoggingOut = true
                PreferenceDataManager.setDialerRunning(false)

                // Presence is published from the stored status, mapped through MessageTypes, and
                // the stored note, with 0 in the first and third arguments.
                CallMessageSender.getInstance().publishPresenceStatus(
                    0,
                    MessageTypes.getAvailabilityFromOnlineStatus(
                        PreferenceDataManager.getPresenceStatus()
                    ),
                    0,
                    PreferenceDataManager.getPresenceNote()
                )

                CallMessageSender.getInstance().sendRequest(LogOutPURLDeleteRequest())

                PreferenceDataManager.quickPut("USER_READY_FOR_NOTIFICATION", false)

                // The executor task is queued last, after both requests have been handed to the
                // sender.
                Executor.ex(TaskRunnable(7, context, null))
                }, 10000L)
            }

            1 -> {
                context.startActivity(Intent(context, HelpActivity::class.java))
            }

            else -> {
                DevicePermissionUtils.openMiuiPermissionEditor(context)
            }
        }
    }
}
