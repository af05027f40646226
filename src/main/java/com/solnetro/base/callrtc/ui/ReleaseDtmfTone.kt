/*
 * Releases the DTMF tone generator on an IO coroutine; the try only catches errors thrown while
 * launching, not errors from the release itself.
 */
package com.solnetro.base.callrtc.ui

import com.elvalio.logger.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CallSessionWebRTC.releaseDtmfTone() {
    try {
        Timber.a("releaseDtmfTone")
        scope.launch(Dispatchers.IO) { toneGenerator?.release() }
    } catch (e: Exception) {
        Timber.f(e, "Error stopping DTMF tone")
    }
}
