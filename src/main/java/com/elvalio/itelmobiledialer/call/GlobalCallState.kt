package com.elvalio.itelmobiledialer.call

/**
 * Object equality is handled via data class implementation, if two object has same property values
 * they will be considered equal.
 *
 */
data class GlobalCallState(
    val lifecycle: CallLifecycle,
    val name: String,
    val pic: String?,
    val status: String,
    val additionalInfo: String?,
    val callStartTime: Long,
    val isMeMute: Boolean
) {
    /**
     * No-args constructor initiate the [lifecycle] with [CallLifecycle.NONE]
     */
    constructor() : this(CallLifecycle.NONE, "", null, "", null, 0, false)

}
