/*
 * Carries eleven integer feature values, one per JSON key of the same name; a list of them arrives
 * inside the IP-to-country service response.
 */
package com.solnetro.base.data.db.entities

import com.google.gson.annotations.SerializedName

/**
 * Every field is a plain Int, so Gson leaves any key absent from the JSON at 0 rather than
 * failing.
 */
data class FeatureList(
    @SerializedName("paidCall")
    val paidCall: Int,
    @SerializedName("freeAudioConference")
    val freeAudioConference: Int,
    @SerializedName("chat")
    val chat: Int,
    @SerializedName("sms")
    val sms: Int,
    @SerializedName("addPaidCallUserInConf")
    val addPaidCallUserInConf: Int,
    @SerializedName("nidVerification")
    val nidVerification: Int,
    @SerializedName("useLastLocation")
    val useLastLocation: Int,
    @SerializedName("freeVideoCall")
    val freeVideoCall: Int,
    @SerializedName("freeVideoConference")
    val freeVideoConference: Int,
    @SerializedName("signup")
    val signup: Int,
    @SerializedName("freeAudioCall")
    val freeAudioCall: Int
)
