/*
 * Gson model for a burn message body: burn time in milliseconds, timestamp, sender, recipient,
 * optional timeout and group id, and an integer e2e flag, each mapped to the short JSON key in its
 * annotation.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto.models

import com.google.gson.annotations.SerializedName
import com.elvalio.itelmobiledialer.imbackend.data.UserDataManager

open class BurnMessageBody {
    @SerializedName("bts")
    var burnTimeInMs: Long = 0

    /**
     * Defaults to UserDataManager.getAdjustedTime(), evaluated once per instance at construction;
     * JSON that carries ts overwrites it.
     */
    @SerializedName("ts")
    var timeStamp: Long = UserDataManager.getAdjustedTime()

    @SerializedName("from")
    var from = ""

    @SerializedName("to")
    var toUser: String = ""

    @SerializedName("time_out")
    var timeOut: Long? = null

    @SerializedName("gid")
    var groupId: String? = null

    @SerializedName("e2e")
    var isE2e = 0
}
