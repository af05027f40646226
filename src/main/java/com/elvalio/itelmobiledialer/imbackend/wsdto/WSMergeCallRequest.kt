/*
 * Extends WSBaseRequest with argument 210 and adds identifiers for a call plus a list of
 * WSMergeCall entries.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

class WSMergeCallRequest : WSBaseRequest(210) {
    @SerializedName("clrid") var clrid: String? = null
    @SerializedName("cid") var callID: String? = null
    @SerializedName("ftag") var fromtag: String? = null
    /**
     * Starts empty, so Gson writes [] when no calls are added.
     */
    @SerializedName("calls") var calls: ArrayList<WSMergeCall> = ArrayList()
    @SerializedName("e2e") var isE2e: Int? = 0
    @SerializedName("callLeg") var callLeg: Int? = 0
}
