/*
 * Gson-mapped message carrying a group id and sender; groupId stays -111 when gid is absent.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

class WSE2ESenderKeyDistributionMessageForSignup: WSBaseMessage() {
    @SerializedName("gid")
    var groupId: Long = -111L
    @SerializedName("from")
    var from: String = ""
}
