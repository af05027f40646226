/*
 * Wraps one oneTimePreKey string, sent under the JSON key otpk.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

open class OTPKey() {
    @SerializedName("otpk")
    var oneTimePreKey: String = ""
}
