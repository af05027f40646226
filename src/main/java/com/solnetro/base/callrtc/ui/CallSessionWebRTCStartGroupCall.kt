/*
 * Starts or answers a group call. It refuses to run while a different call is active, loads the
 * group, sets the call type and whether we are the caller, creates the call tracker and adds the
 * local participant. After that it either joins a running call, creates a new one with a ringback
 * tone, or rings for an incoming call. Finally it hooks audio-source changes into the button state
 * and opens the activity.
 */
package com.solnetro.base.callrtc.ui

import android.content.Context
import com.elvalio.itelmobiledialer.apprtc.RbtPlayer
import com.elvalio.itelmobiledialer.call.CallLifecycle
import com.elvalio.itelmobiledialer.call.CallTracker
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.signalling.call.CallConstants
import com.elvalio.itelmobiledialer.types.AudioSource
import com.elvalio.itelmobiledialer.util.AudioManagerUtil
import com.elvalio.itelmobiledialer.util.AudioSourceListener
import com.elvalio.itelmobiledialer.util.GroupCallJoiner
import com.elvalio.logger.Timber

internal fun CallSessionWebRTC.startGroupCall(
        groupId: String,
        videoStatus: Int,
        isIncomingCall: Boolean,
        context: Context?
) {
    Timber.a("startGroupCall from CallSessionWebRTC, groupId: $groupId, videoStatus: $videoStatus, isIncomingCall: $isIncomingCall")
    // Only an active call with a different id blocks this; a repeat start for the same groupId
    // goes ahead.
    if (globalCallState.value.lifecycle != CallLifecycle.NONE && primaryCall.callId != groupId) {
        Timber.d("already in a call, returning")
        return
    }
    fetchGroup(groupId)
    if (!group.exists()) {
        Timber.d("Group not found, returning")
        return
    }
    // The release flag is cleared up front so that later cleanup treats this session as live
    // again.
    isResourcesReleased.set(false)
    group.videoStatus = videoStatus
    // A videoStatus of 1 selects video; any other value, including 0, gives an audio call.
    callType = if (videoStatus == 1) CallConstants.CallTypes.CALLTYPE_VIDEO else CallConstants.CallTypes.CALLTYPE_AUDIO
    isMeCaller = !isIncomingCall
    startNotConnectedTimer()
    primaryCall = CallTracker(
            group.groupId, if (isIncomingCall) CallLifecycle.INCOMING else CallLifecycle._100_TRYING)
    Timber.d("create primaryCall: $primaryCall")
    refreshGlobalCallState(true)
    // The own participant is added only once; on a repeat start the existing entry is kept and
    // only showVideo is refreshed.
    if (!participantsMap.containsKey(ownUserId)) {
        participantsMap[ownUserId] = getNewParticipant(ownUserId, group.groupId)
    }
    participantsMap[ownUserId]?.showVideo = videoStatus == 1
    updateParticipantsFromMap()
    refreshAllButtonState()
    if (isMeCaller) {
        Timber.d("getRunningGroupCalls: " + DialerService.instance.runningGroupCalls)
        // A running call for this group is joined and joinPending is cleared; otherwise a new call
        // is created, unless a join is still pending, in which case resources are released and the
        // call aborts.
        if (DialerService.instance.runningGroupCalls.contains(group.groupId)) {
            joinGroupCall(videoStatus)
            GroupCallJoiner.joinPending = false
        } else if (!GroupCallJoiner.joinPending) {
            createGroupCallAction(videoStatus, null)
            initializeVideo("", groupId)
            peerConnectionManager?.apply {
                // The previous ringback player is stopped before a new one replaces it, so two
                // never play at once.
                audioObserver?.stop()
                audioObserver = null
                audioObserver = RbtPlayer(this.appContext, "rtc_rbt.raw")
                audioObserver?.start2()
            }
        } else {
            Timber.d("joinGroupCall error: disconnected call group found")
            releaseResources()
            return
        }
    } else {
        // On the incoming path we ring locally instead of creating or joining a call.
        initializeVideo("", groupId)
        playRingtone(group.groupId)
    }
    AudioManagerUtil.initAudioHandler()
    AudioManagerUtil.setAudioSourceListener(object : AudioSourceListener {
        override fun onAudioSourceChange(source: AudioSource?) {
            Timber.d("AudioManagerUtil audioSource: %s", source)
            // Null sources are ignored, so currentAudioSource keeps its last value.
            source?.let {
                currentAudioSource = source
                refreshAllButtonState()
            }
        }
    })
    // The call UI opens only when a context is given.
    context?.let { openActivity(it) }
}
