/*
 * Holds a mutable time window from fromTime to toTime, keyed by pairId, with an optional userId or
 * groupId.
 */
package com.solnetro.base.data.db.entities

import java.util.Date

class ImTimePair {
    var pairId: String = "-111"
    var userId: String? = null
    var groupId: String? = null
    /**
     * Date(-1) is one millisecond before the epoch, and it stays the value until a real time is
     * set.
     */
    var fromTime: Date = Date(-1)
    var toTime: Date = Date(-1)

    override fun toString(): String {
        return "ImTimePair(pairId='$pairId', userId=$userId, groupId=$groupId, fromTime=$fromTime, toTime=$toTime)"
    }
}
