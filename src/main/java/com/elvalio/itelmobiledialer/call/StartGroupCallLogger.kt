/*
 * Logs the arguments of a group-call start requested through CallSession, for tracing.
 */
package com.elvalio.itelmobiledialer.call

import com.elvalio.logger.Timber

internal class StartGroupCallLogger(
    private val groupId: String,
    private val videoStatus: Int,
    private val isIncomingCall: Boolean,
) {

    fun log() {
        Timber.a("startGroupCall from CallSession, groupId: $groupId, videoStatus: $videoStatus, isIncomingCall: $isIncomingCall")
    }
}
