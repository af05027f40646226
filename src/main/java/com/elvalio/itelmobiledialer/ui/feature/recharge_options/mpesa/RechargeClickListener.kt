/*
 * Handles the submit tap. It checks the network and NID verification, reads the account and amount
 * inputs, and stops with an alert at the first failed check. When both inputs are non-empty, it
 * shows progress, disables submit, and asks the view model for a GeoPesa top-up, whose result
 * reaches the activity's collector. It also runs an MpesaConnectTask on the IO dispatcher with the
 * stored user name and password. Failures while building or executing that task are only logged.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options.mpesa

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.AccountCallbackHandler
import com.elvalio.logger.Timber
import app.helper.DialerUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resources.R
import java.util.Locale

class RechargeClickListener(private val activity: MpesaRechargeActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The checks are ordered: no network, then NID verification, then the empty fields, and
        // only the first failure is reported.
        if (!DialerUtils.isNetworkAvailable(activity)) {
            activity.alert(R.string.no_internet_message)
        } else if (DialerUtils.isNidVerificationNeeded()) {
            // The verification message is formatted with the localized "recharge" word so it names
            // this action.
            activity.alert(
                "", String.format(
                    Locale.getDefault(), Supplier.getString(R.string.nid_verification_message),
                    Supplier.getString(R.string.recharge)
                ), false, true
            )
        } else {
            val account = activity.binding!!.accountInput.text.toString()
            val rechargeAmount = activity.binding!!.amountInput.text.toString()

            Timber.d("account: $account, rechargeAmount: $rechargeAmount")

            // The account is checked before the amount, so with both fields empty only the account
            // alert appears.
            if (Util.isEmptyString(account)) {
                activity.alert(R.string.safri_number_enter)
            } else if (Util.isEmptyString(rechargeAmount)) {
                activity.alert(R.string.enter_valid_amount)
            } else {
                activity.binding!!.progressBar.visibility = View.VISIBLE
                // The button stays disabled until the collector receives Success or Error and
                // posts true again.
                activity.viewModel.enableSubmitButton.postValue(false)
                // The GeoPesa top-up answers on the view model's nonce events, which this screen collects.
                activity.viewModel.geoPesaRechargeRequest(account, rechargeAmount)

                // The credentials and the task setup run on the IO dispatcher inside the
                // activity's scope, so they are cancelled if the activity is destroyed first.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    val networkCallback =
                        AccountCallbackHandler(activity, 5)
                    // A 1024-byte buffer is allocated per tap and handed to the task.
                    val buffer = ByteArray(1024)

                    val userName = PreferenceDataManager.getUserName()
                    val password = PreferenceDataManager.getUserPassword()

                    // An exception here is only logged: no alert is shown and the progress bar is
                    // left as it is.
                    try {
                        val mpesaConnectTask: MpesaConnectTask = MpesaConnectTask(
                            networkCallback, activity, userName, password, account, rechargeAmount, buffer
                        )
                        mpesaConnectTask.execute()
                    } catch (e: Exception) {
                        Timber.e("AsyncTask exception: ${e.message}")
                    }
                }
            }
        }
    }
}
