/*
 * Returns a CallSessionWebRTC to its idle state after a call. It stops timers and resets the
 * global call state, group, trackers and session flags to defaults. Then it closes call managers,
 * the peer connection and audio, stops tones and refreshes the call notification. Most close steps
 * are wrapped in try/catch, so a failure there does not abort the rest of the cleanup.
 */
package com.solnetro.base.callrtc.ui

import android.media.AudioManager
import executor.TaskExecutor
import kotlinx.coroutines.launch
import com.elvalio.itelmobiledialer.call.CallNotifications
import com.elvalio.itelmobiledialer.call.CallTracker
import com.elvalio.itelmobiledialer.call.GlobalCallState
import com.elvalio.itelmobiledialer.call.GroupData
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.signalling.call.CallConstants
import com.elvalio.itelmobiledialer.types.AudioSource
import com.elvalio.itelmobiledialer.util.AudioManagerUtil
import com.elvalio.logger.Timber

fun CallSessionWebRTC.releaseResources() {
    Timber.d("releaseResources from CallSessionWebRTC started, globalCallState: ${globalCallState.value}")
    stopTimer()
    stopNotConnectedTimer()
    updateGlobalCallState(GlobalCallState())
    this.group = GroupData()
    updateCallConnectedStateFlow(isConnected = false)
    participantsMap.clear()
    // Fresh trackers drop both the primary and secondary call state that refreshGlobalCallState
    // reads.
    primaryCall = CallTracker()
    secondaryCall = CallTracker()
    isCameraErrorOccurred = false
    isCallWindowOpened = false
    isCreatingGroupCallFromP2pCall = false
    reconnectingCountStarted = false
    reconnectingDuration = 0
    isPaidCall = false
    isWebRtcCallInitiated = false
    isWebRtcCallManagerInitialized = false
    callStartedTimeMs = 0L
    isAnyVideoOn = false
    isConnected = false
    groupCallId = -1
    isMeHold = false
    isMeMuted = false
    isMeCaller = false
    isMeRecording = false
    isConferenceCall = false
    isMeSendingVideo = false
    disableWebRtcCall = false
    disableConferenceCall = false
    currentAudioSource = AudioSource.NONE
    forcedAudioSource = AudioSource.NONE
    callType = CallConstants.CallTypes.CALLTYPE_AUDIO
    _isInPipMode.value = false
    _isWebRtcCall.value = false
    _showDtmfView.value = false
    _isCameraFacingFront.value = true
    updateAudioSourceSelectionOptionsVisibility(isVisible = false)
    Timber.d("appRtcCallManagerMap.size start: ${appRtcCallManagerMap.size}")
    // Copy the managers first so the map is already empty while they close
    val managersToClose = appRtcCallManagerMap.values.toList()
    appRtcCallManagerMap.clear()
    // Each close is caught separately, so one failing manager still lets the others close.
    managersToClose.forEach { manager ->
        try {
            manager.close()
        } catch (e: Exception) {
            Timber.d("Error closing appRtcCallManager: ${e.message}")
        }
    }
    Timber.d("appRtcCallManagerMap cleared, closed ${managersToClose.size} managers")
    peerConnectionManager?.let { pcm ->
        try {
            // The close runs on TaskExecutor, so the try only covers scheduling it; the field is
            // nulled right away regardless.
            TaskExecutor.execute { pcm.close() }
        } catch (e: Exception) {
            Timber.d("Error closing peerConnectionManager: ${e.message}")
        }
    }
    peerConnectionManager = null
    this.peerConnectionParameters = null
    eglBase = null
    try {
        AudioManagerUtil.releaseResources()
    } catch (e: Exception) {
        // If releasing audio throws, the audio mode is still forced back to MODE_NORMAL.
        AudioManagerUtil.setAudioMode(audioMode = AudioManager.MODE_NORMAL)
        Timber.d("Error releasing audio resources: ${e.message}")
    }
    // stopReconnectingTone runs in a coroutine on scope, so it may finish after this function
    // returns.
    scope.launch { stopReconnectingTone() }
    stopRingtone()
    releaseDtmfTone()
    try {
        // The notification is refreshed last, after all the state above has been reset.
        CallNotifications.handleCallNotification(DialerService.instance)
    } catch (e: Exception) {
        Timber.d("Error handling call notification: ${e.message}")
    }
    Timber.d("releaseResources completed successfully")
}
