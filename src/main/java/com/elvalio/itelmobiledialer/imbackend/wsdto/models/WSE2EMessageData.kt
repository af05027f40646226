/*
 * Gson model for an outgoing message to one recipient device, whose payload is a string in
 * msgData.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto.models

import com.google.gson.annotations.SerializedName

class WSE2EMessageData {
    @SerializedName("to")
    var toUser = ""

    /**
     * -111 stays when no device id is assigned or read.
     */
    @SerializedName("dvID")
    var deviceId = -111

    @SerializedName("msgData")
    var msgData: String = ""

    /**
     * multicast and isSenderKey stay null unless set; Gson's default configuration omits null
     * fields, so those keys are left out.
     */
    @SerializedName("multicast")
    var multicast: Int? = null

    @SerializedName("isSenderKey")
    var isSenderKey: Int? = null
}
