package com.solnetro.base.data.api.did.api.models

import com.google.gson.annotations.SerializedName

/** A country with DIDs for sale. */
data class Country(
    @SerializedName("name") val name: String?,
    @SerializedName("countryIso") val countryIso: String?,
    @SerializedName("countryCode") val countryCode: String?,
    @SerializedName("countryId") val countryId: Int
)
