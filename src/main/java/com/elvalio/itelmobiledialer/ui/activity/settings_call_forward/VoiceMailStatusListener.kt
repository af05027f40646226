/*
 * Receives VoiceMailApi callbacks and writes the results into CallForwardingViewModel, clearing
 * isLoading in both callbacks. voiceMailStatus posts whether the status request succeeded and
 * refreshes voiceMailEnabled from the stored preference. onResponse sends the success flag to a
 * different LiveData depending on mode.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_call_forward

import com.solnetro.base.data.api.voicemail.VoiceMailApi
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.logger.Timber

// mode 1 handles the disableVoiceMail response, any other mode the setVoiceMailUnreachable response
class VoiceMailStatusListener(private val viewModel: CallForwardingViewModel, private val mode: Int) :
    VoiceMailApi.VoiceMailCurrentStatusListener, VoiceMailApi.VoiceMailSetRequestListener {
    override fun voiceMailStatus(
        isRequestSuccessful: Boolean,
        isVoiceMailEnabled: Boolean,
        isIncomingCallForwardToEmail: Boolean
    ) {

        Timber.i("currentVoiceMailStatus isRequestSuccessful $isRequestSuccessful isVoiceMailEnabled $isVoiceMailEnabled isForwardToEmailEnabled $isIncomingCallForwardToEmail")
        // Reading value creates the lazy LiveData if it does not exist yet.
        viewModel.voiceMailStatus.value.postValue(isRequestSuccessful)
        // The isVoiceMailEnabled value from the reply is only logged; the UI flag comes from
        // preferences.
        viewModel.voiceMailEnabled.postValue(PreferenceDataManager.isVoicemailEnabled())
        viewModel.isLoading.postValue(false)


    }

    override fun onResponse(success: Boolean) {
        when (mode) {
            1 -> {
                Timber.i("voiceMailAvailabilityRequest disableVoiceMail response: $success")
                viewModel.isLoading.postValue(false)
                viewModel.voiceMailDisableResult.postValue(success)
            }
            else -> {
                Timber.i("voiceMailAvailabilityRequest setVoiceMailUnreachable response: $success")
                viewModel.isLoading.postValue(false)
                viewModel.voiceMailUnreachable.postValue(success)
            }
        }
    }

}
