package com.elvalio.itelmobiledialer.ui.feature.splash

import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.logger.Timber

/**
 * Runs once an operator code has been entered on the splash screen, after it is saved and before the
 * app proceeds. The code names nothing more for it to set up, so it only reports the saved code.
 */
object SplashInitializer {
    @JvmStatic
    fun initialize() {
        Timber.i("SplashInitializer initialize: operator code %s", PreferenceDataManager.getDialerOpcode())
    }
}
