/*
 * Gson-mapped result of a DID availability check; each property binds to its @SerializedName key
 * and keeps its default when that key is absent from the JSON.
 */
package com.solnetro.base.data.api.did.api.models

import com.google.gson.annotations.SerializedName

class CheckAvailabilityOfDid {

    @SerializedName("isAvailable")
    var isAvailable = false

    @SerializedName("statusCode")
    var statusCode: Int = 0

    @SerializedName("needsRegistration")
    var needRegistration: Boolean? = false

    @SerializedName("features")
    var features: String = ""

    @SerializedName("didServiceType")
    var didServiceType: String = ""

    @SerializedName("restrictionMessage")
    var restrictionMessage: String? = ""

    @SerializedName("availableDIDs")
    var availableDids: String? = ""
}
