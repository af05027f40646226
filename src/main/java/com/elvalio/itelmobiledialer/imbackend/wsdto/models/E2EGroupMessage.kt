/*
 * Gson model for a group message: multicast flag, group id under gid, and message text under msg.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto.models

import com.google.gson.annotations.SerializedName

open class E2EGroupMessage {
    @SerializedName("multicast")
    var multicast: Int = 0

    @SerializedName("gid")
    var receiver = ""

    @SerializedName("msg")
    var msg = ""

    var messageId = ""

    var editCount = 0
}
