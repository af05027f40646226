/*
 * Gson model that pairs a session id with the delivery and seen times read from the mdTime and
 * msTime keys.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto.models

import com.google.gson.annotations.SerializedName

class DeliverySession {
    @SerializedName("sessionID")
    var sessionId = ""

    @SerializedName("mdTime")
    var deliveryTime: Long = 0

    @SerializedName("msTime")
    var seenTime: Long = 0

    /**
     * Reads and writes the gid key and starts at -1; being nullable, an explicit JSON null sets it
     * to null.
     */
    @SerializedName("gid")
    var timestamp: Int? = -1
}
