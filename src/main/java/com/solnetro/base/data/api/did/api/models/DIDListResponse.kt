/*
 * Gson-mapped DID list reply holding a status code and the DIDV3 entries, defaulting to an empty
 * list.
 */
package com.solnetro.base.data.api.did.api.models

import com.google.gson.annotations.SerializedName
import com.solnetro.base.data.model.did.DIDV3

class DIDListResponse {
    @SerializedName("statusCode")
    var statusCode = 0

    @SerializedName("dids")
    var dids: ArrayList<DIDV3> = ArrayList<DIDV3>()
}
