/*
 * Sends number-change requests to one billing route through three entry points that build
 * different parameter maps. The first changeAccount sends the new number with an OTP. otpRequest
 * sends the same map without the OTP. The other overload sends apiName, token and uid instead.
 * Before sending, each entry point checks connectivity. When offline, it reports a localized
 * failure through the listener and no request is made. Otherwise BillingApi runs the call
 * asynchronously and the listener receives the outcome.
 */
package com.solnetro.base.data.api.account

import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.arch.Supplier
import com.elvalio.api.fileApi.BillingApi
import com.elvalio.dialer.appdata.R
import com.elvalio.itelmobiledialer.types.SignUpType
import callback.ApiResponseCallback as ApiResponseListener

object ChangeAccountApi {
    /**
     * All three calls post to this same route and differ only in the parameters they send.
     */
    private const val route = "api/v2/changeSignUpNumber.jsp"

    fun changeAccount(newPin:String, otp:String, formattedNumber:String, SignUpType:SignUpType?, apiResponseListener: ApiResponseListener){

            val options = HashMap<String, String>()

            options["newNumber"] = newPin
            options["otp"] = otp
        options["type"] = "update"
            // A Huawei sign-up type adds authType and the formatted number; any other type,
            // including null, sends neither.
            if (SignUpType == com.elvalio.itelmobiledialer.types.SignUpType.ITEL_OTP_HUAWEI___NUMBER) {
                options["authType"] = "huawei"
                options["authNumber"] = formattedNumber
            }

            if (Util.hasConnection(AppContext.getAccess().context)) {
                BillingApi.getInstance().executeAsyncWithDefaults(
                    route,
                    options,
                    null,
                    apiResponseListener,
                    false
                )
            } else {
                // When offline, onFailed is called at once, so the listener still gets exactly one
                // outcome.
                apiResponseListener.onFailed(Supplier.getString(R.string.could_not_communicate_with_server))
            }


    }

    /**
     * Builds the same map as the first changeAccount, minus the otp field.
     */
    fun otpRequest(newPin:String, formattedNumber:String, SignUpType:SignUpType?, apiResponseListener: ApiResponseListener){

        val options = HashMap<String, String>()

        options["newNumber"] = newPin
        options["type"] = "update"
        if (SignUpType == com.elvalio.itelmobiledialer.types.SignUpType.ITEL_OTP_HUAWEI___NUMBER) {
            options["authType"] = "huawei"
            options["authNumber"] = formattedNumber
        }

        if (Util.hasConnection(AppContext.getAccess().context)) {
            BillingApi.getInstance().executeAsyncWithDefaults(
                route,
                options,
                null,
                apiResponseListener,
                false
            )
        } else {
            apiResponseListener.onFailed(Supplier.getString(R.string.could_not_communicate_with_server))
        }


    }



    /**
     * Carries apiName, token and uid in place of otp and never adds the Huawei auth fields.
     */
    fun changeAccount(newPin:String, apiName:String, token:String, uid:String, apiResponseListener: ApiResponseListener){

        val options = HashMap<String, String>()
        options["newNumber"] = newPin
        options["type"] = "update"
        options["apiName"] = apiName
        options["token"] = token
        options["uid"] = uid

        if (Util.hasConnection(AppContext.getAccess().context)) {
            BillingApi.getInstance().executeAsyncWithDefaults(
                route,
                options,
                null,
                apiResponseListener,
                false
            )
        } else {
            apiResponseListener.onFailed(Supplier.getString(R.string.could_not_communicate_with_server))
        }


    }
}
