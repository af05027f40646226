/*
 * Maps a dial-pad key index to two values: a DTMF symbol that is broadcast to peers and a tone id
 * that is played locally.
 */
package com.solnetro.base.callrtc.ui

import com.elvalio.logger.Timber

internal fun CallSessionWebRTC.sendDTMF(index: Int) {
    // The last keys split symbol from tone: index 11 sends "0" with tone 0, and 12 sends "#" with
    // tone 11; other indexes are logged and passed through as-is.
    val (dtmf, tone) = when (index) {
        in 0..9 -> index.toString() to index           //0-9
        10 -> "*" to 10                                  //*
        11 -> "0" to 0                                   //0
        12 -> "#" to 11                                  //#
        else -> {
            Timber.d("Invalid index: $index")
            index.toString() to index
        }
    }
    sendDtmfMessageBroadcast(dtmf)
    playDtmfTone(tone)
}
