/*
 * Holds a history reply read by Gson: a status code and two pairs of a count and a HistoryMessage
 * list (futureTotal/futureMsg, Total/msg), each defaulting to zero or empty.
 */
package com.solnetro.base.data.api.processor

import com.google.gson.annotations.SerializedName

data class HistoryResponse(
    @SerializedName("statusCode")
    var statusCode: Int = 0,
    @SerializedName("futureTotal")
    var futureTotal: Int = 0,
    @SerializedName("Total")
    var total: Int = 0,
    @SerializedName("futureMsg")
    var futureMsg: ArrayList<HistoryMessage> = arrayListOf(),
    @SerializedName("msg")
    var msg: ArrayList<HistoryMessage> = arrayListOf(),
)
