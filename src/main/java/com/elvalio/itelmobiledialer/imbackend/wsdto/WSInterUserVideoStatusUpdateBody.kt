/*
 * Gson body for a video status update whose three fields default to 0, an empty string and 0.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

class WSInterUserVideoStatusUpdateBody {
    @SerializedName("video") var videoStatus: Int = 0
    @SerializedName("no") var number: String = ""
    @SerializedName("isCallTrans") var isCallTrans:Int=0
}
