package com.solnetro.base.data.api.did.api.models

import com.google.gson.annotations.SerializedName

/** The server's list of DID countries; empty when the key is absent. */
class CountryResponse {
    @SerializedName("countries")
    var countries: ArrayList<Country> = ArrayList()
}
