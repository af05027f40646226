/*
 * Base type for call events; each subclass overrides callId and adds one payload.
 */
package com.solnetro.base.apputil.module_contractor.callEvent

open class CallEventData (
    open val callId: String
)
