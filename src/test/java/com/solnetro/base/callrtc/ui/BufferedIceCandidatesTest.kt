package com.solnetro.base.callrtc.ui

import com.elvalio.itelmobiledialer.apprtc.ConnectionParams
import com.elvalio.itelmobiledialer.apprtc.RtcCallManager
import com.elvalio.itelmobiledialer.apprtc.RtcManager
import com.elvalio.itelmobiledialer.apprtc.VideoSinkProxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

/**
 * In a group call the candidates that two members send before their peers exist are kept apart: each member's
 * SDP hands its peer that member's candidates alone.
 */
@RunWith(RobolectricTestRunner::class)
class BufferedIceCandidatesTest {

    @Test
    fun eachMembersBufferedCandidatesReachItsOwnPeer() {
        val fromA = IceCandidate("0", 0, "candidate:1 1 udp 1 127.0.0.1 4001 typ host")
        val fromB = IceCandidate("0", 0, "candidate:2 1 udp 1 127.0.0.1 4002 typ host")
        CallSessionWebRTC.handleRemoteIceCandidate("a", fromA)
        CallSessionWebRTC.handleRemoteIceCandidate("b", fromB)
        val rtcManager = RtcManager(RuntimeEnvironment.getApplication(), null, null, null, null)
        try {
            for ((user, candidate) in listOf("a" to fromA, "b" to fromB)) {
                val peer = RtcCallManager("call", user, VideoSinkProxy(), rtcManager, ConnectionParams())
                CallSessionWebRTC.appRtcCallManagerMap[user] = peer
                runBlocking { CallSessionWebRTC.handleRemoteDescription(SessionDescription(SessionDescription.Type.PRANSWER, ""), user, "call") }
                assertEquals(listOf(candidate), peer.queuedCandidates)
            }
        } finally {
            CallSessionWebRTC.appRtcCallManagerMap.clear()
            CallSessionWebRTC.remoteCandidates.clear()
        }
    }
}
