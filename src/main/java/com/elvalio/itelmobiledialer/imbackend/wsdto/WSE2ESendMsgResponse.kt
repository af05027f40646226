/*
 * Gson-mapped response echoing session, message, recipient, receiver and group ids; sessionId
 * stays -111 when ssnid is missing from the JSON.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

class WSE2ESendMsgResponse : WSBaseResponse() {

    @SerializedName("ssnid")
    var sessionId: Long = -111L

    @SerializedName("msgId")
    var messageId = ""

    @SerializedName("to")
    var toUser = ""

    @SerializedName("recvr")
    var receiver = ""
    @SerializedName("gid")
    var groupId: String = ""

}
