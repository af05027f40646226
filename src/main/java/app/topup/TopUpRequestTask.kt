/*
 * Runs one step of the top-up request flow, chosen by method. Method 0 requests amounts for the
 * chosen operator and service, and 1 requests operators for the chosen country. Any other value
 * replaces the shared progress dialog, and the two-argument constructor passes 2. Steps 0 and 1
 * hand a TopUpTask to Gui.get().run to show a loading dialog and connect only when not already
 * connected. If still unconnected, they hand over a TopUpTask that dismisses the dialog and
 * toasts; no reply is read here.
 */
package app.topup

import android.app.ProgressDialog
import app.res.StringRes
import com.solnetro.base.data.api.did.Connector
import com.solnetro.base.data.api.topup.TopUpEngine
import com.solnetro.base.data.db.Gui
import com.elvalio.itelmobiledialer.ui.feature.topup.mobile.MobileTopUpActivity

class TopUpRequestTask(
    private val activity: MobileTopUpActivity,
    private val state: TopUpState,
    private val method: Int
): Runnable {
    constructor(state: TopUpState, activity: MobileTopUpActivity) : this(activity, state, 2)
    override fun run() {
        when (method) {
            0 -> {
                Gui.get().run(TopUpTask(activity, 4))
                if (!activity.connector.isConnected) {
                    activity.connector.createConnection()
                }
                // Connection is re-checked after createConnection rather than assumed, so a failed
                // attempt falls through to the error TopUpTask.
                if (activity.connector.isConnected) {
                    // Position of the selected operator in the operator list
                    activity.operatorIndex = 0
                    val iterator = activity.connector.operatorListResponse.operatorList.iterator()
                    val viewModel = state.viewModel
                    // The index grows only while the fetched name differs from the query: for [A,
                    // B, C] and query B, A moves it to 1 and B stops the loop, leaving 1.
                    while (iterator.hasNext() && iterator.next().name != viewModel.query) {
                        activity.operatorIndex++
                    }
                    // The same index picks the operator id and the row of topupTypeList, and
                    // viewModel.position picks the service in that row; the last argument joins
                    // the country-list password with the user's ID and password.
                    TopUpEngine.sendTopUpAmountRequest(
                        activity.connector.getSocket(),
                        viewModel.text.getValue().toString(),
                        activity.connector.operatorListResponse.operatorList[activity.operatorIndex].id,
                        activity.connector.operatorListResponse.topupTypeList[activity.operatorIndex][viewModel.position].id,
                        Connector.userID,
                        (activity.connector.countryListResponse.password + Connector.userID + Connector.password)
                    )
                } else {
                    Gui.get().run(TopUpTask(activity, 5))
                }
            }
            1 -> {
                Gui.get().run(TopUpTask(activity, 6))
                if (!activity.connector.isConnected) {
                    activity.connector.createConnection()
                }
                if (activity.connector.isConnected) {
                    TopUpEngine.sendTopupOperatorListRequest(
                        activity.connector.getSocket(),
                        (activity.connector.countryListResponse.password + Connector.userID + Connector.password),
                        activity.connector.countryListResponse.countryList[state.viewModel.selectedIndex].id,
                        Connector.userID
                    )
                } else {
                    Gui.get().run(TopUpTask(activity, 7))
                }
            }
            else -> {
                Connector.dialog.dismiss()
                val string = activity.getString(StringRes.getting_data)
                val string1 = activity.getString(StringRes.please_wait)
                // Shown on state.activity and stored in Connector.dialog, so the next dismiss
                // anywhere closes this dialog.
                val dialog = ProgressDialog.show(state.activity, string, string1)
                Connector.dialog = dialog
                dialog.setCancelable(true)
            }
        }
    }
}
