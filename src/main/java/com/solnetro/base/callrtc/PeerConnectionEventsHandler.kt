/*
 * Turns per-peer WebRTC callbacks into signaling messages and participant-state changes for one
 * call session. Local SDP descriptions, ICE candidates and removed candidates are packed into
 * maps, wrapped by getWSMessage and broadcast through callSession. ICE connect and disconnect
 * callbacks update the matching entry in participantsMap and refresh the participant list, while
 * errors and dropped calls remove the participant. Work beyond logging runs in a coroutine
 * launched on callSession.scope, so each callback returns before that work finishes.
 */
package com.solnetro.base.callrtc

import com.solnetro.base.callrtc.ui.CallSessionWebRTC
import com.elvalio.itelmobiledialer.apprtc.CallEventListener2
import com.elvalio.itelmobiledialer.call.CallLifecycle
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSVideoMessageSendRequest
import com.elvalio.logger.Timber
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription
import org.webrtc.StatsReport

/**
 * Keeps no state of its own; every read and write goes through callSession or the
 * CallSessionWebRTC companion.
 */
internal class PeerConnectionEventsHandler(private val callSession: CallSessionWebRTC) :
    CallEventListener2 {

    /**
     * Builds the outgoing envelope with the payload under wbRtcMsgType and wbRtcMsg in body and
     * sets toUser for every call. Group calls are addressed by groupId and add mic and video
     * flags, while one-to-one calls are addressed by callId instead.
     */
    private fun getWSMessage(
        callId: String?,
        userId: String?,
        msgType: String,
        msg: Any?
    ): WSVideoMessageSendRequest {
        val map: HashMap<String, Any?> = HashMap()
        map["wbRtcMsgType"] = msgType
        map["wbRtcMsg"] = msg

        val wsMessage = WSVideoMessageSendRequest()
        wsMessage.toUser = userId
        if (callSession.group.isGroup) {
            wsMessage.groupId = callSession.group.groupId.toLong()
            // mic is 0 while this side is muted and 1 otherwise.
            map["mic"] = if (callSession.isMeMuted) 0 else 1
            // Once connected, video is 1 only while this side is sending video. Before that, the
            // group's videoEnabled value is copied as it stands.
            map["video"] = if (callSession.isConnected) {
                if (callSession.isMeSendingVideo) 1 else 0
            } else {
                callSession.group.videoEnabled
            }
        } else {
            wsMessage.callId = callId
        }
        wsMessage.body = map
        // groupCallId comes from the companion, so it is shared across sessions rather than held
        // per handler.
        wsMessage.groupCallId = CallSessionWebRTC.groupCallId
        return wsMessage
    }

    override fun onPeerConnectionError(
        userId: String?,
        callId: String?,
        groupId: String?,
        description: String?
    ) {
        Timber.d("onPeerConnectionError userId: $userId, callId: $callId, groupId: $groupId, description: $description")
        // A participant is removed only when userId is non-null; with a null userId the callback
        // just logs.
        callSession.scope.launch {
            userId?.let { callSession.removeParticipant(it) }
        }
    }

    override fun onPeerConnectionClosed(userId: String?, callId: String?, groupId: String?) {
        Timber.d("onPeerConnectionClosed userId: $userId, callId: $callId, groupId: $groupId")
    }

    fun onPeerConnectionStatsReady(
        userId: String?, callId: String?, groupId: String?, statsReports: Array<StatsReport?>
    ) {
        Timber.a("onPeerConnectionStatsReady userId: $userId, callId: $callId, groupId: $groupId, statsReports: $statsReports")
    }

    override fun onLocalDescription(
        userId: String?,
        callId: String?,
        groupId: String?,
        description: SessionDescription
    ) {
        Timber.a("onLocalDescription userId: $userId, callId: $callId, groupId: $groupId, sdp: $description")
        callSession.scope.launch {

            val sdp: HashMap<String, Any?> = HashMap()
            // Any type other than these three leaves "type" unset, but "sdp" is still sent.
            if (description.type == SessionDescription.Type.OFFER) {
                sdp["type"] = "offer"
            } else if (description.type == SessionDescription.Type.ANSWER) {
                sdp["type"] = "answer"
            } else if (description.type == SessionDescription.Type.PRANSWER) {
                sdp["type"] = "pranswer"
            }
            sdp["sdp"] = description.description
            val msg: WSVideoMessageSendRequest = getWSMessage(callId, userId, "sdp", sdp)
            callSession.sendWSVideoMessageBroadcast(msg)
        }
    }

    override fun onIceCandidate(
        userId: String?,
        callId: String?,
        groupId: String?,
        iceCandidate: IceCandidate
    ) {
        Timber.a("onIceCandidate userId: $userId, callId: $callId, groupId: $groupId, iceCandidate: $iceCandidate")
        callSession.scope.launch {
            val candidate: HashMap<String, Any?> = HashMap()
            // sdpMid, sdpMLineIndex and sdp go under id, label and candidate, the same shape used
            // for removed candidates.
            candidate["id"] = iceCandidate.sdpMid
            candidate["label"] = iceCandidate.sdpMLineIndex
            candidate["candidate"] = iceCandidate.sdp
            candidate["type"] = "candidate"
            val msg: WSVideoMessageSendRequest = getWSMessage(callId, userId, "candidate", candidate)
            callSession.sendWSVideoMessageBroadcast(msg)
        }
    }

    override fun onIceCandidatesRemoved(
        userId: String?,
        callId: String?,
        groupId: String?,
        iceCandidate: Array<out IceCandidate>
    ) {
        Timber.a("onIceCandidatesRemoved userId: $userId, callId: $callId, groupId: $groupId, iceCandidate: $iceCandidate")
        callSession.scope.launch {
            val candidateArray = iceCandidate.map { candidate ->
                val candidateObj: HashMap<String, Any?> = HashMap()
                candidateObj["id"] = candidate.sdpMid
                candidateObj["label"] = candidate.sdpMLineIndex
                candidateObj["candidate"] = candidate.sdp
                candidateObj["type"] = "candidate"
                candidateObj
            }

            // JSONArray wraps each map as an object. The message carries this array as a string,
            // unlike sdp and candidate messages, which pass maps. An empty input sends "[]".
            val jsonCandidateArray = JSONArray(candidateArray)

            val msg: WSVideoMessageSendRequest =
                getWSMessage(callId, userId, "removedCandidates", jsonCandidateArray.toString())
            callSession.sendWSVideoMessageBroadcast(msg)
        }
    }

    override fun onIceConnected(userId: String?, callId: String?, groupId: String?) {
        Timber.a("onIceConnected userId: $userId, callId: $callId, groupId: $groupId")
        callSession.scope.launch {
            // Only an already connected session sends the stop-RTP broadcast for callId, and it
            // runs before the participant update.
            if (callSession.isConnected) {
                CallSessionWebRTC.sendStopRtpBroadcast(callId)
            }
            // A userId that is missing from the map, including null, causes no further change.
            callSession.participantsMap[userId]?.let {
                Timber.a("onIceConnected it: $it")
                it.isIceConnected = true
                // Clearing status drops the reconnecting label that onIceDisconnected may have
                // set.
                it.status = ""
                callSession.updateParticipantsFromMap()
                callSession.refreshGlobalCallState(true)
                // The reconnecting state is cleared whenever any known participant's ICE connects,
                // even if another participant is still disconnected.
                CallSessionWebRTC.updateReconnectingState(false)
            }
        }
    }

    fun onConnected(userId: String?, callId: String?, groupId: String?) {
        Timber.a("onConnected userId: $userId, callId: $callId, groupId: $groupId")
    }

    fun onDisconnected(userId: String?, callId: String?, groupId: String?) {
        Timber.a("onDisconnected userId: $userId, callId: $callId, groupId: $groupId")
    }

    override fun onIceDisconnected(userId: String?, callId: String?, groupId: String?) {
        Timber.d("onIceDisconnected userId: $userId, callId: $callId, groupId: $groupId, isConnected: ${callSession.isConnected}")
        callSession.scope.launch {
            callSession.participantsMap[userId]?.let {
                it.isIceConnected = false
                // Before the session is connected, only the ICE flag changes. Status and the
                // reconnecting state are left as they were.
                if (callSession.isConnected) {
                    it.status = CallLifecycle.RECONNECTING.toGeneralizedString()
                    // Reconnecting state is shown only for a two-party call
                    CallSessionWebRTC.updateReconnectingState(
                        callSession.participantsMap.size == 2
                    )
                }
                // The participant list is refreshed in both cases, so the cleared ICE flag is
                // always applied.
                callSession.updateParticipantsFromMap()
            }
        }
    }

    override fun onCallDropped(userId: String?, callId: String?, groupId: String?) {
        Timber.d("onCallDropped userId: $userId, callId: $callId, groupId: $groupId")
        callSession.scope.launch {
            // Handled exactly like a peer connection error: the participant is removed only when
            // userId is non-null.
            userId?.let { callSession.removeParticipant(it) }
        }
    }
}
