/*
 * Gson-mapped form of one history message, where each property binds to the JSON key in its
 * @SerializedName. Because every parameter has a default, keys missing from the JSON keep the
 * listed values.
 */
package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.model

import com.google.gson.annotations.SerializedName

data class HistoryMessage(
    @SerializedName("callID") var callID: String = "",
    @SerializedName("multiPart") var multiPart: String = "",
    @SerializedName("sendFutureTime") var sendFutureTime: Long = 0,
    @SerializedName("fromTag") var fromTag: String = "",
    @SerializedName("deliveryTime") var deliveryTime: Long = 0,
    @SerializedName("groupID") var groupID: Long = -1,
    @SerializedName("sessionID") var sessionID: String = "",
    @SerializedName("content") var content: String = "",
    @SerializedName("sender") var sender: String = "",
    @SerializedName("rcvr") var rcvr: String = "",
    @SerializedName("time") var timeStamp: Long = 0,
    @SerializedName("itelInfo") var itelInfo: String = "",
    @SerializedName("status") var status: Int = 0,
    @SerializedName("editCount") var editCount: Int = 0,
    @SerializedName("burnAfter") var burnAfter: Int = 0,

    @SerializedName("readTime") var readTime: Long = 0

)
