/*
 * Gson model for a message to one recipient device, carrying a WSMessageBody in msgData and an
 * optional multicast flag.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto.models

import com.google.gson.annotations.SerializedName

class WSSingleMessageData {
    @SerializedName("to")
    var toUser = ""

    @SerializedName("dvID")
    var deviceId = -111

    /**
     * Nullable, but defaults to a new WSMessageBody; an explicit JSON null clears it.
     */
    @SerializedName("msgData")
    var msgData: WSMessageBody? = WSMessageBody()

    @SerializedName("multicast")
    var multicast: Int? = null

    /**
     * Embeds msgData through its own toString, and prints null when msgData is null.
     */
    override fun toString(): String {
        return "WSSingleMessageData(msgData=$msgData, toUser='$toUser', deviceId=$deviceId, " + "multicast=$multicast)"
    }
}
