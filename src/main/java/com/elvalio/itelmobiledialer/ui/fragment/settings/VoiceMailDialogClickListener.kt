/*
 * Handles a click on a voice-mail confirmation dialog button. Mode 0 sends the request to set
 * voice mail, and any other mode puts the switch back. Both paths dismiss the dialog.
 */
package com.elvalio.itelmobiledialer.ui.fragment.settings

import android.view.View
import com.solnetro.base.data.api.voicemail.RoamingPackAPI
import com.elvalio.itelmobiledialer.ui.feature.voice_mail.VoiceMailSettingCallback
import dialogs.ChangeVoiceMailDialog

class VoiceMailDialogClickListener(
    private val fragment: SettingsFragment,
    private val enabled: Boolean,
    private val dialog: ChangeVoiceMailDialog,
    private val mode: Int
): View.OnClickListener {
    private fun changeVoiceMailPositive(fragment: SettingsFragment, enabled: Boolean, dialog: ChangeVoiceMailDialog) {
        fragment.binding!!.progressBar.visibility = View.VISIBLE
        fragment.binding!!.compatSwitchItem2.visibility = View.INVISIBLE
        // The switch is hidden and the spinner shown while the request runs; the dialog closes
        // without waiting for the callback.
        RoamingPackAPI.getInstance().callApiForVoiceMail(RoamingPackAPI.EVOiceMailApi.VoiceMailSet, enabled,
            VoiceMailSettingCallback(fragment, enabled))
        dialog.dismiss()
    }

    private fun changeVoiceMailNegative(fragment: SettingsFragment, enabled: Boolean, dialog: ChangeVoiceMailDialog) {
        // Detaching the listener stops the revert to !enabled from firing inAppPurchaseListener.
        fragment.binding!!.compatSwitchItem2.setOnCheckedChangeListener(null)
        fragment.binding!!.compatSwitchItem2.isChecked = !enabled
        fragment.binding!!.compatSwitchItem2.setOnCheckedChangeListener(fragment.inAppPurchaseListener)
        dialog.dismiss()
    }

    override fun onClick(v: View) {
        when (mode) {
            0 -> changeVoiceMailPositive(fragment, enabled, dialog)
            else -> changeVoiceMailNegative(fragment, enabled, dialog)
        }
    }
}
