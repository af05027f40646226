/*
 * Gson-mapped response listing group ids in body; isE2e defaults to 0 but is nullable, so an
 * explicit JSON null gets through.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSGroupID

class WSFetchRunningGroupCallResponse: WSBaseResponse() {

    @SerializedName("e2e")
    var isE2e: Int? = 0

    @SerializedName("body")
    var body = ArrayList<WSGroupID>()
}
