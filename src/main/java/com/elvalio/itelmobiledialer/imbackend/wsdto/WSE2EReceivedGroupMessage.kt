/*
 * Incoming group message. It holds the sender, recipient, session id, message id, message data,
 * edit count, group id and timestamp.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSE2EMessageData

class WSE2EReceivedGroupMessage : WSBaseMessage() {
    @SerializedName("from")
    var fromUser:String = ""

    @SerializedName("to")
    var toUser:String = ""

    @SerializedName("ssnid")
    var sessionId:Long = -111

    @SerializedName("msgId")
    var messageId:String = ""

    @SerializedName("msg")
    var message:WSE2EMessageData = WSE2EMessageData()

    @SerializedName("ecnt")
    var editCount = -111

    /**
     * Inferred as Int from the -111 literal.
     */
    @SerializedName("gid")
    var groupId = -111

    /**
     * Stays -111 when the JSON has no "ts".
     */
    @SerializedName("ts")
    var timeStamp = -111L
}
