package com.elvalio.itelmobiledialer.call

/**
 * Call tracker keeps a call id together with the last lifecycle seen on it.
 *
 * @param callId call id of the matching call id state.
 * @param lifecycle last lifecycle changed on this particular call id.
 * @param duration duration of the tracked call.
 */
data class CallTracker(
    var callId: String = "",
    var lifecycle: CallLifecycle = CallLifecycle.NONE,
    var duration: Long = 0L
) {

    /**
     * [isActive] will return true if there is a lifecycle
     * on this call tracker, i.e it is pointing to something.
     * If the tracker does not point to anything, [lifecycle]
     * is [CallLifecycle.NONE] and false is returned.
     *
     * @return true if there is a lifecycle, false otherwise.
     */
    fun isActive(): Boolean {
        // A tracker with default values is inactive. callId and duration are ignored, so an empty
        // callId with a lifecycle still counts as active.
        return lifecycle != CallLifecycle.NONE
    }

}
