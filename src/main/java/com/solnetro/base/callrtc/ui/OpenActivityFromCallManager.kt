/*
 * Prepares the shared CallSessionWebRTC state for a call that AppCallbackHolder already tracks,
 * then opens the call screen. It stops early when a different call is active, when there are no
 * primary calls, or when callId is not among them. Otherwise it sets the paid, caller-side and
 * call-type fields, and for transfers or special prefixes it turns off WebRTC and conference
 * features. It then updates the lifecycle, installs an audio-source listener and finally calls
 * openActivity.
 */
package com.solnetro.base.callrtc.ui

import android.content.Context
import android.media.AudioManager
import app.call.AppCallbackHolder
import com.elvalio.itelmobiledialer.call.CallLifecycle
import com.elvalio.itelmobiledialer.types.AudioSource
import com.elvalio.itelmobiledialer.util.AudioManagerUtil
import com.elvalio.itelmobiledialer.util.AudioSourceListener
import com.elvalio.logger.Timber

fun openActivityFromCallManager(
    remoteUserId: String,
    callId: String,
    isIncomingCall: Boolean,
    isTransferCall: Boolean,
    paidCall: Boolean,
    context: Context
) {
    Timber.a("openActivity from CallSessionWebRTC, remoteUserId: $remoteUserId, callId: $callId, isIncomingCall: $isIncomingCall, isTransferCall: $isTransferCall")

    val session = CallSessionWebRTC

    // Any active lifecycle with the same callId passes this check, so setup runs again for the
    // current call.
    if (session.globalCallState.value.lifecycle != CallLifecycle.NONE &&
        session.primaryCall.callId != callId
    ) {
        Timber.d("already in a call, returning")
        return
    }

    val callManager = AppCallbackHolder.instance
    val callers = callManager?.primary ?: emptyMap()
    if (callers.isEmpty()) {
        Timber.d("CallManager no call found, returning")
        return
    }

    val call = callers[callId]
    if (call == null) {
        Timber.d("Call callId found in callManager, returning")
        return
    }

    session.isPaidCall = paidCall
    // Cleared before openActivity so the session counts its resources as held for this call.
    session.isResourcesReleased.set(false)
    session.isMeCaller = !isIncomingCall
    session.callType = call.getMediaInfo().getCallType()
    // Matching is a case-sensitive substring test, and one matching specialPrefix entry is enough.
    if (isTransferCall || session.specialPrefix.any { remoteUserId.contains(it, ignoreCase = false) }) {
        session.disableWebRtcCall = true
        session.disableConferenceCall = true
    }
    session.updateCallLifecycle()

    val am: AudioManager? = AudioManagerUtil.audioManager
    AudioManagerUtil.initAudioHandler()

    // This replaces any earlier listener, and null sources are ignored so the current source is
    // kept.
    AudioManagerUtil.audioSourceListener = object : AudioSourceListener {
        override fun onAudioSourceChange(audioSource: AudioSource?) {
            Timber.d("AudioManagerUtil audioSource: %s", audioSource)
            if (audioSource != null) {
                CallSessionWebRTC.currentAudioSource = audioSource
                CallSessionWebRTC.refreshAllButtonState()
            }
        }

    }

    session.openActivity(context)
}
