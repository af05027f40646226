/*
 * Call event that carries whether the call with this id is connected.
 */
package com.solnetro.base.apputil.module_contractor.callEvent

data class CallEventConnectionStatusData(
    override val callId: String,
    val isConnected: Boolean
) :
    CallEventData(callId)
