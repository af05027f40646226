/*
 * Gson-mapped response listing sessions under ssnlst for a user and recipient; sessionList starts
 * empty rather than null.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSE2ESession

class WSE2ESessionCreationResponse: WSBaseResponse() {

    @SerializedName("uid")
    var username = ""

    @SerializedName("to")
    var toUser = ""

    @SerializedName("ssnlst")
    var sessionList = ArrayList<WSE2ESession>()

    /**
     * Includes the inherited description so log lines show it next to the fields declared here.
     */
    override fun toString(): String {
        return "WSE2ESessionCreationResponse(username='$username', description='$description', toUser='$toUser', sessionList=$sessionList)"
    }
}
