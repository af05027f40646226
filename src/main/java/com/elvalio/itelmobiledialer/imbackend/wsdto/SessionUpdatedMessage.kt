/*
 * Response that reports a session update: a list of sessions, a session id, a message id, the to
 * and receiver strings, a session count held as a String and a list of device ids.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

class SessionUpdatedMessage : WSBaseResponse() {
    @SerializedName("acssnlst")
    var sessions: List<SessionHolder>? = null
    @SerializedName("ssnid")
    var sessionId: Long = -111
    @SerializedName("msgId")
    var messageId: String = ""
    @SerializedName("to")
    var toUser: String = ""
    @SerializedName("recvr")
    var receiver: String = ""
    @SerializedName("ssnCnt")
    var sessionCount: String = ""
    @SerializedName("dvIDs")
    var deviceIds: List<@JvmSuppressWildcards Int>? = null
}
