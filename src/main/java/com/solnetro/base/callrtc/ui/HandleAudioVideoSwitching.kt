/*
 * Turns the local user's outgoing video on or off, choosing the path from
 * CallSessionWebRTC.isMeSendingVideo as it stands on entry. Turning it off hides the own tile and
 * disables the video track. Turning it on first lifts any hold and shows the own tile, then sets
 * video up fresh or re-enables the existing track. Both paths end by refreshing buttons and
 * sending a video status message.
 */
package com.solnetro.base.callrtc.ui

import com.elvalio.itelmobiledialer.apprtc.CaptureTask
import com.elvalio.itelmobiledialer.util.AudioManagerUtil
import com.elvalio.logger.Timber
import executor.TaskExecutor

suspend fun handleAudioVideoSwitching(restartVideoSource: Boolean) {
    Timber.a("isMeSendingVideo: ${CallSessionWebRTC.isMeSendingVideo}, restartVideoSource: $restartVideoSource")

    if (CallSessionWebRTC.isMeSendingVideo) {
        Timber.a("disable own video")
        CallSessionWebRTC.participantsMap[CallSessionWebRTC.ownUserId]?.showVideo = false
        CallSessionWebRTC.updateParticipantsFromMap()
        CallSessionWebRTC.peerConnectionManager?.setVideoEnabled(false)
    } else {
        Timber.a("enable own video")
        // if call on hold disable hold
        if (CallSessionWebRTC.isMeHold) {
            CallSessionWebRTC.handleCallHold()
        }
        CallSessionWebRTC.participantsMap[CallSessionWebRTC.ownUserId]?.showVideo = true
        CallSessionWebRTC.updateParticipantsFromMap()

        // Without an initialized call manager, video is set up with the second participant's id
        // and the primary call's id. If there is no such participant, only an error is logged
        // while the own tile stays marked as shown.
        if (!CallSessionWebRTC.isWebRtcCallManagerInitialized) {
            val remoteParticipant = CallSessionWebRTC.getSecondParticipant()
            if (remoteParticipant != null) {
                CallSessionWebRTC.initializeVideo(remoteParticipant.userId, CallSessionWebRTC.primaryCall.callId)
            } else {
                Timber.d("initializeVideo error: null remote participant found")
            }
        } else {
            // Capture is restarted when the caller asks for it or after a camera error. Two
            // CaptureTask jobs are queued, code 2 before code 1, ahead of enabling the track.
            if (restartVideoSource || CallSessionWebRTC.isCameraErrorOccurred) {
                Timber.d("restart video source")
                CallSessionWebRTC.peerConnectionManager?.let {
                    TaskExecutor.execute(CaptureTask(it, 2))
                }
                CallSessionWebRTC.peerConnectionManager?.let {
                    TaskExecutor.execute(CaptureTask(it, 1))
                }
            }
            CallSessionWebRTC.peerConnectionManager?.setVideoEnabled(true)
        }
    }

    CallSessionWebRTC.refreshAllButtonState()
    // Sends 1 or 0 from isMeSendingVideo as read after the changes above.
    CallSessionWebRTC.sendWSCallStatusMessage(if (CallSessionWebRTC.isMeSendingVideo) 1 else 0)

    // Audio routing is reapplied only when disableAudioSourceSwitching is set.
    if (CallSessionWebRTC.disableAudioSourceSwitching) AudioManagerUtil.handleChangeAudio(true)
}
