/*
 * Holds an unseen-message count together with the caller id and ocid it belongs to.
 */
package com.solnetro.base.data.db.entities.chat

class UnSeenCountMap {
    var count = 0
    var callerId = ""
    var ocid: String? = ""
}
