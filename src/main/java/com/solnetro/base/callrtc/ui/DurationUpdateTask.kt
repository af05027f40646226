package com.solnetro.base.callrtc.ui

import java.util.TimerTask

/**
 * Refreshes the call duration each time the timer fires.
 */
class DurationUpdateTask : TimerTask() {
    override fun run() {
        CallSessionWebRTC.updateDuration()
    }
}
