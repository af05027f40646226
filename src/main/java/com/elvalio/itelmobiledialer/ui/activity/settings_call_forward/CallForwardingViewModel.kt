/*
 * Holds the LiveData state for the call-forwarding screen, seeded from PreferenceDataManager. The
 * voicemail and GSM forwarding flags start as false and are replaced by the stored values through
 * postValue in init, so observers may briefly see false first. The BTCL fields are written by
 * BTCLCallForwardingCallback and CallForwardingOptionClickListener. disableVoiceMail starts a
 * VoiceMailApi request, and VoiceMailStatusListener posts its answer back here.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_call_forward

import androidx.lifecycle.MutableLiveData

import com.solnetro.base.data.api.voicemail.VoiceMailApi
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseViewModel
import com.elvalio.logger.Timber

class CallForwardingViewModel : BaseViewModel() {

    /**
     * The LiveData is created on first access of .value, which VoiceMailStatusListener does when
     * it posts.
     */
    val voiceMailStatus = lazy { MutableLiveData<Boolean>(null) }
    val isLoading = MutableLiveData(false)
    val isSaving = MutableLiveData(false)
    val emptyValue = lazy { "" }
    val voiceMailUnreachable = MutableLiveData<Boolean>(null)
    val voiceMailDisableResult = MutableLiveData<Boolean>(null)
    val gsmForwardEnabled = MutableLiveData(false)
    val voiceMailEnabled = MutableLiveData(false)
    /**
     * Read once, when the view model is built.
     */
    val callForwardingNumber = MutableLiveData(PreferenceDataManager.getCallForwardingNumber())

    // BTCL
    val conditionLabel = MutableLiveData("")// "Always", "When Busy" or "No Reply"
    val btclError = MutableLiveData(false)
    val btclForwardingStatus = MutableLiveData(false)//ON,OFF
    val isDialogLoading = MutableLiveData(false)
    val btclConditionSaved = MutableLiveData(false)

    /**
     * True when the stored user phone number contains the digit string "8802" anywhere. It is
     * evaluated once, at construction.
     */
    val isBangladeshUser =
        PreferenceDataManager
            .getUserPhoneNo()
            .contains("8802")

    init {
        voiceMailEnabled.postValue(PreferenceDataManager.isVoicemailEnabled())
        gsmForwardEnabled.postValue(PreferenceDataManager.isEnableForwardToGSMCall())
    }

    fun disableVoiceMail(isClickedForwardToGsmClick: Boolean) {//isClickedForwardToGSMClick
        Timber.i("disableVoiceMailRequest isClickedForwardToGSMClick: $isClickedForwardToGsmClick")
        CallForwardingFragment.Companion.isPendingNumberUpdate = isClickedForwardToGsmClick//isClickedForwardToGSMClick
        // Mode 1 sends the reply to voiceMailDisableResult.
        VoiceMailApi.getInstance().disableVoiceMail(VoiceMailStatusListener(this, 1))
    }

    fun setConditionLabel(value: String) {
        Timber.i("setStringValueFromBTCLCallForwardingCondition $value")
        conditionLabel.postValue(
            when (value) {
                "CFU" -> "Always"
                "CFB" -> "When Busy"
                "CFNR" -> "No Reply"
                else -> ""
            }
        )
    }

}
