/*
 * Sends the same groupAddAdmin body as WSAddGroupAdminRequest, but builds on
 * WSE2EGroupUpdateRequest.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

class WSE2EAddGroupAdminRequest  : WSE2EGroupUpdateRequest("groupAddAdmin") {
    @SerializedName("body")
    var body = WSGroupAdminBody()
}
