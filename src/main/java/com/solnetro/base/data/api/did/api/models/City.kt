package com.solnetro.base.data.api.did.api.models

import com.google.gson.annotations.SerializedName

/** A city with DIDs for sale. */
data class City(
    @SerializedName("name") val name: String?,
    @SerializedName("cityCode") val cityCode: Int,
    @SerializedName("cityId") val cityId: Long,
    @SerializedName("citySubPrefixList") val citySubPrefixList: String? = null
)
