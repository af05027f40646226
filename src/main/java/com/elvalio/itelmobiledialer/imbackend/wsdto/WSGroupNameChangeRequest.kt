/*
 * Group update request whose sub field is fixed to groupNameChange, carrying a WSGroupNameBody.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

class WSGroupNameChangeRequest: WSGroupUpdateRequest("groupNameChange") {

    @SerializedName("body")
    var body = WSGroupNameBody()
}
