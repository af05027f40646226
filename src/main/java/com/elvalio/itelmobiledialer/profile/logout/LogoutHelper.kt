/*
 * Logs the user out and restarts the app, showing a different progress message when isDelete is
 * true. logout marks DialerService as logging out, shows a non-cancelable progress dialog and runs
 * TaskRunnable(7, ...) through Executor on an IO coroutine. On the main thread it then sends two
 * exit broadcasts within the app's own package, dismisses the dialog and opens
 * SplashScreenActivity. If any of these steps throws, the dialog is dismissed and a failure toast
 * is shown instead.
 */
package com.elvalio.itelmobiledialer.profile.logout

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.solnetro.base.data.db.Executor
import com.elvalio.itelmobiledialer.imbackend.TaskRunnable
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.ui.feature.splash.SplashScreenActivity
import com.elvalio.logger.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import res.R

class LogoutHelper(
        private val context: Context
) {

    /**
     * The dialog is created lazily on first use, which happens inside the Main context below, so
     * it is built on the main thread.
     */
    private val progressDialog: ProgressDialog by lazy {
        ProgressDialog(context).apply {
            this.setCancelable(false)
        }
    }

    fun logout(isDelete: Boolean) {
        Timber.logTrace("Logout called with isDelete=$isDelete")
        DialerService.isLoggingOut = true
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                progressDialog.setMessage(if (isDelete) context.getString(R.string.deleting_account_succeeded_msg) else context.getString(R.string.logging_out_msg))
                progressDialog.show()
            }
            try {
                // Runs on an IO thread, and if it throws, the broadcasts and restart are skipped
                // and the catch block reports the failure.
                Executor.ex(TaskRunnable(7, context, null))

                withContext(Dispatchers.Main) {
                    val applicationContext = context.applicationContext
                    val intent = Intent("com.elvalio.itelmobiledialer.dialerguiintent")
                    intent.putExtra("exit", "")
                    // setPackage limits delivery to receivers in this app.
                    intent.setPackage(applicationContext.packageName)
                    applicationContext.sendBroadcast(intent)
                    val exitContext = context.applicationContext
                    val exitIntent = Intent("com.elvalio.itelmobiledialer.exitintent")
                    exitIntent.putExtra("exit", "")
                    exitIntent.setPackage(exitContext.packageName)
                    exitContext.sendBroadcast(exitIntent)
                    Timber.logStatus("Logging out.. completed")
                    progressDialog.dismiss()
                    Timber.logStatus("Restarting app..")
                    context.startActivity(
                            Intent(context, SplashScreenActivity::class.java).apply {
                                // NEW_TASK allows starting from a non-Activity context, and
                                // CLEAR_TOP drops any activities above an existing splash
                                // instance.
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            }
                    )
                }
            } catch (e: Exception) {
                Timber.logError(e, "Logout failed")
                withContext(Dispatchers.Main) {
                    progressDialog.dismiss()
                    Toast.makeText(context, "Logout failed", Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
