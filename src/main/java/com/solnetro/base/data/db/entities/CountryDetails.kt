/*
 * Holds one country's city, ISO, code, region and name strings, which Gson fills from JSON keys of
 * the same names.
 */
package com.solnetro.base.data.db.entities

import com.google.gson.annotations.SerializedName

/**
 * These fields are declared non-null, but Gson sets them by reflection, so a key missing from the
 * JSON can still leave one null.
 */
data class CountryDetails(
    @SerializedName("countryCity")
    val countryCity: String,
    @SerializedName("countryISO")
    val countryISO: String,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("countryRegion")
    val countryRegion: String,
    @SerializedName("countryName")
    val countryName: String
)
