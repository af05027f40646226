/*
 * Base for group update requests sent with base code 9; each subclass passes its sub-type string,
 * which the init block stores in sub.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName
import com.elvalio.itelmobiledialer.imbackend.data.UserDataManager

open class WSGroupUpdateRequest(subTypeStr: String): WSBaseRequest(9) {

    @SerializedName("sub")
    var subType: String = ""

    @SerializedName("gid")
    var groupId: Long = -111L

    @SerializedName("ts")
    var timeStamp: Long = 0

    /**
     * ts becomes the local clock plus timeAdjustment; groupId stays -111 until a caller sets it.
     */
    init {
        timeStamp = System.currentTimeMillis() + UserDataManager.timeAdjustment
        subType = subTypeStr
    }
}
