/*
 * Gson request that renames a group, sent as a group update with subtype groupNameChange.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

class WSE2EGroupNameChangeRequest : WSE2EGroupUpdateRequest("groupNameChange") {
    @SerializedName("body")
    var body = WSGroupNameBody()
}
