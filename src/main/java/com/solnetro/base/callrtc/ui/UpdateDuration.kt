/*
 * Advances timers by one tick: each connected call's duration grows by one and global state is
 * refreshed. While connected with reconnect counting started, reconnectingDuration also grows, and
 * endCall fires once it reaches 30.
 */
package com.solnetro.base.callrtc.ui

import com.elvalio.logger.Timber

internal suspend fun CallSessionWebRTC.updateDuration() {
    if (primaryCall.lifecycle.isCallConnected()) {
        primaryCall.duration += 1
    }

    if (secondaryCall.lifecycle.isCallConnected()) {
        secondaryCall.duration += 1
    }

    refreshGlobalCallState()

    if (isConnected && reconnectingCountStarted) {
        reconnectingDuration += 1
        Timber.d("reconnectingDuration: $reconnectingDuration")
        // The counter is not reset here, so every later tick past 30 calls endCall again while the
        // flags stay set.
        if (reconnectingDuration >= 30) {
            endCall()
        }
    }
}
