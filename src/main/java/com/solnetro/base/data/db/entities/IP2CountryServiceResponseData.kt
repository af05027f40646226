/*
 * Models the IP-to-country service reply: an ip and osType string, an integer status, and lists of
 * FeatureList and CountryDetails entries.
 */
package com.solnetro.base.data.db.entities

import com.google.gson.annotations.SerializedName

data class IP2CountryServiceResponseData(
    @SerializedName("featureList")
    val featureList: List<FeatureList>,
    @SerializedName("countryDetails")
    val countryDetails: List<CountryDetails>,
    @SerializedName("ip")
    val ip: String,
    @SerializedName("osType")
    val osType: String,
    @SerializedName("status")
    val status: Int
)
