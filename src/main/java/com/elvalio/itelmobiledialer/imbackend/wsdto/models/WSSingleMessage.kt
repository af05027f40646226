/*
 * Gson model for a message to one receiver, with a WSMessageBody under msg and three unannotated
 * fields.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto.models

import com.google.gson.annotations.SerializedName

open class WSSingleMessage {
    @SerializedName("to")
    var receiver = ""

    /**
     * Starts as a new WSMessageBody, so msg is non-null unless Gson reads a JSON null.
     */
    @SerializedName("msg")
    var msg = WSMessageBody()

    var sessionId = ""

    var messageId = ""

    var editCount = 0
}
