/*
 * Message that lists the groups for a user id at signup. Each list entry is a group info record
 * holding an id and a body.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

class WSE2EGroupListMessageForSignup :WSBaseMessage() {
    @SerializedName("uid")
    var fromUser: String? = null

    /**
     * Serialized as "gList"; starts empty, so the list is never null after construction.
     */
    @SerializedName("gList")
    var groupList = arrayListOf<WSE2EGroupInfoMessageForSignup>()

    override fun toString(): String {
        return "WSE2EGroupListMessageForSignup(fromUser=$fromUser, groupList=$groupList)"
    }

}
