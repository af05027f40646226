/*
 * Accepts a call by joining the group call with its video status, otherwise joining one-to-one.
 */
package com.solnetro.base.callrtc.ui

import com.elvalio.logger.Timber

fun CallSessionWebRTC.acceptCallAction() {
    Timber.info("acceptCall from CallSessionWebRTC, group.hasCall(): ${group.hasCall()}")
    if (group.hasCall()) {
        joinGroupCall(group.videoStatus)
    } else{
        joinP2PCall()
    }
}
