/*
 * Response whose body has the same WSBlockUnblockBody shape that WSBlockContact sends.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

class WSBlockContactResponse : WSBaseResponse() {
    @SerializedName("body")
    var body = WSBlockUnblockBody()
}
