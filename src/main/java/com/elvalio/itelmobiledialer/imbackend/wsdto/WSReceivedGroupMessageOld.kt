/*
 * Gson model like WSReceivedGroupMessage but with the "msg" key read as plain text and no "uid"
 * field. Counters and ids default to -111, including editCount.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

class WSReceivedGroupMessageOld : WSBaseMessage(){

    @SerializedName("from") var fromUser:String=""
    @SerializedName("to") var toUser:String=""
    @SerializedName("ssnid") var sessionId:Long=-111
    @SerializedName("msgId") var messageId:String=""
    /**
     * A nullable String here, where the other group message class expects a WSSingleMessageData
     * object for the same key.
     */
    @SerializedName("msg") var message:String?=null
    @SerializedName("ecnt") var editCount:Int=-111
    @SerializedName("gid") var groupId:Int=-111
    @SerializedName("ts") var timeStamp:Long=-111
    @SerializedName("mtype") var messageType:Int=0

    /**
     * The label reads "WSReceivedGroupMessage", and timeStamp and messageType are not printed.
     */
    override fun toString(): String {
        return "WSReceivedGroupMessage(fromUser='" + fromUser + "',\n" +
                " toUser='" + toUser + "',\n" +
                "sessionId=" + sessionId +",\n"+
                "messageId='" + messageId + "',\n" +
                "message=" + message +",\n" +
                "editCount=" + editCount +",\n"+
                "groupId=" + groupId +")"
    }
    /**
     * Same fields and WSBaseRequest argument 101 as the typing request nested in
     * WSReceivedGroupMessage.
     */
    class WsTypingRequestReceived : WSBaseRequest(101) {
        @SerializedName("from") var fromUser: String? = null
        @SerializedName("to") var toUser: String? = null
        @SerializedName("gid") var groupId: Long = -111
        @SerializedName("e2e") var isE2e: Int?=0
    }
}
