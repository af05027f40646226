/*
 * Gson model for session data for one recipient device: session id, device id and optional
 * description, plus registration id and the identity, signed pre-key, signature and otpk strings.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto.models

import com.google.gson.annotations.SerializedName

class WSE2ESession {
    /**
     * Starts at -111 as a Long; JSON with ssnid replaces it.
     */
    @SerializedName("ssnid")
    var sessionId = (-111).toLong()

    @SerializedName("to")
    var toUser = ""

    @SerializedName("dvID")
    var deviceId = -111

    @SerializedName("dDesc") // optional
    var deviceDescription: String? = null

    @SerializedName("regid")
    var registrationId = ""

    @SerializedName("idk")
    var identityKey = ""

    @SerializedName("spk")
    var signedPreKey = ""

    @SerializedName("sig")
    var signatureKey = ""

    @SerializedName("otpk")
    var otpkey = ""

    /**
     * Prints only the session id, recipient, device id and description; the key strings and
     * registration id are left out of the text.
     */
    override fun toString(): String {
        return "WSE2ESession(sessionId=$sessionId, toUser='$toUser', deviceId=$deviceId" + ", deviceDescription=$deviceDescription)"
    }
}
