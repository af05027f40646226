/*
 * Gson request that asks for members to be added to a group, sent as a group update with subtype
 * groupAddMember and a member body.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

class WSE2EAddGroupMemberRequest : WSE2EGroupUpdateRequest("groupAddMember") {
    @SerializedName("body")
    var body = WSGroupMemberBody()
}
