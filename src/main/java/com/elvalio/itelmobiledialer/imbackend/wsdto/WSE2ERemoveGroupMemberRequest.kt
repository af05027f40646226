/*
 * Gson request that removes a group member, sent as a group update with subtype groupRemoveMember
 * and a member body.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

class WSE2ERemoveGroupMemberRequest : WSE2EGroupUpdateRequest("groupRemoveMember") {
    @SerializedName("body")
    var body = WSGroupMemberBody()
}
