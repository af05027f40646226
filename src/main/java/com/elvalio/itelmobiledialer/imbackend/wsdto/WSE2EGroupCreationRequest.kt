/*
 * Gson request of type 54 for creating a group. It carries an optional request id, a
 * clock-adjusted timestamp and a creation body that exists from construction.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName
import com.elvalio.itelmobiledialer.imbackend.data.UserDataManager

class WSE2EGroupCreationRequest : WSBaseRequest(54) {
    @SerializedName("RequestID")
    var requestID: String? = null

    /**
     * Computed once at construction as local time plus the stored adjustment, e.g. 1000 + 50 gives
     * 1050.
     */
    @SerializedName("ts")
    var timeStamp = System.currentTimeMillis() + UserDataManager.getTimeAdjustment()

    @SerializedName("body")
    var body:WSE2EGroupCreationBody

    /**
     * The body field has no initializer, so this block must assign it.
     */
    init {
        this.body = WSE2EGroupCreationBody()
    }

}
