package com.solnetro.base.callrtc.ui

import kotlinx.coroutines.sync.withLock

/**
 * Holds the reconnecting-tone mutex so stopping the tone cannot interleave with other holders of
 * that lock.
 */
internal suspend fun CallSessionWebRTC.stopReconnectingTone(){
    reconnectingToneMutex.withLock {
        stopReconnectingToneInternal()
    }
}
