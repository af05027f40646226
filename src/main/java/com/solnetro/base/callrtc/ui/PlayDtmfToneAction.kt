package com.solnetro.base.callrtc.ui

import android.media.AudioManager
import android.media.ToneGenerator

import com.elvalio.logger.Timber

/**
 * Action to play a DTMF (Dual-Tone Multi-Frequency) tone for the given
 * tone command.
 */
internal class PlayDtmfToneAction(private val tone: Int) {
    
    fun run() {
        try {
            Timber.a("playDtmfTone")
            // Created once on first use and kept on CallSessionWebRTC so later tones reuse it, at
            // volume 60 of 100.
            if (CallSessionWebRTC.toneGenerator == null) {
                CallSessionWebRTC.toneGenerator = ToneGenerator(AudioManager.STREAM_MUSIC, 60)
            }
            CallSessionWebRTC.toneGenerator?.startTone(tone, 150)
        } catch (e: Exception) {
            Timber.f(e,"Error playing DTMF tone")
        }
    }
}
