/*
 * Gson request of type 58 that sends an encrypted group message. It holds the group id, sender,
 * message id, edit count and ciphertext string.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

class WSE2ESendGroupMessageRequest :WSBaseRequest(58){

    @SerializedName("gid")
    var groupId:String = ""

    @SerializedName("from")
    var from:String = ""

    @SerializedName("msgId")
    var messageID:String = ""

    /**
     * Holds the already encrypted payload as a string.
     */
    @SerializedName("e2eGroupMessage")
    var encryptedMessage:String = ""

    @SerializedName("ecnt")
    var editCount = 0
}
