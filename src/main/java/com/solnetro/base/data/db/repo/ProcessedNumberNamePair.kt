/*
 * Pairs a processed phone number with a name, mapped by Gson from the no and name keys.
 */
package com.solnetro.base.data.db.repo

import com.google.gson.annotations.SerializedName

class ProcessedNumberNamePair {
    @SerializedName("no")
    var processedNumber: String = ""

    @SerializedName("name")
    var name: String? = ""
}
