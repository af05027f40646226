/*
 * Gson-mapped request built with base code 60, naming sender, recipient and group;
 * e2eSenderKeyRedis starts true and msgId stays null unless set.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

class WSE2ESendGroupSingleSenderKeyRedisRequest : WSBaseRequest(60) {
    @SerializedName("to")
    var toUser: String = ""
    @SerializedName("from")
    var from: String = ""
    @SerializedName("gid")
    var groupId: String = ""
    @SerializedName("e2eSenderKeyRedis")
    var reDistribute: Boolean = true
    @SerializedName("msgId")
    var messageId: String? = null
}
