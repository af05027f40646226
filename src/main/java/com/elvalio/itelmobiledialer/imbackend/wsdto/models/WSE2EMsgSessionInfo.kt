/*
 * Gson model holding four key strings under idk, otpk, bsk and spk, each empty by default.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto.models

import com.google.gson.annotations.SerializedName

class WSE2EMsgSessionInfo {
    @SerializedName("idk")
    var identityKey = ""

    @SerializedName("otpk")
    var otpKey = ""

    @SerializedName("bsk")
    var baseKey = ""

    @SerializedName("spk")
    var signedPreKey = ""

}
