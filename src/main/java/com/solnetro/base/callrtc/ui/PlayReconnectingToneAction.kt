package com.solnetro.base.callrtc.ui

import android.media.MediaPlayer
import android.net.Uri

import com.solnetro.base.apputil.arch.AppContext
import com.elvalio.logger.Timber

import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock

/**
 * Action to play reconnecting tone while WebRTC is attempting to reconnect.
 */
internal class PlayReconnectingToneAction {
    
    suspend fun run() {
        // The mutex serialises overlapping calls, so two callers cannot both pass the isPlaying
        // check during the delay and start two players.
        CallSessionWebRTC.reconnectingToneMutex.withLock {
            try {
                Timber.a("playReconnectingTone")
                // Wait before starting the tone
                delay(1000L)
                // Only play if call is still active and not already playing
                if (CallSessionWebRTC.hasCall() && CallSessionWebRTC.reconnectingTone?.isPlaying != true) {
                    // Clean up existing tone if any
                    CallSessionWebRTC.stopReconnectingToneInternal()
                    val context = AppContext.access.context
                    val mpCallConnecting = MediaPlayer.create(context,
                        Uri.parse("android.resource://${context.packageName}/raw/call_connecting")
                    )
                    // Loops until stopped; storing it on CallSessionWebRTC is what lets the stop
                    // path find and release it.
                    mpCallConnecting.isLooping = true
                    mpCallConnecting.start()
                    CallSessionWebRTC.reconnectingTone = mpCallConnecting
                }
            } catch (e: Exception) {
                Timber.f(e,"Error playing call connecting tone")
            }
        }
    }
}
