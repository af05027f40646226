package com.solnetro.base.data.api.did.api.models

import com.google.gson.annotations.SerializedName

/** The server's list of a state's DID cities; empty when the key is absent. */
class CityResponse {
    @SerializedName("cities")
    var cities: ArrayList<City> = ArrayList()
}
