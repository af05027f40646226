/*
 * Maps a history reply from JSON through Gson: a status code, past and future message lists with
 * their totals, the recipient and a group id.
 */
package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor and these defaults
 * stand for any key the JSON leaves out.
 */
data class HistoryResponse(
        @SerializedName("statusCode") var statusCode: Int = 0,
        @SerializedName("futureTotal") var futureTotal: Int = 0,
        @SerializedName("Total") var total: Int = 0,
        @SerializedName("futureMsg") var futureMsg: ArrayList<HistoryMessage> = ArrayList(),
        @SerializedName("msg") var msg: ArrayList<HistoryMessage> = ArrayList(),
        @SerializedName("to") var to: String = "",
        @SerializedName("gid") var gid: Int = -1
)
