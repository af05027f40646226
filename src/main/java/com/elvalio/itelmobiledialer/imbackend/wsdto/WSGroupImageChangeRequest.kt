/*
 * Group update request whose sub field is fixed to groupImageChange, carrying a WSGroupImageBody.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

class WSGroupImageChangeRequest: WSGroupUpdateRequest("groupImageChange") {

    @SerializedName("body")
    var body = WSGroupImageBody()
}
