/*
 * Gson payload in the JsonMessageData family that carries one number string.
 */
package com.solnetro.base.data.api.json

import com.google.gson.annotations.SerializedName

class JsonUserDeleteMessage(
    @SerializedName("number")
    val number: String
) : JsonMessageData()
