/*
 * Reconciles a running-group-call fetch result with the session's participants, and only while a
 * connected group call is in progress. Each member of the matching group other than the user is
 * handled one of two ways. A new member gets initialization if needed and then a peer. An existing
 * member has its mute and video state synced. Any change rebuilds the participant list and
 * refreshes global state once at the end.
 */
package com.solnetro.base.callrtc.ui

import com.elvalio.itelmobiledialer.imbackend.wsdto.WSFetchRunningGroupCallResponse
import com.elvalio.logger.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.handleRunningGroupCallInfoFetchResponse(res: WSFetchRunningGroupCallResponse) {
    val session = CallSessionWebRTC

    if (!session.isCallConnected || !session.isGroupCall) return

    var isGroupUpdated = false

    for (item in res.body) {
        val groupId = item.groupId.toString()
        // Only the entry whose groupId string equals the session group id is processed.
        if (session.group.id == groupId) {
            // A null members list skips the group, and a null number skips the member.
            for (member in item.members ?: continue) {
                val remoteUserId = member.number ?: continue
                if (remoteUserId != session.ownUserId &&
                    session.participantsMap.containsKey(remoteUserId).not()
                ) {
                    isGroupUpdated = true

                    if (!session.isWebRtcCallManagerInitialized) {
                        // join suspends until initialization finishes, so the peer is added
                        // afterwards.
                        session.scope.launch{
                            session.initializeVideoNow(remoteUserId, session.primaryCall.callId)
                        }.join()
                    }

                } else if (session.participantsMap.containsKey(remoteUserId) &&
                    remoteUserId != session.ownUserId
                ) {

                    // Any micStatus other than 1 counts as muted, e.g. 0 gives isMuted true. Video
                    // shows only when videoStatus is 1.
                    val shouldUserMute = member.micStatus != 1
                    // The flag is raised only on a real change, so an unchanged member triggers no
                    // refresh.
                    if (session.participantsMap[remoteUserId]?.isMuted != shouldUserMute) {
                        session.participantsMap[remoteUserId]?.isMuted = shouldUserMute
                        isGroupUpdated = true
                    }

                    val shouldUseVideo = member.videoStatus == 1
                    if (session.participantsMap[remoteUserId]?.showVideo != shouldUseVideo) {
                        session.participantsMap[remoteUserId]?.showVideo = shouldUseVideo
                        isGroupUpdated = true
                    }

                    if (session.isVideoCall() && !session.isWebRtcCallManagerInitialized) {
                        session.scope.launch {
                            session.initializeVideoNow(remoteUserId, session.primaryCall.callId)
                        }.join()
                    }
                    // Existing participant: only its media state is synced
                    continue

                } else {
                    Timber.d("Fetching running group call skip remoteUserId: $remoteUserId")
                    continue
                }
                // This is reached only from the new-member branch. The key is re-checked so
                // addNewPeer never runs for a key already present.
                if (!session.participantsMap.containsKey(remoteUserId)) {
                    session.addNewPeer(remoteUserId, session.primaryCall.callId, true)
                }

                session.participantsMap[remoteUserId]?.showVideo = member.videoStatus == 1
                session.participantsMap[remoteUserId]?.isMuted = member.micStatus != 1
                Timber.d("Fetching running group call remoteUserId: ${session.participantsMap[remoteUserId]}")
            }
        }
    }

    // The rebuild is done once after the whole loop rather than for each member.
    if (isGroupUpdated) {
        session.updateParticipantsFromMap()
        session.refreshGlobalCallState(true)
    }
}
