/*
 * Message that lists the participants of one call, with an e2e flag that starts at 0.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

class WSConferenceParticipantsInfoMessage : WSBaseMessage() {
    @SerializedName("cid")
    var callId: String? = null
    @SerializedName("mems")
    var membersObjectList: List<WSCallParticipantsMembers>? = null
    var members = ArrayList<String>()
    @SerializedName("e2e")
    var isE2e: Int? = 0
}
