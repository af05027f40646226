/*
 * Gson-mapped group-creation message with group id, recipient, sender, group type and an optional
 * body.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

class WSGroupCreationMessage: WSBaseMessage() {

    @SerializedName("gid")
    var groupId: Long? = null

    @SerializedName("to")
    var toUser: String = ""

    @SerializedName("uid")
    var fromUser: String = ""

    @SerializedName("gt")
    var groupType: Int = 0

    /**
     * Both ts and svts take the local clock at construction, with no timeAdjustment, until Gson or
     * a caller overwrites them.
     */
    @SerializedName("ts")
    var timeStamp = System.currentTimeMillis()

    @SerializedName("svts")
    var serverTimeStamp = System.currentTimeMillis()

    @SerializedName("body")
    var body: WSE2EGroupCreationBody? = null

}
