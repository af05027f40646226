/*
 * Performs one UI or connection step of the top-up flow, selected by an action code. Action 0
 * shows the wait dialog through action 1, opens a connection and resets connector data. It then
 * sends the country-list request, falling back to action 2 when not connected. Actions 1, 4 and 6
 * swap Connector.dialog for a new cancelable progress dialog. Actions 2, 3, 5 and any other code
 * dismiss it and toast that the server is unreachable.
 */
package app.topup

import android.app.ProgressDialog
import com.journeyapps.barcodescanner.DialogCancelHandler
import com.solnetro.base.data.api.did.Connector
import com.solnetro.base.data.api.topup.TopUpEngine
import com.solnetro.base.data.db.Gui
import com.elvalio.itelmobiledialer.ui.feature.topup.mobile.MobileTopUpActivity
import app.res.StringRes

class TopUpTask(val activity: MobileTopUpActivity, val action: Int) : Runnable {
    override fun run() {
        val activity = activity
        when (action) {
            0 -> {
                Gui.get().run(TopUpTask(activity, 1))
                // Here createConnection is called without checking isConnected first, and
                // resetAllData runs before the country request is sent.
                activity.connector.createConnection()
                activity.connector.resetAllData()
                if (activity.connector.isConnected) {
                    TopUpEngine.sendTopupCountryListRequest(activity.connector.getSocket(), Connector.userID)
                } else {
                    Gui.get().run(TopUpTask(activity, 2))
                }
            }

            1 -> {
                // Dismissing first and then storing the new dialog keeps Connector.dialog pointing
                // at the one open dialog, so the next dismiss closes it.
                Connector.dialog.dismiss()
                // Indeterminate and cancelable, with DialogCancelHandler(activity, 1) as the cancel listener.
                val dialog = ProgressDialog.show(
                    activity, "", activity.getString(StringRes.please_wait), false, true,
                    DialogCancelHandler(activity, 1)
                )
                Connector.dialog = dialog
                dialog.setCancelable(true)
            }

            2 -> {
                Connector.dialog.dismiss()
                activity.toastShort(StringRes.not_connected_to_server)
            }

            3 -> {
                Connector.dialog.dismiss()
                activity.toastShort(StringRes.not_connected_to_server)
            }

            4 -> {
                Connector.dialog.dismiss()
                val dialog = ProgressDialog.show(
                    activity, activity.getString(StringRes.getting_data), activity.getString(StringRes.please_wait)
                )
                Connector.dialog = dialog
                dialog.setCancelable(true)
            }

            5 -> {
                Connector.dialog.dismiss()
                activity.toastShort(StringRes.not_connected_to_server)
            }

            6 -> {
                Connector.dialog.dismiss()
                val dialog = ProgressDialog.show(
                    activity, activity.getString(StringRes.getting_data), activity.getString(StringRes.please_wait)
                )
                dialog.setCancelable(true)
                Connector.dialog = dialog
            }

            else -> {
                Connector.dialog.dismiss()
                activity.toastShort(StringRes.not_connected_to_server)
            }
        }
    }
}
