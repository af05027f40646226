/*
 * Decodes one signaling envelope and passes its contents to CallSessionWebRTC. The content is
 * either a remote session description with optional video and mic status, a single remote ICE
 * candidate, or a batch of removed candidates. Each forward carries the callId given at
 * construction and the uid read from the envelope. Any parse or lookup failure is caught and
 * logged, so a malformed message is dropped and processing of it stops.
 */
package com.solnetro.base.callrtc.ui

import app.webrtc.sdp.SdpParser

import com.elvalio.logger.Timber

import org.json.JSONArray
import org.json.JSONObject
import org.webrtc.IceCandidate

/**
 * Action to process incoming WebSocket signaling messages.
 * Handles SDP offers/answers, ICE candidates, and media status updates.
 */
internal class ProcessWsMessageAction(
    private val response: JSONObject,
    private val callId: String
) {
    
    /**
     * The JSONObject getters throw when a key is missing or has the wrong type, and the catch
     * below ends the run there; any steps that already ran are not undone.
     */
    fun run() {
        try {
            // Only envelopes whose type field equals 250 are processed; any other type, or a
            // missing type key, falls through silently without a log.
            if (response.has("type") && response.getInt("type") == 250) {
                val body = response.getJSONObject("body")
                if (body.has("wbRtcMsgType")) {
                    // uid comes from the outer envelope, not the body, so a body without a
                    // matching envelope uid throws and the message is dropped.
                    val uid = response.getString("uid")
                    // A wbRtcMsgType value that matches none of the branches is ignored.
                    when (body.getString("wbRtcMsgType")) {
                        "sdp" -> {
                            // The description is applied before the status fields are read, so if
                            // a bad video or mic value throws later, the remote description stays
                            // set.
                            CallSessionWebRTC.onRemoteDescription(
                                SdpParser.parseSessionDescription(body.getString("wbRtcMsg")),
                                callId,
                                uid
                            )
                            // -111 and -1 carry no status and are skipped
                            if (body.has("video")) {
                                body.getInt("video")
                                    .takeIf { it != -111 && it != -1 }
                                    ?.let {
                                        CallSessionWebRTC.updateVideoStatus(
                                            uid,
                                            callId,
                                            it.toInt()
                                        )
                                    }
                            }
                            if (body.has("mic")) {
                                body.getInt("mic")
                                    .takeIf { it != -111 && it != -1 }
                                    ?.let {
                                        CallSessionWebRTC.updateMicrophoneStatus(
                                            uid,
                                            callId,
                                            it.toInt()
                                        )
                                    }
                            }
                        }
                        "candidate" -> {
                            // wbRtcMsg holds JSON as a string and is parsed a second time; its id,
                            // label and candidate fields fill the sdpMid, sdpMLineIndex and sdp
                            // arguments of IceCandidate.
                            val payload = JSONObject(body.getString("wbRtcMsg"))
                            CallSessionWebRTC.onRemoteIceCandidate(
                                IceCandidate(
                                    payload.getString("id"),
                                    payload.getInt("label"),
                                    payload.getString("candidate")
                                ), callId, uid
                            )
                        }
                        "removedCandidates" -> {
                            val wbRtcMsg = JSONArray(body.getString("wbRtcMsg"))
                            // The array is sized to the element count and the loop fills every
                            // slot, so a two-element list such as [{...},{...}] yields two
                            // candidates, and an empty list yields a zero-length array.
                            val candidates = arrayOfNulls<IceCandidate>(wbRtcMsg.length())
                            for (i in 0 until wbRtcMsg.length()) {
                                val payload =
                                    JSONObject(wbRtcMsg.getJSONObject(i).toString())
                                candidates[i] = IceCandidate(
                                    payload.getString("id"),
                                    payload.getInt("label"),
                                    payload.getString("candidate")
                                )
                            }
                            // The whole batch goes out in one call; if any element fails to parse,
                            // the exception skips this call entirely, so no partial batch is
                            // delivered.
                            CallSessionWebRTC.onRemoteIceCandidatesRemoved(
                                candidates,
                                callId,
                                uid
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.f(e,"Error processing message: ")
        }
    }
}
