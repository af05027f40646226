/*
 * Marks the call window as opened and refreshes call notifications through the dialer service,
 * logging and swallowing any exception.
 */
package com.solnetro.base.callrtc.ui

import com.elvalio.itelmobiledialer.call.CallNotifications
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.logger.Timber

fun CallSessionWebRTC.configureNotificationsAction() {
    try {
        Timber.info("configureNotifications from CallSessionWebRTC")
        // Set first, so it stays true even if the notification call throws.
        isCallWindowOpened = true
        CallNotifications.handleCallNotification(DialerService.instance)
    } catch (e: Exception) {
        Timber.debug("configureNotifications error: ${e.message}")
    }
}
