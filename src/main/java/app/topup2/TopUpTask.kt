/*
 * Runs one step of the top-up log report flow, picked by the action code. Action 1 checks top-up
 * status over the activity's connector, 2 opens and 3 closes the progress dialog, 4 opens the
 * mobile top-up screen, and 0 logs out and closes the connection. Action 1 queues actions 2 and 3
 * as new tasks through Gui.get().run. All dialog steps share the single static Connector.dialog
 * field.
 */
package app.topup2

import android.app.ProgressDialog
import app.res.StringRes
import com.solnetro.base.data.api.did.Connector
import com.solnetro.base.data.api.topup.TopUpEngine
import com.solnetro.base.data.db.Gui
import com.elvalio.itelmobiledialer.ui.feature.topup.mobile.MobileTopUpActivity
import com.elvalio.itelmobiledialer.ui.feature.topup.report.TopUpLogReportActivity
import com.elvalio.itelmobiledialer.util.DeferredUiAction
import com.elvalio.logger.Timber

/**
 * The activity supplies the connector, the pending logs and the UI calls; action picks the branch,
 * and an unlisted code falls to the last branch.
 */
class TopUpTask(val activity: TopUpLogReportActivity,val action: Int): Runnable {
    override fun run() {
        when (action) {
            1 -> {
                // Check top-up status
                Gui.get().run(TopUpTask(activity,2))
                if (!activity.connector.isConnected()) {
                    activity.connector.createConnection()
                }
                // The connection is checked again because createConnection may not succeed; in
                // that case action 3 dismisses the dialog that action 2 opened.
                if (activity.connector.isConnected()) {
                    if (activity.logs.size > 0) {
                        TopUpEngine.sendCheckTopUpStatusRequest(
                            activity.connector.socket,
                            activity.logs,
                            Connector.userID
                        )
                    } else {
                        // With no logs there is nothing to send, so DeferredUiAction(5) is queued
                        // instead of a request.
                        Gui.get().run(DeferredUiAction(5))
                    }
                }
                else{
                    Gui.get().run(TopUpTask(activity,3))
                }
            }
            2->{
                // Start Progress
                Connector.dialog.dismiss()
                // The old dialog is dismissed before the field is replaced; otherwise it would
                // stay on screen with no reference left to close it.
                Connector.dialog = ProgressDialog.show(activity,activity.getString(StringRes.getting_data),activity.getString(StringRes.please_wait))
                Connector.dialog.setCancelable(true)
            }
            3->{
                // Stop progress
                Connector.dialog.dismiss()
                activity.toastShort(StringRes.connection_closed_alert)
            }
            4->{
                // MOBILE TOPUP Activity
                activity.startSpecificActivity(MobileTopUpActivity::class.java)

            }
            0->{
                // Log out and close the connection
                try {
                    if (activity.connector.isConnected()) {
                        // The logout proof is the md5 of the login challenge, then userID, then
                        // password, joined in that order.
                        TopUpEngine.sendLogoutRequest(
                            activity.connector.socket,
                            Connector.userID,
                            TopUpEngine.md5_1(
                                activity.connector.loginChallengePassword.plus(Connector.userID)
                                    .plus(Connector.password)
                            )
                        )
                    }
                    activity.connector.closeConnection()

                } catch (e: Exception) {
                    Timber.w(e)
                    // If the logout or the first close throws, closing is tried once more; a
                    // second failure is only logged.
                    try {
                        activity.connector.closeConnection()
                    } catch (e2: Exception) {
                        Timber.w(e2)
                    }
                }
            }
            else->{
                // Does the same as action 3, except that the message is resolved to a string
                // before it is shown.
                Connector.dialog.dismiss()
                activity.toastShort(activity.getString(StringRes.connection_closed_alert))
            }
        }
    }
}
