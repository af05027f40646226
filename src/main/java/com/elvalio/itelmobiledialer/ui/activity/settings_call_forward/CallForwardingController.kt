/*
 * Starts GSM call-forwarding changes by sending intent messages through DialerIntentSender, and
 * sets the fragment's view model loading flag before each send. It also sets the
 * isPendingVoiceMailUpdate and isPendingNumberUpdate flags on the CallForwardingFragment
 * companion, which hold across calls.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_call_forward

import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.util.DialerIntentSender
import com.elvalio.logger.Timber

class CallForwardingController(val viewModel: CallForwardingViewModel?, val fragment: CallForwardingFragment) {
    fun requestCallForwarding(forwardNumber: String) {
        // Removes every non-digit, so "+44 77-00" becomes "447700". Input with no digits shows a
        // toast and sends no intent.
        val number = forwardNumber.replace("\\D".toRegex(), "").trim { it <= ' ' }
        if (number.length <= 0) {
            fragment.toastLong("Invalid number")
            return
        }
        fragment.viewModel.isLoading.postValue(true)
        DialerIntentSender.sendIntentMessage(
            "call_forwarding_add_or_change_request",
            number
        )
    }

    fun disableForwardToGsmCall(isClickedForwardToGsm: Boolean) {
        CallForwardingFragment.Companion.isPendingVoiceMailUpdate = isClickedForwardToGsm
        Timber.i("disableForwardToGSMCall")
        fragment.viewModel.isLoading.postValue(true)
        // The stored preference is switched off before the request is sent, not after a reply.
        PreferenceDataManager.enableForwardToGSMCall(false)
        DialerIntentSender.sendIntentMessage(
            "call_forwarding_disable_request",
            ""
        )
    }

    /**
     * Does nothing when viewModel is null. The on/off check reads
     * fragment.viewModel.gsmForwardEnabled: if it is on, forwarding is disabled, otherwise the
     * GsmCallForwardDialogAction dialog opens.
     */
    fun toggleGsmCallForward() {
        CallForwardingFragment.Companion.isPendingVoiceMailUpdate = false
        if (viewModel != null) {
            if (fragment.viewModel.gsmForwardEnabled.value == true) {
                CallForwardingFragment.Companion.isPendingNumberUpdate = false
                disableForwardToGsmCall(false)
            } else {
                CallForwardingFragment.Companion.isPendingNumberUpdate = true
                GsmCallForwardDialogAction(this).invoke()
            }
        }
    }
}
