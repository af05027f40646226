/*
 * Gson model of one history message, read from JSON keys such as "callID", "rcvr" and "burnAfter".
 * Every constructor parameter has a default, so Kotlin generates a no-argument constructor, and
 * any key missing from the JSON keeps its default. groupID starts at -1, and every other number
 * starts at 0.
 */
package com.solnetro.base.data.api.processor

import com.google.gson.annotations.SerializedName

data class HistoryMessage(
    @SerializedName("callID")
    var callID: String = "",
    @SerializedName("multiPart")
    var multiPart: String = "",
    @SerializedName("sendFutureTime")
    var sendFutureTime: Long = 0L,

    @SerializedName("fromTag")
    var fromTag: String = "",
    @SerializedName("deliveryTime")
    var deliveryTime: Long = 0L,


    @SerializedName("groupID")
    var groupID: Long = -1,

    @SerializedName("sessionID")
    var sessionID: String = "",

    @SerializedName("content")
    var content: String = "",

    @SerializedName("sender")
    var sender: String = "",

    @SerializedName("rcvr")
    var rcvr: String = "",

    @SerializedName("time")
    var time: Long = 0L,

    @SerializedName("itelInfo")
    var itelInfo: String = "",

    @SerializedName("status")
    var status: Int = 0,

    @SerializedName("editCount")
    var editCount: Int = 0,

    @SerializedName("burnAfter")
    var burnAfter: Int = 0,

    @SerializedName("readTime")
    var readTime: Long = 0L,
)
