/*
 * Prepares shared preferences when the app starts. initPreferences turns the IM popup flag on,
 * fetches pending messages only when the dialer was not already marked running, marks it running,
 * and defaults presence to available.
 */
package com.elvalio.itelmobiledialer.ui.feature.splash

import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseViewModel
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.util.ImMessageSender
import com.elvalio.logger.Timber

class SplashViewModel : BaseViewModel() {

    init {
        Timber.i("SplashViewModel init")
    }

    fun initPreferences() {
        PreferenceDataManager.quickGet("first_launch", true)
        DialerService.pendingList

        PreferenceDataManager.quickPut("im_popup", true)

        if (!PreferenceDataManager.isDialerRunning()) {
            ImMessageSender.getInstance().fetchPendingMessages()
        }
        PreferenceDataManager.setDialerRunning(true)

        // "-1" is the fallback for a missing key, so only an unset presence status is overwritten.
        if (PreferenceDataManager.quickGet("presence_status", "-1") == "-1") {
            PreferenceDataManager.quickPut("presence_status", "available")
        }
    }
}
