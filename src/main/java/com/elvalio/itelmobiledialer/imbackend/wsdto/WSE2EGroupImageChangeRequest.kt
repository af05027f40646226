/*
 * Gson request that changes a group's image, sent as a group update with subtype groupImageChange.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

class WSE2EGroupImageChangeRequest : WSE2EGroupUpdateRequest("groupImageChange") {
    @SerializedName("body")
    var body = WSGroupImageBody()
}
