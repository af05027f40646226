package callmonitor

import app.call.AppCallbackHolder

/**
 * Watches the active call of callManager. TaskRunner type 6 polls it once a second while running
 * holds and calls onTick while the call is connected.
 */
class CallMonitor(val callManager: AppCallbackHolder) {
    @Volatile
    var running = true

    /** Seconds the active call has been connected. */
    @Volatile
    var seconds = 0

    // The callers show only the name: each tick counts one connected second.
    fun onTick() {
        seconds++
    }
}
