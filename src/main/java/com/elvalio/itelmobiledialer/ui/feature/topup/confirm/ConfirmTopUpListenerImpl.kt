/*
 * Handles the confirm button. It shows a progress dialog on the main thread. On an IO thread it
 * makes sure the shared Connector has a connection, then sends a top-up request built from the
 * activity's operator index, mobile number and cached amount. If no connection can be made, it
 * switches back to the main thread to dismiss the dialog and show an error toast. The dialog is
 * held in the static Connector.dialog, so any earlier dialog is dismissed before a new one
 * replaces it.
 */
package com.elvalio.itelmobiledialer.ui.feature.topup.confirm

import android.app.ProgressDialog
import app.res.StringRes
import com.solnetro.base.data.api.did.Connector
import com.solnetro.base.data.api.topup.TopUpEngine
import com.solnetro.base.util.Toaster
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConfirmTopUpListenerImpl(val activity: ConfirmTopUpActivity) {

    fun onConfirmButtonClick() {
        CoroutineScope(Dispatchers.Main).launch {
            activity.apply {
                Connector.dialog.dismiss()
                Connector.dialog = ProgressDialog.show(this, "", getString(StringRes.please_wait))
                Connector.dialog.setCancelable(true)

                launch(Dispatchers.IO) {
                    if (!connector.isConnected) {
                        connector.createConnection()
                    }
                    // Checking isConnected again covers the case where createConnection did not
                    // succeed.
                    if (connector.isConnected) {
                        TopUpEngine.sendDialerTopupRequest(
                            connector.socket,
                            connector.operatorListResponse.operatorList[operatorIndex].id,
                            mobileNumber,
                            connector.amountResponse.topUpAmount,
                            Connector.userID,
                            (connector.countryListResponse.password + Connector.userID + Connector.password)
                        )
                    } else {
                        // The dialog and toast are UI calls, so they are posted back to the main
                        // dispatcher from the IO coroutine.
                        launch(Dispatchers.Main) {
                            Connector.dialog.dismiss()
                            Toaster.toast(StringRes.not_connected_to_server)
                        }
                    }
                }
            }
        }
    }
}
