/*
 * Open Gson body for the "avs", "ex", "nt", "sts", "avstime" and "purl" keys; subclasses can add
 * fields.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

open class WSPublishBody {
    /**
     * Starts as "offline" until a caller sets another value.
     */
    @SerializedName("avs") var availablity:String="offline"
    @SerializedName("ex") var expireTime:Long?=null
    @SerializedName("nt") var note:String?=null
    @SerializedName("sts") var openStatus:Int=0
    @SerializedName("avstime") var availabilityTime:Long?=null
    @SerializedName("purl") var purl:String?=null
}
