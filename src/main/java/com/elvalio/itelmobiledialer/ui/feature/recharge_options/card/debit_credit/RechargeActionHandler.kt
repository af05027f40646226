/*
 * Drives the debit/credit recharge form on behalf of an activity, sharing state with the screen
 * only through the view model's LiveData. onAmountChanged copies typed text into amountText and
 * decides whether the submit button is enabled. handleConfirm later reads that text and
 * paymentType. It checks network, NID verification, email and amount in turn. Then it either posts
 * the entered text to the billing add-fund endpoint or starts a nonce request through PaymentApi,
 * with a ModeDispatcher callback bound to the view model.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.debit_credit

import android.text.Editable
import android.text.TextUtils
import callback.RechargeCallback
import app.dispatch3.ModeDispatcher
import app.helper.DialerUtils
import app.common.constants.MiscSettings
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.utils.Pair
import com.solnetro.base.apputil.values.Constants
import com.elvalio.api.fileApi.BillingApi
import com.solnetro.base.data.api.PaymentApi
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.config.ITelPaymentApiType
import com.elvalio.itelmobiledialer.util.FloatHolder
import com.elvalio.logger.Timber
import java.util.Locale

class RechargeActionHandler(
    val activity: BaseDialerActivity,
    val viewModel: DebitCreditCardViewModel
) {

    /**
     * Any non-empty text enables submit, unless MiscSettings.showHelp is on, when termChecked must
     * also be true (null counts as false). A change to termChecked alone is not re-checked here.
     */
    fun onAmountChanged(s: Editable) {
        viewModel.amountText.value = s.toString()
        if (!s.toString().isEmpty()) {
            if (MiscSettings.showHelp) {
                val termChecked = viewModel.termChecked.value == true
                viewModel.enableSubmitButton.value = termChecked
            } else {
                viewModel.enableSubmitButton.value = true
            }
        } else {
            viewModel.enableSubmitButton.value = false
        }
    }

    fun handleConfirm() {
        Timber.debug("handleConfirm called")
        if (!DialerUtils.isNetworkAvailable(activity)) {
            activity.alert(app.res.StringRes.no_internet_message)
        } else if (DialerUtils.isNidVerificationNeeded()) {
            val positiveButton = app.res.StringRes.recharge

            activity.alert(
                "",
                String.format(
                    Locale.getDefault(),
                    Supplier.getString(app.res.StringRes.nid_verification_message),
                    Supplier.getString(positiveButton)
                ),
                false,
                true
            )
        } else {

            // A null amountText becomes "0", which later parses to 0.0 and goes through the range
            // check.
            var rechargeAmount = viewModel.amountText.value?.trim() ?: "0"

            val pattern = "^0+(?!$)"
            val start = rechargeAmount.indexOf(pattern)
            if (start >= 0) {
                rechargeAmount =
                    rechargeAmount.replaceRange(start, start + pattern.length, "")
            }
            val paymentType = viewModel.paymentType.value!!

            Timber.debug("rechargeAmount %s, paymentType %s", rechargeAmount, paymentType)

            // Check order matters: the Flutterwave email check comes first, then empty or "."
            // text, then the voucher branch. That branch skips the numeric range check entirely.
            if (paymentType == ITelPaymentApiType.Flutterwave.getType() && TextUtils.isEmpty(
                    PreferenceDataManager.getEmail()
                )
            )
                activity.alert(activity.getString(app.res.StringRes.email_is_required_for_this_type_of_recharge))
            else if (rechargeAmount.isEmpty() || rechargeAmount.equals(".", ignoreCase = true))
                activity.alert(activity.getString(app.res.StringRes.enter_valid_amount))
            else if (paymentType == ITelPaymentApiType.ITelCodeVoucher.getType()) {
                // errorMessage and successMessage are set on the RechargeCallback class itself, so
                // every instance sees the latest values.
                val rechargeCallback = RechargeCallback(1)
                rechargeCallback.activity = activity

                RechargeCallback.errorMessage = activity.getString(app.res.StringRes.error)
                RechargeCallback.successMessage = activity.getString(app.res.StringRes.successful)
                Timber.debug("rechargeAccountByCard ++")

                activity.showProgress(activity.getString(app.res.StringRes.please_wait))

                val bodyMap = HashMap<String, String>()
                bodyMap["type"] = "recharge"
                bodyMap["paymentType"] = "1"
                // For this type the text from the amount field is sent as cardNo.
                bodyMap["cardNo"] = rechargeAmount

                BillingApi.getInstance()
                    .executeAsync(
                        "/api/addFundAPI.jsp?",
                        bodyMap,
                        null,
                        ConfirmCallback(29, activity, rechargeCallback, this, false)
                    )
            } else {
                var rechargeAmountInt = 0.0
                try {
                    // Text that fails to parse leaves the value at 0.0, which then goes through
                    // the range check below.
                    rechargeAmountInt = rechargeAmount.toDouble()
                } catch (e: NumberFormatException) {
                }

                val min = Constants.MINIMUM_RECHARGE_AMOUNT
                val max = 1000.0

                // The range is inclusive at both ends: "1000" passes, while "1000.5" fails.
                if (!(rechargeAmountInt >= min && rechargeAmountInt <= max)) {
                    activity.alert(
                        String.format(
                            Locale.getDefault(), activity.getString(app.res.StringRes.valid_recharge_amount),
                            "$min", "1000"
                        )
                    )
                } else {
                    activity.showProgress(activity.getString(app.res.StringRes.please_wait))

                    val eventParams = Pair("username", PreferenceDataManager.getUserName())
                    FloatHolder.getInstance(activity)
                        .logEvent("RechargeByCreditDebit", eventParams)

                    // The amount passed here is rebuilt from amountText by trimming only, not
                    // taken from rechargeAmount.
                    val nonceCallback = ModeDispatcher(
                        viewModel, 12, viewModel.amountText.value?.trim() ?: "", false
                    )
                    // Bkash uses its own call, which does not take paymentApiUrl.
                    if (paymentType == ITelPaymentApiType.Bkash.getType())
                        PaymentApi.makeNonceRequestForBkash(nonceCallback, paymentType)
                    else
                        PaymentApi.makeNonceRequest(nonceCallback, paymentType, viewModel.paymentApiUrl)

                    // Disabling submit after starting the request keeps a second tap from starting
                    // another. In this code only onAmountChanged sets it back to true.
                    viewModel.enableSubmitButton.value = false
                }
            }
        }
    }
}
