/*
 * Holds media flags that all default to true, with range defaulting to 5.
 */
package com.solnetro.base.data.model

import com.google.gson.annotations.SerializedName

/**
 * Gson reads and writes these properties under the one-letter JSON keys P, A, V, D and R.
 */
data class MediaItem(
    @SerializedName("P") val photo: Boolean = true,
    @SerializedName("A") val audio: Boolean = true,
    @SerializedName("V") val video: Boolean = true,
    @SerializedName("D") val document: Boolean = true,
    @SerializedName("R") val range: Int = 5
)
