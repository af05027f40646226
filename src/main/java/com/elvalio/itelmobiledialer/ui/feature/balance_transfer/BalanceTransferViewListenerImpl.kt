/*
 * Handles two actions from the balance transfer screen. A tapped preset amount is stored in the
 * fragment's view model. A submit is checked in turn for national ID verification, a transfer to
 * the user's own number and a positive amount, and only a positive amount opens a confirmation
 * dialog whose yes action is TransferSubmitClickAction. The fragment field is set once in init,
 * and each handler does nothing when it is null.
 */
package com.elvalio.itelmobiledialer.ui.feature.balance_transfer

import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.util.DataUtil
import com.elvalio.logger.Timber

import app.common.constants.DialerSettings
import app.delegate.GpsServiceProvider
import app.helper.DialerUtils
import app.res.StringRes

import java.lang.ref.WeakReference
import java.util.Locale

class BalanceTransferViewListenerImpl(fragment: BalanceTransferFragment) {
    val fragment: BalanceTransferFragment?

    init {
        this.fragment = WeakReference(fragment).get()
    }

    fun onRequestAmountClick(amount: CharSequence) {
        Timber.debug("onRequestAmountClick: $amount")
        fragment?.let {
            // postValue queues the update for the main thread, so a read of amount straight after
            // this call may still return the old value.
            it.viewModel.amount?.postValue(amount.toString())
        }
    }

    fun onTransferSubmitClick() {
        fragment?.let { fmnt ->

            Timber.debug("onTransferSubmitClick called...")
            val activity = fmnt.requireActivity()
            fmnt.hideKeyboard(activity)

            GpsServiceProvider.isCountryDetected()
            // The ID verification alert is raised after the if chain rather than inside it, so
            // this flag carries the result down to the check at the end.
            var nidVerificationNeeded = false
            if (DialerUtils.isNidVerificationNeeded()) {
                nidVerificationNeeded = true
            } else if (fmnt.viewModel.userName == fmnt.viewModel.receiverNumber.getValue()) {
                // The self-transfer check compares the view model's userName with the current
                // receiver number and shows a plain alert with no confirm action.
                fmnt.alert(
                    Supplier.getString(StringRes.balanceTransfer),
                    Supplier.getString(StringRes.cannotTransferToOwnAccount), false, false
                )
            } else {
                val amount = fmnt.viewModel.amount.getValue() ?: ""
                Timber.debug("isValidAmount $amount")
                // For example "12.5" gives true, "0" gives false, and "abc" throws and is caught
                // as false.
                val isValidAmount = try {
                    amount.toDouble() > 0
                } catch (nfe: NumberFormatException) {
                    nfe.printStackTrace()
                    false
                }
                if (isValidAmount) {
                    val title = Supplier.getString(StringRes.confirm_title)
                    val messageBody = Supplier.getString(StringRes.balance_transfer_message_body)
                    val okButtonText = Supplier.getString(StringRes.yes)
                    val cancelButtonText = Supplier.getString(StringRes.no)
                    var balanceText: String? = fmnt.viewModel.amount.getValue()
                    val currency = PreferenceDataManager.getCurrency()
                    // When syncContacts is on, the amount is formatted as currency in the default
                    // locale. If parsing fails it falls back to DialerUtils.formatBalance, the
                    // same formatter used when the setting is off.
                    if (DialerSettings.syncContacts) {
                        try {
                            balanceText = DataUtil.formatCurrency(
                                balanceText!!.toDouble(),
                                currency,
                                Locale.getDefault()
                            )
                        } catch (e: NumberFormatException) {
                            Timber.e("Error parsing balance: %s", *arrayOf(e.message))
                            balanceText = DialerUtils.formatBalance(balanceText, currency)
                        }
                    } else {
                        balanceText = DialerUtils.formatBalance(balanceText, currency)
                    }
                    // The amount text is filled into the message template. Yes runs
                    // TransferSubmitClickAction on the fragment and no runs
                    // TransferSubmitClickNoOp.
                    fmnt.alert(
                        title,
                        String.format(messageBody, *arrayOf(balanceText)),
                        false,
                        okButtonText,
                        TransferSubmitClickAction(fmnt),
                        cancelButtonText,
                        TransferSubmitClickNoOp
                    )
                } else {
                    fmnt.alert(
                        Supplier.getString(StringRes.balanceTransfer),
                        Supplier.getString(StringRes.invalidAmount), false, false
                    )
                }
            }
            if (nidVerificationNeeded) {
                // The verification template is filled with the balance transfer title and shown
                // without a dialog title.
                val text = String.format(
                    Locale.getDefault(),
                    Supplier.getString(StringRes.nid_verification_message),
                    Supplier.getString(StringRes.balanceTransfer)
                )
                fmnt.alert("", text, false, false)
            }
        }
    }
}
