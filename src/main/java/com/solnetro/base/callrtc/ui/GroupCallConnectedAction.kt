/*
 * Switches the session into the connected group-call state only once, syncing local media with
 * mute and participant state and replacing the not-connected timer with the call timer.
 */
package com.solnetro.base.callrtc.ui

import com.solnetro.base.data.db.repo.MessageRepo
import com.elvalio.itelmobiledialer.call.CallLifecycle
import com.elvalio.itelmobiledialer.service.firebase.PushMessageHandler
import com.elvalio.itelmobiledialer.util.AudioManagerUtil
import com.elvalio.logger.Timber

fun CallSessionWebRTC.groupCallConnectedAction(duration: Long) {
    Timber.debug("group call connected, duration: $duration")
    // Guards against repeated connect events, so the timers and status messages fire only once.
    if (isConnected) {
        Timber.debug("group call already connected, returning")
        return
    }

    isConnected = true
    updateCallConnectedStateFlow(true)
    primaryCall.lifecycle = CallLifecycle._200_OK
    primaryCall.duration = duration

    peerConnectionManager?.let { manager ->
        manager.audioObserver?.let {
            it.stop()
            manager.audioObserver = null
        }
    }

    peerConnectionManager?.setAudioEnabled(!isMeMuted)
    // Video is enabled only when the own participant entry exists with showVideo true; a missing
    // entry means video stays off.
    peerConnectionManager?.setVideoEnabled(participantsMap[ownUserId]?.showVideo == true)
    updateParticipantsFromMap()
    refreshGlobalCallState(true)
    startTimer()
    stopNotConnectedTimer()
    stopRingtone()

    // Only the callee clears push-call handling and sends a status change.
    if (!isMeCaller) {
        PushMessageHandler.handlePushCall = false
        sendMessage("changestatus", "")
    }

    MessageRepo.get().makeLastGroupCallStartedMessageSeen(group.groupId)
    AudioManagerUtil.handleChangeAudio(false)
}
