/*
 * Incoming one-to-one message. It has the same fields as the group variant except for the group
 * id.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSE2EMessageData

class WSE2EReceivedMessage : WSBaseMessage(){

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

    /**
     * Keeps -111 when the JSON has no "ecnt".
     */
    @SerializedName("ecnt")
    var editCount = -111

    @SerializedName("ts")
    var timeStamp = -111L
}
