/*
 * Group update request named groupAddMember, whose body is a WSGroupMemberBody.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

class WSAddGroupMemberRequest : WSGroupUpdateRequest("groupAddMember") {
    @SerializedName("body")
    var body = WSGroupMemberBody()
}
