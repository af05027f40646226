/*
 * Base for group update requests. Every subclass sends request type 61 and is told apart only by
 * the subtype string passed to the constructor. Each subclass adds its own body.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName
import com.elvalio.itelmobiledialer.imbackend.data.UserDataManager

open class WSE2EGroupUpdateRequest(subTypeStr: String) : WSBaseRequest(61) {
    /**
     * Stays -111 until a group id is assigned.
     */
    @SerializedName("gid")
    var groupId: Long = -111

    @SerializedName("sub")
    var subType: String = ""

    /**
     * Set at construction to local time plus the adjustment, e.g. 2000 + 30 gives 2030.
     */
    @SerializedName("ts")
    var timeStamp = System.currentTimeMillis() + UserDataManager.getTimeAdjustment()

    /**
     * Copies the constructor argument into the serialized "sub" field.
     */
    init {
        subType = subTypeStr
    }
}
