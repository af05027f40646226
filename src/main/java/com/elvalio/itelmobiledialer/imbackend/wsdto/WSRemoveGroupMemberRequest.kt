/*
 * Passes "groupRemoveMember" to WSGroupUpdateRequest and adds a WSGroupMemberBody under "body".
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

class WSRemoveGroupMemberRequest : WSGroupUpdateRequest("groupRemoveMember") {
    @SerializedName("body") var body: WSGroupMemberBody= WSGroupMemberBody()
}
