/*
 * Call event that pairs a call id with its duration, kept as text.
 */
package com.solnetro.base.apputil.module_contractor.callEvent

data class CallEventDurationData(
    override val callId: String,
    val duration: String
) :
    CallEventData(callId)
