/*
 * Holds one history message in mutable fields that all have defaults, so callers construct it
 * empty and then assign fields. Unlike HistoryMessage, it stores groupId as a String and multipart
 * as an Int, and it adds view and multicast flags.
 */
package com.solnetro.base.data.api.processor

class HistoryEntry {
    var showOriginalTimeStamp: Boolean = false
    var fromUser: String = ""
    var fromTag: String = ""
    var toUser: String = ""
    var message: String = ""
    var timestamp: Long = 0
    var status: Int = 0
    var groupId: String = ""
    var callId: String = ""
    var editCount: Int = 0
    var futureTimestamp: Long = 0
    var multipart: Int = 0
    var totalpart : Int = 0
    /**
     * Starts at -1, while every other numeric field starts at 0.
     */
    var burnAfterInSecond: Int = -1
    var filePath: String = ""
    var itelInfo: String = ""
    var isReadyForView = true
    var isMultiCast:Short=0
    /**
     * Prints every field, including the message text and file path.
     */
    override fun toString(): String {
        return "HistoryEntry(fromUser='$fromUser', fromTag='$fromTag', toUser='$toUser', message='$message', timestamp=$timestamp, status=$status, groupId='$groupId', callId='$callId', editCount=$editCount, futureTimestamp=$futureTimestamp, multipart=$multipart, totalpart=$totalpart, burnAfterInSecond=$burnAfterInSecond, filePath='$filePath', itelInfo='$itelInfo', showOriginalTimeStamp=$showOriginalTimeStamp, isReadyForView=$isReadyForView, isMultiCast=$isMultiCast)"
    }


}
