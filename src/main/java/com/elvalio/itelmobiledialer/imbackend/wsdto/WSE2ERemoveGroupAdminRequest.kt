/*
 * Gson request that removes a group admin, sent as a group update with subtype groupRemoveAdmin.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

class WSE2ERemoveGroupAdminRequest : WSE2EGroupUpdateRequest("groupRemoveAdmin") {
    @SerializedName("body")
    var body = WSGroupAdminBody()
}
