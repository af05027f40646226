/*
 * Marks the shared call session as connected, and only once, because later calls return at the
 * isConnected check. It then starts the call timer, stops the not-connected timer and ringtone,
 * enables media and switches the MoreOption button.
 */
package com.solnetro.base.callrtc.ui

import com.elvalio.itelmobiledialer.call.ButtonMode
import com.elvalio.itelmobiledialer.call.ButtonState
import com.elvalio.itelmobiledialer.util.AudioManagerUtil
import com.elvalio.logger.Timber

fun onP2pCallConnected() {
    Timber.a("p2p call connected")
    val session = CallSessionWebRTC
    if (session.isConnected) {
        Timber.d("p2p call already connected, returning")
        return
    }

    session.isConnected = true
    session.updateCallConnectedStateFlow(true)
    session.startTimer()
    session.stopNotConnectedTimer()
    session.stopRingtone()
    // With the manager ready, audio follows the mute state and video is shown; otherwise media is
    // wired up through a listener.
    if (session.isWebRtcCallManagerInitialized) {
        session.sendStopRtpBroadcast(session.primaryCall.callId)

        session.peerConnectionManager?.setAudioEnabled(!session.isMeMuted)

        session.peerConnectionManager?.setVideoEnabled(true)
        session.getSecondParticipant()?.showVideo = true

    } else {
        session.attachMediaListener()
    }
    AudioManagerUtil.handleChangeAudio(false)


    // The button is updated only when the map has a MoreOption entry.
    val moreOption = session.buttonStatesMap["MoreOption"]
    if (moreOption != null) {
        moreOption.value = ButtonState(true, true, ButtonMode.NEGATIVE)
    }
}
