/*
 * Extends WSBaseRequest, passing 49, and adds "dImei", "rsend" and an untyped "body".
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

class WSInterTerminalMessageUpdateRequest : WSBaseRequest(49){
    @SerializedName("dImei") var destinationImei:String? = null
    @SerializedName("rsend") var resend:Int? = null
    @SerializedName("body") var body: Any = Any()
}
