/*
 * Gson-mapped outgoing message built with base code 53, holding recipient, session id, payload and
 * timestamps; fts, ots and ecnt stay null or zero unless set.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName
import com.elvalio.itelmobiledialer.imbackend.data.UserDataManager
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSE2EMessageData

class WSE2ESendMessage() : WSBaseRequest(53) {

    @SerializedName("to")
    var toUser: String = ""

    @SerializedName("ssnid")
    var sessionId: Long = -111L

    @SerializedName("msg")
    var message = WSE2EMessageData()

    @SerializedName("msgId")
    var messageId = ""

    @SerializedName("ts")
    var timeStamp: Long? = null

    @SerializedName("fts")
    var futureSendTimeStamp: Long? = null
    @SerializedName("ots")
    var originalTimeStamp: Long? = null

    @SerializedName("ecnt")
    var editCount = 0

    init {
        // Stamped once per object as the local clock plus timeAdjustment, so 1000 ms with an
        // adjustment of 250 sends ts 1250.
        timeStamp = System.currentTimeMillis() + UserDataManager.timeAdjustment
    }
}
