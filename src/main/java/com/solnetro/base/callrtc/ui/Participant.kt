/*
 * Holds one call participant's identity, display data, mute, video and ICE flags and an optional
 * video sink proxy, all mutable.
 */
package com.solnetro.base.callrtc.ui

import com.elvalio.itelmobiledialer.apprtc.VideoSinkProxy

data class Participant(
    var callId: String,
    var userId: String,
    var name: String,
    var status: String = "",
    var pic: String? = null,
    var isMuted: Boolean = false,
    var showVideo: Boolean = false,
    var isIceConnected: Boolean = false,
    var proxyVideoSink: VideoSinkProxy? = null
){
    /**
     * Equality rests on userId alone, so list lookups like contains or indexOf still match a
     * participant after its name, status or flags change.
     */
    override fun equals(other: Any?): Boolean {
        return this.userId == (other as Participant).userId
    }

    override fun hashCode(): Int {
        var result = isMuted.hashCode()
        result = 31 * result + showVideo.hashCode()
        result = 31 * result + isIceConnected.hashCode()
        result = 31 * result + callId.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + (pic?.hashCode() ?: 0)
        result = 31 * result + (proxyVideoSink?.hashCode() ?: 0)
        return result
    }
}
