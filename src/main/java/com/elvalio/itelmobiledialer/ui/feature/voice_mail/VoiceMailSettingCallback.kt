/*
 * Passes voicemail API results to the UI. One class implements both listener interfaces and casts
 * target to whichever type the incoming callback needs. getSettingStatus runs a
 * SettingsBackgroundTask through Gui, carrying the status and the constructor's enabled flag.
 * onResponse writes the result into the view model's LiveData.
 */
package com.elvalio.itelmobiledialer.ui.feature.voice_mail

import com.solnetro.base.data.api.voicemail.IVoiceMailSetting
import com.solnetro.base.data.api.voicemail.VoiceMailApi
import com.solnetro.base.data.db.Gui
import com.elvalio.itelmobiledialer.ui.fragment.settings.SettingsBackgroundTask
import com.elvalio.itelmobiledialer.ui.fragment.settings.SettingsFragment

// The target is a SettingsFragment for setting status callbacks and a VoiceMailActivityViewModel for set responses.
class VoiceMailSettingCallback(
    private val target: Any,
    private val enabled: Boolean
) : VoiceMailApi.VoiceMailSetRequestListener, IVoiceMailSetting {
    override fun getSettingStatus(status: Boolean) {
        // A target that is not a SettingsFragment makes this cast throw ClassCastException.
        val fragment = target as SettingsFragment
        Gui.get().run(SettingsBackgroundTask(0, fragment, status, enabled))
    }
    override fun onResponse(response: Boolean) {
        (target as VoiceMailActivityViewModel).run {
            selectedVoicemail.value = response
            playbackSpeed.value = 1f
            isDeleting.value = true
            isPlaying.value = false
            // Sharing stays on only when the request succeeded and enabled was true; for example,
            // response true with enabled false gives false.
            isSharing.value = response && enabled
        }
    }
}
