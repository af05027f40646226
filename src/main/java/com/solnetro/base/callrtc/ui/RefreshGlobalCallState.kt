/*
 * Recomputes the shared global call state from whichever call track is active and pushes it
 * through updateGlobalCallState. When nameUpdated is true, the name and start time are rebuilt
 * from that track and the call notification is refreshed. Otherwise the previous name and start
 * time are kept.
 */
package com.solnetro.base.callrtc.ui

import com.elvalio.itelmobiledialer.call.CallLifecycle
import com.elvalio.itelmobiledialer.call.CallNotifications
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.signalling.call.CallConstants
import com.elvalio.logger.Timber

fun CallSessionWebRTC.refreshGlobalCallState(nameUpdated: Boolean) {
    // The secondary track is used only while it is active and the primary is on hold; in every
    // other case the primary is used.
    val activeCallTrack = if (secondaryCall.isActive() && primaryCall.lifecycle == CallLifecycle.ON_HOLD)
        secondaryCall else primaryCall

    val updatedName = if (nameUpdated) {
        getFormattedNames(activeCallTrack.callId)
    } else globalCallState.value.name

    val callStartTime = if (nameUpdated) {
        // This back-dates the start by the track's duration, taken as seconds, so a duration of 90
        // gives now minus 90000 ms.
        System.currentTimeMillis() - (activeCallTrack.duration * 1000)
    } else globalCallState.value.callStartTime

    Timber.a("activeCallTrack: $activeCallTrack, nameUpdated: $nameUpdated, updatedName: $updatedName")
    // A non-empty group name overrides the per-call name.
    val updatedGroupName = if (group.name.isNotEmpty()) group.name else updatedName

    if (activeCallTrack.lifecycle == CallLifecycle._200_OK) {
        updateGlobalCallState(
            lifecycle = activeCallTrack.lifecycle,
            name = updatedGroupName,
            pic = getFormattedPhoto(),
            status = getFormattedDuration(activeCallTrack.duration),
            callStartTime = callStartTime
        )
    } else {
        updateGlobalCallState(
            lifecycle = activeCallTrack.lifecycle,
            name = updatedGroupName,
            pic = getFormattedPhoto(),
            status = activeCallTrack.lifecycle.toGeneralizedString(
                isVideoCall = callType == CallConstants.CallTypes.CALLTYPE_VIDEO,
                isGroupCall = group.isValidGroup()
            )
        )
    }

    if (nameUpdated) {
        CallNotifications.handleCallNotification(DialerService.instance)
    }
}
