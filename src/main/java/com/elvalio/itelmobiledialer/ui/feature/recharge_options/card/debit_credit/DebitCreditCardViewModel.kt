/*
 * Holds the card recharge screen's state as LiveData and builds authenticated payment URLs.
 * buildPaymentUri puts together a query string from the stored user name, a password derived from
 * a server nonce, and a Base64 JSON custom parameter. geoPesaRechargeRequest sends a mobile-money
 * top-up through the GeoPesa repository. It reports the outcome by emitting ApiResponse values on
 * nonceFlow, which the screen collects through nonceEvents. RechargeActionHandler reads amountText
 * and paymentType and writes enableSubmitButton.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.debit_credit

import android.net.Uri
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.arch.Supplier
import androidx.work.impl.model.AppDataManager
import com.elvalio.itelmobiledialer.data.remote.SmsApiDelegate
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.geopesa.GeoPesaRMSApiRepo
import com.solnetro.base.data.api.ApiResponse
import com.solnetro.base.data.model.CustomParam
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseViewModel
import com.elvalio.itelmobiledialer.config.ITelPaymentApiType
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.logger.Timber
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat
import java.util.UUID

class DebitCreditCardViewModel : BaseViewModel() {
    /**
     * Starts as the PayPal type, and RechargeActionHandler reads it with !!, so it must never be
     * set to null.
     */
    val paymentType = MutableLiveData(ITelPaymentApiType.PayPal.getType())

    val showPredefinedAmount by lazy { MutableLiveData(false) }
    val termChecked by lazy { MutableLiveData(false) }
    val amountTitleText by lazy { MutableLiveData(Supplier.getString(app.res.StringRes.amount)) }
    val amountHintText by lazy { MutableLiveData(Supplier.getString(app.res.StringRes.enterRechargeAmountText)) }
    val amountText by lazy { MutableLiveData("") }
    val paymentDrawable by lazy {
        MutableLiveData(
            ContextCompat.getDrawable(
                AppContext.getAccess().getContext(),
                app.res.DrawableIds.ic_online_payment_icon
            )
        )
    }
    val visiblePaymentDrawable by lazy { MutableLiveData(false) }
    val enableSubmitButton by lazy { MutableLiveData(false) }

    /**
     * Computed once, when the view model is created: characters up to space are trimmed from both
     * ends of the billing URL, then the API path is appended, so a later billingUrl change is not
     * picked up here.
     */
    var paymentApiUrl = SIPProvider.getInstance().billingUrl.toString().trim { it <= ' ' } + "api/v2/paymentAPI.jsp?"

    companion object {
        @JvmStatic
        fun buildPaymentUri(route: String, nonce: String?, type: String?, amount: String?): String {
            Timber.debug("PaymentUri route: $route")
            // Uri.Builder percent-encodes each value and appends the parameters in this order:
            // user, password, nonce, type, amount, and later custom.
            val uri = Uri.parse(route)
                .buildUpon()
                .appendQueryParameter("user", PreferenceDataManager.getUserName())
                .appendQueryParameter(
                    "password",
                    Util.createMD5Password(
                        nonce,
                        PreferenceDataManager.getUserName(),
                        PreferenceDataManager.getUserPassword()
                    )
                )
                .appendQueryParameter("nonce", nonce)
                .appendQueryParameter("type", type)
                .appendQueryParameter("amount", amount)
            val userName: String = PreferenceDataManager.getUserName()
            val customParam = CustomParam("recharge", amount, type, userName)
            val gson = Gson()
            val jsonString = gson.toJson(customParam)
            Timber.debug("jsonString: $jsonString")
            // NO_WRAP keeps the Base64 text on one line so no newline enters the query value, and
            // the JSON repeats amount and type under the fixed kind "recharge".
            val base64Custom = Base64.encodeToString(
                jsonString.toByteArray(Charsets.UTF_8),
                Base64.NO_WRAP
            )
            uri.appendQueryParameter("custom", base64Custom)

            // The built URI carries the password hash, so it is not logged
            return uri.build().toString()
        }
    }

    fun geoPesaRechargeRequest(mpesaNumber: String, amount: String) {
        viewModelScope.launch {
            // Both casts throw ClassCastException if the data manager or the repository is of
            // another type.
            val smsApi = (getDataManager() as AppDataManager).apiHelper as SmsApiDelegate
            val geoPesaRepo = smsApi.rmsRepo.value as GeoPesaRMSApiRepo
            // The partner route is on the billing server; the stored password is the bearer token.
            geoPesaRepo.geoPesaTopUpRequest(
                amount,
                mpesaNumber,
                password,
                (System.currentTimeMillis() / 1000).toString(),
                SIPProvider.getInstance().billingUrl.toString(),
                UUID.randomUUID().toString()
            )
                .collect {
                    // Passing false emits nothing, so only the success or error event below
                    // reaches the screen.
                    showHideProgress(false)
                    // Success emits Success(null) and failure emits Error carrying the
                    // request_failed text; the success message string is only logged.
                    if (it.isSuccessful()) {
                        showMessage(Supplier.getString(resources.R.string.geopesa_recharge_success_message))
                    } else {
                        showError(Supplier.getString(app.res.StringRes.request_failed))
                    }
                }
        }
    }

    val makeNonceResponse by lazy { MutableLiveData<Any?>(null) }

    /** Set to true once a recharge result was shown, whether it succeeded or failed. */
    private val completion by lazy { MutableLiveData(false) }

    /**
     * Returns the same mutable instance, so callers can both observe and set it.
     */
    fun completionState(): MutableLiveData<Boolean> = completion

    /**
     * With a replay of 1, a collector that subscribes after an emission still receives the latest
     * event.
     */
    private val nonceFlow = MutableSharedFlow<ApiResponse<String?>>(1)
    val nonceEvents = nonceFlow.asSharedFlow()

    /** The GeoPesa request's progress, success and failure go to the screen as nonce events. */
    private fun showHideProgress(show: Boolean) {
        // Only true emits Loading.
        if (show) nonceFlow.tryEmit(ApiResponse.Loading)
    }

    private fun showMessage(message: String) {
        Timber.d("geoPesa: $message")
        nonceFlow.tryEmit(ApiResponse.Success(null))
    }

    private fun showError(message: String) {
        nonceFlow.tryEmit(ApiResponse.Error(message))
    }

}
