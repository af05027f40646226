/*
 * Gson-mapped signup request built with base code 51, carrying identity key, signed pre-key,
 * signature, one-time keys and regid; dDesc takes Constants.deviceDes when the object is built.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName
import com.elvalio.itelmobiledialer.imbackend.data.Constants

class WSE2ESignupRequest: WSBaseRequest(51) {

    @SerializedName("idk")
    var identityKey: String = ""

    @SerializedName("spk")
    var signedPreKey: String = ""

    @SerializedName("sig")
    var signature: String = ""

    @SerializedName("dDesc")
    var deviceDes: String = Constants.deviceDes

    @SerializedName("otpkeys")
    var otpKeys: List<OTPKey> = ArrayList()

    @SerializedName("regid")
    var regId: String = ""
}
