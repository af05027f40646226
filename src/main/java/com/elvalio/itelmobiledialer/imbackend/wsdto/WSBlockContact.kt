/*
 * Request of type 4 whose body holds the Numbers entries of a WSBlockUnblockBody.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

open class WSBlockContact : WSBaseRequest(4) {
    @SerializedName("body")
    var body = WSBlockUnblockBody()
}
