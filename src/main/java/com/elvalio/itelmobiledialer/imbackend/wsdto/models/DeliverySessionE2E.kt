/*
 * Gson model for a delivery record tied to one message id, receiver and device id, with delivery
 * and seen times.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto.models

import com.google.gson.annotations.SerializedName

class DeliverySessionE2E {
    @SerializedName("msgId")
    var messageid = ""

    @SerializedName("recvr")
    var receiver = ""

    @SerializedName("mdTime")
    var deliveryTime: Long = 0

    @SerializedName("msTime")
    var seenTime: Long = 0

    /**
     * Maps to gid and defaults to -1; nullable, so a JSON null replaces the default.
     */
    @SerializedName("gid")
    var timestamp:Int? = -1

    @SerializedName("dvID")
    var deviceId = 0
}
