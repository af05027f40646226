/*
 * Holds one group's id and info body, as an entry in a signup group list.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

class WSE2EGroupInfoMessageForSignup {
    /**
     * Keeps -111 when no id is set.
     */
    @SerializedName("gid")
    var groupId: Long = -111

    @SerializedName("body")
    var body : E2EGroupInfoBody

    /**
     * Gives every instance a non-null body even before any data is set.
     */
    init {
        body = E2EGroupInfoBody()
    }

    override fun toString(): String {
        return "WSE2EGroupInfoMessageForSignup(groupId=$groupId, \nbody=$body)"
    }

}
