/*
 * Extends WSBaseRequest with argument 102 and carries sender, receiver, message id, group and
 * device ids, plus delivery and seen times.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

class WSMessageDeliveryNotification:WSBaseRequest(102) {
    @SerializedName("from") var fromUser:String=""
    @SerializedName("to") var toUser:String=""
    /**
     * Nullable, unlike the other numeric fields, and starts at -111.
     */
    @SerializedName("ssnid") var sessionId:Long?=-111
    @SerializedName("msgId") var messageId:String=""
    @SerializedName("ecnt") var editCount:Int=0
    @SerializedName("gid") var groupID:Long?=-111
    @SerializedName("sub") var subject:String=""
    @SerializedName("mdTime") var deliveryTime: Long=-111
    @SerializedName("msTime") var seenTime: Long=-111
    @SerializedName("dvID") var deviceId: Long=-111
    /**
     * Defaults to 53, set apart from the 102 passed to WSBaseRequest, so both numbers travel
     * unless a caller changes this one.
     */
    @SerializedName("rType") var requestType:Int=53

}
