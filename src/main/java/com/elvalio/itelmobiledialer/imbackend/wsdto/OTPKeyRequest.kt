/*
 * Request of type 64 that carries an identity key, a signed pre-key with its signature, a list of
 * OTPKey entries and a device description.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName
import com.elvalio.itelmobiledialer.imbackend.data.Constants

class OTPKeyRequest : WSBaseRequest(64) {
    @SerializedName("idk")
    var identityKey: String? = null
    @SerializedName("spk")
    var signedPreKey = ""
    @SerializedName("sig")
    var signature = ""
    @SerializedName("otpkeys")
    var otpKeys: List<OTPKey>
    @SerializedName("dDesc")
    var deviceDes: String = Constants.deviceDes

    /**
     * otpKeys has no initializer of its own, so it must be assigned here, and it starts empty.
     */
    init {
        otpKeys = ArrayList()
    }
}
