/*
 * Counts down the connection timeout one second at a time and ends the call if it is still not
 * connected, unless the coroutine was cancelled first.
 */
package com.solnetro.base.callrtc.ui

import com.elvalio.logger.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.startNotConnectedTimer() {
    var remainingTime = CallSessionWebRTC.CONNECTION_TIMEOUT_MS
    // Cancellation is checked once per second, so stopping the coroutine ends the wait within
    // about a second and skips endCall.
    while (remainingTime > 0 && isActive) {
        Timber.a("Not connected countdown: ${remainingTime / 1000}s remaining")
        delay(1000L)
        remainingTime -= 1000L
    }

    if (isActive && !CallSessionWebRTC.isConnected) {
        Timber.s("Ending call because it was not connected after 60 seconds.")
        CallSessionWebRTC.endCall()
    }
}
