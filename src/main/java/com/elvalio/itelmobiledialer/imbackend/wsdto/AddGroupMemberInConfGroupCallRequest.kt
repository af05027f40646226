/*
 * Request of type 207 that sends a list of WSMember entries for one group id, along with an e2e
 * flag that starts at 0.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSMember

class AddGroupMemberInConfGroupCallRequest : WSBaseRequest(207) {
    @SerializedName("gid")
    var groupId: Long = -111
    @SerializedName("body")
    var body: ArrayList<WSMember> = ArrayList()
    @SerializedName("e2e")
    var isE2e: Int? = 0
}
