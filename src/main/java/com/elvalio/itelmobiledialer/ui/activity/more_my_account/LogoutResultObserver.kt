/*
 * Handles the logout result for MyAccountActivity: true starts a local logout, and false shows a
 * failure alert.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_my_account

import app.res.StringRes
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.profile.logout.LogoutHelper

internal class LogoutResultObserver(private val activity: MyAccountActivity) : (Boolean?) -> Unit {

    override fun invoke(logout: Boolean?) {
        // A null value is ignored entirely, leaving any progress indicator visible.
        if (logout == null) return

        activity.dismissProgress()

        if (logout) {
            // The notification-readiness preference is cleared before LogoutHelper runs.
            PreferenceDataManager.quickPut("USER_READY_FOR_NOTIFICATION", false)
            val logoutHelper = LogoutHelper(activity)
            logoutHelper.logout(false)
        } else {
            activity.alert(StringRes.logout_all_device_failed)
        }
    }
}
