/*
 * Mutable holder for one history record whose fields all start filled, mostly with empty strings,
 * zeros or false, so an instance can be built empty and populated field by field. toString writes
 * every field into one readable line.
 */
package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.model

class HistoryEntry {
    var fromUser: String = ""
    var fromTag: String = ""
    var toUser: String = ""
    var multipart: Int = 0
    var totalpart: Int = 0
    /**
     * Starts at -1 rather than 0, so code reading it can tell an untouched entry from one
     * explicitly set to zero seconds.
     */
    var burnAfterInSecond: Int = -1
    var filePath: String = ""
    var message: String = ""
    var timestamp: Long = 0
    var futureTimestamp: Long = 0
    var status: Int = 0
    var groupId: String = ""
    var callId: String = ""
    var editCount: Int = 0
    var itelInfo: String = ""
    var isMultiCast: Short = 0
    var showOriginalTimeStamp: Boolean = false
    /**
     * The only flag that starts true, so an entry counts as ready for view unless something clears
     * it.
     */
    var isReadyForView: Boolean = true

    /**
     * Covers all 18 properties in its own order rather than declaration order, and a new property
     * shows up here only if added by hand.
     */
    override fun toString(): String {

        return "HistoryEntry(fromUser='$fromUser', fromTag='$fromTag', toUser='$toUser', " +
                "message='$message', timestamp=$timestamp, status=$status, " +
                "groupId='$groupId', callId='$callId', editCount=$editCount, " +
                "futureTimestamp=$futureTimestamp, multipart=$multipart, totalpart=$totalpart, " +
                "burnAfterInSecond=$burnAfterInSecond, filePath='$filePath', " +
                "itelInfo='$itelInfo', showOriginalTimeStamp=$showOriginalTimeStamp, " +
                "isReadyForView=$isReadyForView, isMultiCast=$isMultiCast)"
    }
}
