/*
 * Gson payload in the JsonMessageData family that carries the new and old numbers as strings.
 */
package com.solnetro.base.data.api.json

import com.google.gson.annotations.SerializedName

class JsonNumberChangeMessage(
    @SerializedName("newNumber")
    val newNumber: String,

    @SerializedName("oldNumber")
    val oldNumber: String
) : JsonMessageData()
