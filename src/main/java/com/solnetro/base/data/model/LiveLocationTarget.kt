/*
 * Describes a location sent to a target, and sendCount is the only mutable field, starting at
 * zero.
 */
package com.solnetro.base.data.model

data class LiveLocationTarget(
    val messageId: String,
    val sender: String,
    val target: String,
    val lat: Double,
    val lon: Double,
    val groupID: Long,
    var sendCount: Int = 0,
)
