/*
 * Sends billing requests through BillingApi: a possible-amounts query and purchase records for
 * Google or Apple payments. Purchase calls build a flat string map (payment type, currency, app
 * name, transaction ref, product id, amount, customer id, plus any extra params) and send it to
 * ROUTE. The JSON reply is parsed into IAPPurchaseResponse and reported to the listener. The
 * single instance is reached through access, which creates it on first use.
 */
package com.solnetro.base.data.api.iap.api

import callback.ApiResponseCallback
import com.solnetro.base.apputil.utils.GsonSingleton
import com.solnetro.base.data.api.iap.api.listeners.OnIAPPurchaseResponse
import com.solnetro.base.data.api.iap.api.listeners.OnPossibleAmountResponse
import com.solnetro.base.data.api.iap.api.models.IAPPossibleAmountResponse
import com.solnetro.base.data.api.iap.api.models.IAPPurchaseRequest
import com.solnetro.base.data.api.iap.api.models.IAPPurchaseResponse
import com.elvalio.api.fileApi.BillingApi
import com.elvalio.logger.Timber
import app.dialer.tasks.SwitchTaskRunnable

class IAPApi private constructor() {

    /**
     * value is the string sent under the paymentType key, and it selects the server-side
     * operation.
     */
    enum class PaymentType(val value: String) {
        POSSIBLE_AMOUNT("getPossibleAmount"),
        GOOGLE("inAppPurchase"),
        APPLE("appleInAppPurchase")
    }

    // --- Public API ---

    fun getPossibleAmounts(listener: OnPossibleAmountResponse) {
        val params = HashMap<String, String>()
        params[PAYMENT_TYPE] = PaymentType.POSSIBLE_AMOUNT.value

        val billingApi = BillingApi.getInstance()
        val runnable = SwitchTaskRunnable(billingApi, 10, params, `IAPApi$getPossibleAmounts$1`(listener))
        // The task is queued on BillingApi's executor, so this method returns before any reply
        // arrives.
        BillingApi.executor.execute(runnable)
    }

    fun processGooglePurchase(request: IAPPurchaseRequest, listener: OnIAPPurchaseResponse) {
        executePurchase(PaymentType.GOOGLE, request, listener)
    }

    fun processApplePurchase(request: IAPPurchaseRequest, listener: OnIAPPurchaseResponse) {
        executePurchase(PaymentType.APPLE, request, listener)
    }

    // --- Internal ---

    private fun executePurchase(
        paymentType: PaymentType,
        request: IAPPurchaseRequest,
        listener: OnIAPPurchaseResponse
    ) {
        val postParams = buildPurchaseParams(paymentType, request)

        // The call is asynchronous; the listener is invoked later from this callback object.
        BillingApi.getInstance().executeAsyncWithDefaults(
            ROUTE, postParams, postParams,
            object : ApiResponseCallback {
                override fun onSuccess(response: String) {
                    Timber.debug("IAPApi#executePurchase success [%s]: %s", paymentType, response)
                    // The catch also wraps listener.onSuccess, so an exception thrown by the
                    // listener itself is reported back to it through onFailed.
                    try {
                        val result = GsonSingleton.getInstance()
                            .getObject(response, IAPPurchaseResponse::class.java)
                        // A reply that parses to null, such as an empty body, is reported as the
                        // failure "Empty response".
                        if (result != null) {
                            listener.onSuccess(result)
                        } else {
                            listener.onFailed("Empty response")
                        }
                    } catch (e: Throwable) {
                        Timber.logException(e, "Parsing purchase response failed")
                        listener.onFailed(e.message)
                    }
                }

                override fun onFailed(exception: Exception?, url: String?) {
                }

                override fun onFailed(error: String?) {
                    Timber.error("IAPApi#executePurchase failed [%s]: %s", paymentType, error)
                    listener.onFailed(error)
                }
            },
            false
        )
    }

    private fun buildPurchaseParams(
        paymentType: PaymentType,
        request: IAPPurchaseRequest
    ): java.util.HashMap<String, String> {
        val params = HashMap<String, String>()
        params[PAYMENT_TYPE] = paymentType.value
        params["Currency"] = request.currency
        params["applicationName"] = request.applicationName
        params["Transaction_Ref"] = request.transactionRef
        params["prod_id"] = request.productId
        params["Amount"] = request.amountAsPlainString()
        params["CustomerID"] = request.customerId
        // additionalParams is applied last, so a key it shares with the fields above, such as
        // "Amount", overrides them.
        params.putAll(request.additionalParams)
        return params
    }

    // --- Singleton (thread-safe delegate) ---

    companion object {

        /**
         * Both purchase types post to this one route and differ only in the paymentType value.
         */
        private const val ROUTE = "api/v2/rechargeByAPI.jsp"

        private const val PAYMENT_TYPE = "paymentType"

        /**
         * Thread-safe lazy singleton.
         */
        val access: IAPApi by lazy { IAPApi() }
    }
}
