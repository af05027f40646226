/*
 * Gson request of type 55 that reports delivery or seen state for a message. It names the sender,
 * recipient, message id, optional group and session, and the times.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

class WSE2EMessageDeliveryNotification :WSBaseRequest(55){

    @SerializedName("from")
    var fromUser:String = ""

    @SerializedName("to")
    var toUser:String = ""

    @SerializedName("msgId")
    var messageId:String = ""

    /**
     * Nullable, with -111 as the default when no group applies.
     */
    @SerializedName("gid")
    var groupID:Long? = -111

    @SerializedName("sub")
    var subject:String = ""

    @SerializedName("msg")
    var message:String? = null

    /**
     * Defaults to 53, the same number WSE2ESendGroupOrSessionMessage passes to WSBaseRequest.
     */
    @SerializedName("rType")
    var requestType:Int = 53

    @SerializedName("ecnt")
    var editCount = 0

    @SerializedName("ssnid")
    var sessionId: Long? = -111

    /**
     * Stays -111 unless set.
     */
    @SerializedName("dvID")
    var deviceId = -111L

    /**
     * Both times keep -111 until the caller records them.
     */
    @SerializedName("mdTime")
    var deliveryTime = -111L

    @SerializedName("msTime")
    var seenTime = -111L

}
