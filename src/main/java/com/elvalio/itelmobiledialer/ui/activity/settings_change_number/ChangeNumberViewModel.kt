/*
 * Runs a change-of-number flow. It holds LiveData flags and texts for the view to bind to, and it
 * sends OTP and account-change requests through ChangeAccountApi. Each request method parses the
 * server reply and posts it into apiResponseData, where the observer decides the next step. The
 * expected order is requestOtpForNullProvider, then requestChangePinForNullProvider, which reuses
 * the sign-up type the first call stored. After a change succeeds, onChangePinResponseSuccess
 * stores the new number, dispatches a change event and broadcasts the old and new numbers inside
 * the app.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_change_number

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.SuccessResult
import app.auth.UserIdToken
import callback.ApiResponseCallback
import com.google.android.gms.internal.mlkit_vision_face.a_2
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.dialer.DialerEvent
import com.solnetro.base.apputil.dialer.DialerEventHook
import com.solnetro.base.apputil.eventlistener.NumberChangeRequestEventData
import com.solnetro.base.data.api.account.ChangeAccountApi
import com.solnetro.base.data.model.CommonApiResponse
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.util.DataUtil
import com.elvalio.itelmobiledialer.base.BaseViewModel
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.types.SignUpType
import com.elvalio.logger.Timber
import app.common.constants.DialerSettings
import app.common.constants.SignUpSettings
import kotlinx.coroutines.launch

class ChangeNumberViewModel : BaseViewModel() {

    /**
     * The flags start with only the input layout shown (layoutInputVisibility is true). The verify
     * progress, holder progress, info and OTP layouts all start hidden.
     */
    val progressVerifyVisibility by lazy {
        MutableLiveData(false)
    }
    val progressHolderVisibility by lazy {
        MutableLiveData(false)
    }
    val layoutInfoVisibility by lazy {
        MutableLiveData(false)
    }
    val layoutInputVisibility by lazy {
        MutableLiveData(true)
    }
    val layoutOtpVisibility by lazy {
        MutableLiveData(false)
    }
    val txtNewNumberChange by lazy { MutableLiveData("") }
    val txtOtpInstruction by lazy { MutableLiveData("") }
    /**
     * This is built once, on first access, from the stored user name with "+" in front, so
     * "15551234567" becomes "+15551234567". A later setUserName does not refresh it.
     */
    val formattedPhoneNumber by lazy {
        MutableLiveData(
            "+" + PreferenceDataManager.getUserName()
        )
    }
    /**
     * Seeded from SignUpSettings.signUpType and overwritten by requestOtpForNullProvider.
     * requestChangePinForNullProvider sends whatever value it holds at that moment.
     */
    val signUpType by lazy {
        MutableLiveData(SignUpSettings.signUpType)
    }
    val hasResendOtpViaHuawei by lazy {
        // the fetcher type is read, but resending is always off
        val fetcherType = DialerSettings.imHistoryFetcher
        MutableLiveData(false)
    }
    val hasResendOtpViaWhatsApp by lazy {
        // the fetcher type is read, but resending is always off
        val fetcherType = DialerSettings.imHistoryFetcher
        MutableLiveData(false)
    }
    val countryCode by lazy { MutableLiveData("") }
    val phoneNumber by lazy { MutableLiveData("") }
    /**
     * Starts as null. Every onSuccess and string onFailed callback below replaces it, so observers
     * should read null as "no reply yet".
     */
    val apiResponseData: MutableLiveData<CommonApiResponse> by lazy {
        MutableLiveData<CommonApiResponse>(null)
    }
    /**
     * setPackage limits delivery to receivers in this app's own package. The new and old numbers
     * travel as the two extras.
     */
    private fun sendNumberChangeMessageToDialer(newNumber: String, oldNumber: String) {
        val intent = Intent("com.elvalio.itelmobiledialer.dialerguiintent")
        intent.putExtra("number_changed", newNumber)
        intent.putExtra("old_number", oldNumber)
        intent.setPackage(AppContext.access.context.packageName)
        AppContext.access.context.sendBroadcast(intent)
    }

    /**
     * Uses the same action string as the number-change broadcast and is also limited to this app's
     * package.
     */
    private fun sendStopSipProviderMessageToDialer() {
        val intent =
            a_2.intentWithExtra("com.elvalio.itelmobiledialer.dialerguiintent", "stop_sipprovider", "")
        intent.setPackage(AppContext.access.context.packageName);
        AppContext.access.context.sendBroadcast(intent);
    }

    /**
     * The coroutine runs its steps in order: stop the SIP provider, mark subscribe as ready, store
     * the new number, then notify listeners. Notifying last means they see the stored value.
     */
    fun onChangePinResponseSuccess(newNumber: String) {
        Timber.info("onChangePinResponseSuccess newNumber %s ", newNumber)

        viewModelScope.launch {
            sendStopSipProviderMessageToDialer()
            PreferenceDataManager.setIsReadyToSendSubscribe(true)
            var updatedNumber = newNumber

            // This must be read before setUserName below; otherwise the old and new numbers would
            // be the same.
            val oldNumber = PreferenceDataManager.getUserName()

            // Only one leading "+" is removed, so "+447700900123" becomes "447700900123". Both
            // preferences and both notifications get the stripped form.
            if (updatedNumber.startsWith("+")) {
                updatedNumber = updatedNumber.substring(1)
            }


            PreferenceDataManager.setUserName(updatedNumber)
            PreferenceDataManager.setUserPhoneNo(updatedNumber)

            Timber.info("updated user %s ", updatedNumber)

            // The WebSocket-side event and the broadcast on the next line carry the same pair: the
            // stripped new number and the previous user name.
            DialerEventHook.getInstance().dispatchEvent(
                DialerEvent.WsRequestToChangeNumber,
                NumberChangeRequestEventData(
                    updatedNumber,
                    oldNumber
                )
            )
            sendNumberChangeMessageToDialer(updatedNumber, oldNumber)
        }
    }

    /**
     * result.data is cast to UserIdToken twice, to supply the token and the uid. Any other type
     * throws at the cast, after waitingForNumberChange has already been set.
     */
    fun requestChangePin(
        apiType: String,
        result: SuccessResult,
        newNumber: String
    ) {
        DialerService.waitingForNumberChange = true

        Timber.info("requestChangePin apiType: $apiType, newNumber: $newNumber")
        ChangeAccountApi.changeAccount(
            newNumber,
            apiType,
            (result.data as UserIdToken).token,
            (result.data as UserIdToken).uid,
            object : ApiResponseCallback {
                override fun onSuccess(response: String) {
                    Timber.info("requestChangePin onSuccess: $response")
                    apiResponseData.value =
                        DataUtil.parseApiResponse(response)
                }

                override fun onFailed(error: String?) {
                    Timber.d("requestChangePin onFailed: $error")
                    // Concatenating with "" turns a null error into the text "null" before it is
                    // parsed.
                    apiResponseData.value =
                        DataUtil.parseApiResponse("" + error)

                }

                // This overload leaves apiResponseData unchanged, so observers get no update for
                // this kind of failure.
                override fun onFailed(
                    throwable: Exception?,
                    response: String?
                ) {

                }
            })
    }

    /**
     * Unlike requestChangePin, this call sends the OTP, the formatted number and the current
     * signUpType.value instead of a token and uid.
     */
    fun requestChangePinForNullProvider(
        otp: String,
        newNumber: String,
        formattedNumber: String
    ) {
        DialerService.waitingForNumberChange = true

        Timber.info(
            "requestChangePin otp: $otp, newNumber: $newNumber, formattedNumber: $formattedNumber"
        )
        ChangeAccountApi.changeAccount(
            newNumber,
            otp, formattedNumber, signUpType.value,
            object : ApiResponseCallback {
                override fun onSuccess(response: String) {
                    Timber.info("requestChangePinForNullProvider: $response")
                    apiResponseData.value = DataUtil.parseApiResponse(response)
                }

                override fun onFailed(error: String) {
                    Timber.d("requestChangePinForNullProvider: $error")
                    apiResponseData.value = DataUtil.parseApiResponse(error)
                }

                override fun onFailed(
                    throwable: Exception?,
                    response: String?
                ) {
                }
            })
    }

    /**
     * signUpType is set before the request goes out and is kept whether the request succeeds or
     * fails. The next requestChangePinForNullProvider call sends that same type.
     */
    fun requestOtpForNullProvider(
        newNumber: String,
        formattedNumber: String,
        type: SignUpType?
    ) {
        Timber.info("requestOtpForNullProvider signupType: $type")
        this.signUpType.value = type
        ChangeAccountApi.otpRequest(
            newNumber,
            formattedNumber,
            type,
            object : ApiResponseCallback {
                override fun onSuccess(response: String) {
                    Timber.info("requestOtpForNullProvider: $response")
                    apiResponseData.value = DataUtil.parseApiResponse(response)
                }

                override fun onFailed(error: String) {
                    Timber.d("requestOtpForNullProvider: $error")
                    apiResponseData.value = DataUtil.parseApiResponse(error)
                }

                override fun onFailed(
                    throwable: Exception?,
                    response: String?
                ) {

                }
            })
    }
}
