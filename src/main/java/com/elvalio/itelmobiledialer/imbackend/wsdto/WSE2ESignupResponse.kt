/*
 * Gson-mapped signup response giving the user id and a device list, which starts empty rather than
 * null.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.DeviceInfo

class WSE2ESignupResponse: WSBaseResponse() {

    @SerializedName("uid")
    var username = ""

    @SerializedName("dList")
    var deviceList = ArrayList<DeviceInfo>()

}
