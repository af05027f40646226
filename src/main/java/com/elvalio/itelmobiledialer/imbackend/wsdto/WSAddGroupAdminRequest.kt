/*
 * Group update request named groupAddAdmin, whose body is a WSGroupAdminBody.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

class WSAddGroupAdminRequest : WSGroupUpdateRequest("groupAddAdmin") {
    @SerializedName("body")
    var body = WSGroupAdminBody()
}
