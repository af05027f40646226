package com.solnetro.base.data.api.did.api.models

import com.google.gson.annotations.SerializedName

/** A state (region) of a country with DIDs for sale. */
data class State(
    @SerializedName("name") val name: String?,
    @SerializedName("stateCode") val stateCode: Int
)
