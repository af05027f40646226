/*
 * Call event that pairs a call id with a status string.
 */
package com.solnetro.base.apputil.module_contractor.callEvent

data class CallEventStatusData (
    override val callId: String,
    val status: String
) :
    CallEventData(callId)
