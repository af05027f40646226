/*
 * Gson model of a group message, extending WSBaseMessage, with sender, receiver, session, group
 * ids and a structured WSSingleMessageData payload. Unset numeric ids fall back to -111 and
 * strings to empty text, so missing JSON keys never leave null in the non-null fields.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSSingleMessageData

class WSReceivedGroupMessage : WSBaseMessage(){

    @SerializedName("from") var fromUser:String=""
    @SerializedName("to") var toUser:String=""
    @SerializedName("ssnid") var sessionId:Long=-111
    @SerializedName("msgId") var messageId:String=""
    @SerializedName("msg") var message:WSSingleMessageData= WSSingleMessageData()
    @SerializedName("ecnt") var editCount:Int=0
    @SerializedName("gid") var groupId:Int=-111
    @SerializedName("ts") var timeStamp:Long=-111
    @SerializedName("uid") var userId:String?=null
    @SerializedName("mtype") var messageType:Int=0

    /**
     * Builds one field per line by concatenation; userId and messageType are left out, and
     * timeStamp is printed while the other fields appear in declaration order.
     */
    override fun toString(): String {
        return "WSReceivedGroupMessage(fromUser='" + fromUser + "',\n" +
                " toUser='" + toUser + "',\n" +
                "sessionId=" + sessionId +",\n"+
                "messageId='" + messageId + "',\n" +
                "message=" + message +",\n" +
                "editCount=" + editCount +",\n"+
                "timestamp=" + timeStamp +"\n" +
                "groupId=" + groupId +")"
    }

    /**
     * Nested request on WSBaseRequest with argument 101, giving "from", "to", a group id
     * defaulting to -111, and an e2e marker defaulting to 0.
     */
    class WsTypingRequestReceived : WSBaseRequest(101) {
        @SerializedName("from") var fromUser: String? = null
        @SerializedName("to") var toUser: String? = null
        @SerializedName("gid") var groupId: Long = -111
        @SerializedName("e2e") var isE2e: Int?=0
    }
}
