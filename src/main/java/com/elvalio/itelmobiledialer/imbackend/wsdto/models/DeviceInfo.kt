/*
 * Gson model for a device entry: device id, identity key and description.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto.models

import com.google.gson.annotations.SerializedName

class DeviceInfo {
    /**
     * -111 remains when the JSON has no dvID key.
     */
    @SerializedName("dvID")
    var deviceId = -111

    @SerializedName("idk")
    var identityKey = ""

    @SerializedName("dDesc")
    var deviceDesc = ""
}
